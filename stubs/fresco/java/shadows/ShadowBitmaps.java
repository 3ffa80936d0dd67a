/*
 * Replacement of Fresco's native bitmap helpers (libbitmaps), which the JVM host has no build of: a Robolectric
 * shadow of com.facebook.imagepipeline.nativecode.Bitmaps whose static initializer loads nothing and whose
 * bitmap copy, used by postprocessors, copies the source's pixels into the destination in Java.
 * Registered in src/test/resources/robolectric.properties.
 */
package shadows;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.nativecode.Bitmaps;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

@Implements(Bitmaps.class)
public class ShadowBitmaps {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void nativeCopyBitmap(Bitmap dest, int destStride, Bitmap src, int srcStride, int rows) {
        ByteBuffer pixels = ByteBuffer.allocate(srcStride * rows);
        src.copyPixelsToBuffer(pixels);
        pixels.rewind();
        dest.copyPixelsFromBuffer(pixels);
    }
}

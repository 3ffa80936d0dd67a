/*
 * Tests of CirclewebviewAddpocMag: parsing a native link's key=value pairs into an AddpocModel,
 * and reading a post id from a page address.
 */
package com.jalsalia.vsmei.circle.manager;

import com.jalsalia.vsmei.circle.model.bean.AddpocModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The page's native links (m=...&key=value) that WebToNativeDispatcher acts on.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclewebviewAddpocMagTest {

    @Test
    public void readsEachValueUpToTheNextAmpersand() {
        AddpocModel model = CirclewebviewAddpocMag.getInstance()
                .getAddpocModel("m=article_show_images&img_urls=http://i/a.jpg,http://i/b.jpg&current_index=1");
        assertEquals("article_show_images", model.m);
        assertEquals("http://i/a.jpg,http://i/b.jpg", model.imgUrls);
        assertEquals("1", model.currentIndex);
        assertNull(model.couponId);
        // An empty link yields no model at all.
        assertNull(CirclewebviewAddpocMag.getInstance().getAddpocModel(""));
    }

    @Test
    public void postIdIsTheLastPathSegment() {
        assertEquals(123, CirclewebviewAddpocMag.getPostId("http://api.example/out/d/3/123"));
        // With no slash the address has no path segment to read, and the result is 0.
        assertEquals(0, CirclewebviewAddpocMag.getPostId("123"));
    }
}

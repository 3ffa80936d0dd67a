package com.synerel.sdk.customui.widget;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Images in Fresco's SimpleDraweeView, and the Fresco Uris of network, resource, asset and file
 * images.
 */
public class FrescoImageUtil {

	public static void displayImgFromNetwork(SimpleDraweeView view, String url) {
		view.setImageURI(getUriFromNet(url));
	}

	/** Shows a progressive JPEG as it arrives, coarse first. */
	public static void displayImgWithProgressive(SimpleDraweeView view, String url) {
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(getUriFromNet(url))
				.setProgressiveRenderingEnabled(true).build();
		DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
				.setOldController(view.getController()).build();
		view.setController(controller);
	}

	/** A null url gives the empty Uri, which shows no image. */
	public static Uri getUriFromNet(String url) {
		return Uri.parse(url == null ? "" : url);
	}

	public static Uri getUriFromRes(int resId) {
		return Uri.parse("res:///" + resId);
	}

	/** path: inside assets, e.g. "loading.gif". */
	public static Uri getUriFromAsset(String path) {
		return Uri.parse("asset:///" + path);
	}

	public static Uri getUriFromFile(String path) {
		return Uri.fromFile(new File(path));
	}
}

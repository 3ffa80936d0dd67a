package com.jalsalia.vsmei.base.widget.photoview;

import android.view.View;

/**
 * Fires only for taps on the drawable itself; x and y are measured against the drawable's size,
 * not the view's.
 */
public interface OnPhotoTapListener {

	/**
	 * A callback to receive where the user taps on a photo. You will only receive a callback if the user taps on the actual photo, tapping
	 * on 'whitespace' will be ignored. Will be called before a call to {@link OnViewTapListener#onViewTap(android.view.View, float, float)} if
	 * it occurs too
	 * 
	 * @param view - View the user tapped.
	 * @param x - where the user tapped from the of the Drawable, as percentage of the Drawable width.
	 * @param y - where the user tapped from the top of the Drawable, as percentage of the Drawable height.
	 */
	void onPhotoTap(View view, float x, float y);
}

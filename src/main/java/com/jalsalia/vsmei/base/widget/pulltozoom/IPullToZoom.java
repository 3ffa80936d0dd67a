/*
 * Contract for a pull-to-zoom widget built on a root view of type T: it exposes its header and
 * zoom views, its state flags and its styled-attribute setup.
 */
package com.jalsalia.vsmei.base.widget.pulltozoom;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View> {

	public View getHeaderView();

	public View getZoomView();

	public T getPullRootView();

	public boolean isParallax();

	public boolean isZooming();

	public boolean isHideHeader();

	public boolean isPullToZoomEnabled();

	public void handleStyledAttributes(TypedArray a);
}

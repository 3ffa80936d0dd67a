package com.jalsalia.vsmei.base.widget.photoview;

/**
 * Receives raw gesture events; a scaleFactor of 0 means the event was not a pinch, not a zoom to
 * nothing.
 */
public interface OnScaleDragGestureListener {
	/**
	 * Callback for when a scale or fling interaction happens.
	 * 
	 * @param scaleFactor - 如果不是ScaleGestureDetector识别的缩放动作，则返回0
	 * @param focusX - (x,y) point of the detected scale interaction
	 * @param focusY
	 */
	void onScale(float scaleFactor, float focusX, float focusY);

	/**
	 * 拖动
	 * 
	 * @param dx
	 * @param dy
	 */
	void onDrag(float dx, float dy);

	/**
	 * 停止缩放
	 */
	void onScaleEnd();

	/**
	 * 快速移动并停止后
	 * 
	 * @param velocityX
	 * @param velocityY
	 */
	void onFling(float startX, float startY, float velocityX, float velocityY);
}

/*
 * Sets an ImageView's height from its width divided by a ratio, using shared ScaleOption presets
 * for different screens. A nonzero outputHeight skips the ratio and applies that height at once.
 * The presets are mutable statics, so changing one changes it for every caller.
 */
package com.jalsalia.vsmei.base.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageScaleUtil {
	/**
	 * scale is width divided by height; outputHeight of 0 means "derive from width".
	 */
	public static class ScaleOption{
		public float scale = 2.4f;
		public int outputHeight = 0;
		public ScaleOption(float scale){
			this.scale = scale;
		}
	}
	
	//define scale default
	public static ScaleOption defaultScaleOption = new ScaleOption(2.40f);
	
	/**
	 * Each preset's ratio is width over height, e.g. 3.70 gives a short banner and 0.79 a tall
	 * tile.
	 */
	public static ScaleOption circleCenterAdScaleOption = new ScaleOption(3.70f);
	public static ScaleOption circleListScaleOption = new ScaleOption(2.08f);
	public static ScaleOption favourProductScaleOption = new ScaleOption(0.790f);
	public static ScaleOption favourBrandScaleOption = new ScaleOption(1.08f);
	public static ScaleOption productDetailScaleOption = new ScaleOption(1.720f);
	public static ScaleOption saleListScaleOption = new ScaleOption(2.080f);
	public static ScaleOption productListScaleOption = new ScaleOption(0.80f);
	public static ScaleOption webDetailAdScaleOption = new ScaleOption(0.80f);
	
	
	private static ImageScaleUtil sInstance = new ImageScaleUtil();
	public static ImageScaleUtil getsInstance(){
		if (null == sInstance) {
			sInstance = new ImageScaleUtil();
		}
		return sInstance;
	}
	private ImageScaleUtil(){
	}
	
	public void showScaledImageView(final ImageView imageView,final ScaleOption scaleOption){
		if(scaleOption.outputHeight == 0){
			// Posting defers the work until after layout so getWidth returns the measured width,
			// which would be 0 before layout.
			imageView.post(new Runnable() {
				@Override
				public void run() {
					int width = imageView.getWidth();
					// Truncates, e.g. 1080 / 2.4 = 450 px.
					int height = (int)(width/scaleOption.scale);
					ViewGroup.LayoutParams params = imageView.getLayoutParams();
					params.height = height;
					imageView.setLayoutParams(params);
				}
			});
		}else{
        //directly use output height
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Applied synchronously, so no layout pass is needed.
        params.height = scaleOption.outputHeight;
        imageView.setLayoutParams(params);

		}
	}
	
	/**
	 * Uses the 2.4 width-to-height default.
	 */
	public void showScaledImageView(ImageView imageView){
		showScaledImageView(imageView,defaultScaleOption);
	}

}

/*
 * Builds a centred loading dialog that plays an animated asset GIF through Fresco and lets it act
 * as a LoadCallBack: loading start shows it, and finish or failure dismisses it. getInstance makes
 * a new dialog on every call; its local variable shadows the static field, which stays null.
 */
package com.jalsalia.vsmei.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.interfaces.LoadCallBack;

public class CustomProgressDialog extends Dialog implements LoadCallBack {

    private static CustomProgressDialog customProgressDialog = null;

	    public CustomProgressDialog(Context context, int theme) {
	        super(context, theme);

	    }
	    private static final String LoadingGifFilePath = "loading.gif";
	    public static CustomProgressDialog getInstance(Context context) {
	    	CustomProgressDialog customProgressDialog =   new CustomProgressDialog(context, R.style.MySimpleDialog);
	    	// A back press cancels the dialog, but touches outside it do not.
	    	customProgressDialog.setCancelable(true);
	    	customProgressDialog.setCanceledOnTouchOutside(false);
	    	// The layout must be set before findViewById, or the progressbar view would not be
	    	// found.
	    	customProgressDialog.setContentView(R.layout.beauty_loading_dialog);
	    	
	    	SimpleDraweeView mCenterLoadAnim = (SimpleDraweeView) customProgressDialog.findViewById(R.id.progressbar);
			ImageRequest request = ImageRequestBuilder
		             .newBuilderWithSource(FrescoImageUtil.getUriFromAsset(LoadingGifFilePath))
		             .build();                                                 
		     DraweeController  controller =
		               Fresco.newDraweeControllerBuilder()
		          .setImageRequest(request)
		          .setAutoPlayAnimations(true)
		          .build();
		     mCenterLoadAnim.setController(controller);
	    	
	    	customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER; 
	    	return customProgressDialog;
	}
	    
	    
	    
	    @Override
	    public void dismiss() {
	    	super.dismiss();
	    }
	    
	    
		@Override
		public void onLoadingStart() {
			show();
		}
		@Override
		public void onLoadingFinish() {
			// The isShowing check skips dismiss when the dialog is already closed or was never
			// shown.
			if (isShowing()) {
				dismiss();
			}
		}
		@Override
		public void onLoadFail(int loadFailResaon, String tipMsg) {
			if (isShowing()) {
				dismiss();
			}
		}

		@Override
		public void onAttachedToWindow() {
			super.onAttachedToWindow();
		}

}

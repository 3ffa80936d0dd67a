/*
 * Wraps a Toast built on the application context, centred and with short duration. Its view is
 * supplied by the caller or by the static factory, which inflates a layout with an icon beside a
 * title and an optional content line.
 */
package com.jalsalia.vsmei.base.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.utils.DeviceUtil;

/**
 * 自定义Toast风格处理；主要用于显示一些状态下的提示信息和操作结果等特殊的信息 如：收藏成功，登录成功等；
 * 
 */
public class CustomToast {
    private Toast mToast = null;

    public CustomToast() {
        mToast = new Toast(BeautyApplication.getAppContext());
        mToast.setGravity(
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
    }

    public void show() {
        mToast.show();
    }

    public void setmGravity(int mGravity) {
        mToast.setGravity(mGravity, 0, 0);
    }

    public void setmContentView(View mContentView) {
        // A Toast made with the constructor has no view of its own, so this must run before
        // show().
        mToast.setView(mContentView);
    }
    
	
    public static CustomToast getCustomOperationToastStyle1(Activity context,int imgid,String titleStr ,String contentStr) {
        CustomToast mCustomOperationToast = new CustomToast();
        View mRootView = context.getLayoutInflater().inflate(
                R.layout.circle_detail_toast_layout, null);
        // The cast requires imgid to name a bitmap drawable; its density is then set to the device
        // metrics for display scaling.
        BitmapDrawable mBitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(imgid);
        mBitmapDrawable.setTargetDensity(DeviceUtil.getDisplayMetrics());
        TextView title = (TextView) mRootView.findViewById(R.id.title_text);
        title.setCompoundDrawablesWithIntrinsicBounds(mBitmapDrawable, null, null, null);
        title.setText(titleStr);
        TextView content = (TextView) mRootView.findViewById(R.id.content_text);
        // Null or empty content hides the second line instead of showing it blank.
        if(TextUtils.isEmpty(contentStr)){
            content.setVisibility(View.GONE);
        }else{
            content.setText(contentStr);
        }
        mCustomOperationToast.setmContentView(mRootView);
        return mCustomOperationToast;
    }
    
}

/*
 * Drives a captcha panel inside a supplied view for login or registration. doSecureCheck, called
 * from the refresh button or by the owner, shows progress and calls SessionController.secureCheck
 * with the check type. The callback hides progress and passes the result through doResult or
 * doResultFailed to updateUI, which stores the session id and need-check flag and shows or hides
 * the panel. Callers then read getSessionId, isNeedCheck and getCaptchaCode to fill their login or
 * register request.
 */
package com.synerel.sdk.session.common.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.secure.encode.Base64;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.custom.SessionSupport;
import com.synerel.sdk.session.R;
import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.model.entity.SecureCheckEntity;
import com.synerel.sdk.session.model.result.SecureCheckResult;

public class FDSView{

	/**
	 * Values meant for checkType, which is sent unchanged as the secure check type.
	 */
	public static final String LOGIN = "LOGIN";
	public static final String REGISTER = "REGISTER";

	protected String mCheckType;
	protected String mSessionId;
	protected boolean isNeedCheck;
	protected Activity mActivity;
	protected View mFDSview;
	protected EditText secure_check_ET;
	protected ImageView secure_check_pic_IV;
	protected ImageView secure_check_refresh_IV;

	protected SessionController mSessionController = SessionCreator.getSessionController();

	/**
	 * The supplied view must contain the three captcha widgets; otherwise findViewById returns
	 * null and setting the refresh listener below fails.
	 */
	public FDSView(String checkType, Activity activity, View fdsview) {
		this.mCheckType = checkType;
		this.mActivity = activity;
		this.mFDSview = fdsview;

		secure_check_ET = (EditText) fdsview.findViewById(R.id.secure_check_ET);
		secure_check_pic_IV = (ImageView) fdsview.findViewById(R.id.secure_check_pic_IV);
		secure_check_refresh_IV = (ImageView) fdsview.findViewById(R.id.secure_check_refresh_IV);
		
		secure_check_refresh_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	doSecureCheck();
            }
        });
	}

	/**
	 * 更新UI
	 * 
	 * @param secureCheckEntity
	 */
	protected void updateUI(SecureCheckEntity secureCheckEntity) {
		// A non-null entity replaces the session id and flag. Null clears the session id, typed
		// text and picture, but leaves the panel visibility as it was.
		if (secureCheckEntity != null) {
			this.mSessionId = secureCheckEntity.getSessionId();
			this.isNeedCheck = secureCheckEntity.isNeedCheck();
			if (isNeedCheck) {
				String captchaPic = secureCheckEntity.getCaptchaPic();
                Bitmap bitmap = null;
				// The picture arrives Base64-encoded; without one, the panel is still shown but
				// with an empty image.
				if (captchaPic != null) {
					byte[] bytes = Base64.decode(captchaPic);
					bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				}
				mFDSview.setVisibility(View.VISIBLE);
				secure_check_pic_IV.setImageBitmap(bitmap);
			} else {
				mFDSview.setVisibility(View.GONE);
				secure_check_ET.setText("");
			}
		} else {
			this.mSessionId = null;
			secure_check_ET.setText("");
			secure_check_pic_IV.setImageResource(0);
		}
	}

    /**
     * 风控检测
     *
     */
    public void doSecureCheck() {
    	SessionSupport.showProgress(mActivity);
    	mSessionController.secureCheck(mCheckType, mVipAPICallback);
    }

	public String getSessionId() {
		return mSessionId;
	}

	public boolean isNeedCheck() {
		return isNeedCheck;
	}

	public String getCaptchaCode() {
		// Whitespace around the typed code is removed.
		String captchaCode = secure_check_ET.getText().toString().trim();
		return captchaCode;
	}

    VipAPICallback mVipAPICallback = new VipAPICallback() {

        @Override
        public void onSuccess(Object object) {
            doResult((SecureCheckResult) object);
        }

        @Override
        public void onFailed(VipAPIStatus apiStatus) {
        	doResultFailed(apiStatus);
        }
    };

    /**
     * 获取检测成功数据
     *
     * @param secureCheckResult
     */
    protected void doResult(SecureCheckResult secureCheckResult) {
        SessionSupport.hideProgress(mActivity);
        SecureCheckEntity secureCheckEntity = null;
        if (secureCheckResult != null){
            secureCheckEntity = secureCheckResult.data;
            // Code 200 means no captcha is needed and hides the panel; 10036 means one is needed
            // and shows it. Any other code shows the server message and keeps the flag the server
            // sent.
            if (secureCheckResult.code == 200){
                secureCheckEntity.setNeedCheck(false);
            } else if (secureCheckResult.code == 10036){
                secureCheckEntity.setNeedCheck(true);
            } else {
                ToastUtils.showToast(secureCheckResult.msg);
            }
        }
        updateUI(secureCheckEntity);
    }

    /**
     * 获取检测失败数据
     *
     * @param apiStatus
     */
    protected void doResultFailed(VipAPIStatus apiStatus) {
    	SessionSupport.hideProgress(mActivity);
        // A failed request is handled like an empty result, so getSessionId returns null
        // afterwards.
        updateUI(null);
        ToastUtils.showToast(apiStatus.getMessage());
    }
}

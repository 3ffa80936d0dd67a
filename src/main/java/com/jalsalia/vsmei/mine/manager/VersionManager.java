/*
 * Checks the server for a newer app version and offers the user a forced or optional update. The
 * first getInstance call builds the single instance and reads the installed version code and name
 * from the package manager. updateVersion sends the user's credentials (when logged in) and the
 * client version. When a reply with data arrives, it keeps that reply in versionResp and shows an
 * update dialog whose button calls downLoadApk, which reads the download URL from the kept reply.
 * The "latest version" and network-error toasts appear only when showToast is true.
 */
package com.jalsalia.vsmei.mine.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.statistics.util.Utils;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.mine.model.model.VersionResp;
import com.jalsalia.vsmei.mine.model.request.VersionReqParam;
import com.jalsalia.vsmei.mine.model.response.VersionRespResult;

import java.io.File;

public class VersionManager {

	private VersionManager() {
		// The AQuery is built on the application context, so the singleton keeps no Activity
		// reference.
		aq = new AQuery(BeautyApplication.getAppContext());
	}

	public static VersionManager instance;
	/**
	 * These defaults of 0 and "" remain if the package lookup throws, because
	 * getCurrentVersionInfo only prints the exception.
	 */
	public int mVersionCode = 0;
	public String mVersionName = "";

	public static synchronized VersionManager getInstance() {
		synchronized (VersionManager.class) {
			if (instance == null) {
				synchronized (VersionManager.class) {
					instance = new VersionManager();
					// The installed version is read once, right after construction, and is not
					// refreshed on later getInstance calls.
					instance.getCurrentVersionInfo();
				}
			}
		}
		return instance;
	}

	public void getCurrentVersionInfo(){
		try {
			Context ctx = BeautyApplication.getAppContext();
			PackageInfo info = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0);
			mVersionCode = info.versionCode;
			mVersionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private AQuery aq = null;

	public void updateVersion(final Context context, final boolean showToast) {
		VersionReqParam params = new VersionReqParam();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		// Credentials are attached only when a token exists, so logged-out users can still run the
		// check.
		if (token.length() != 0) {
			params.userToken = token;
			params.userSecret = UserEntityKeeper.readAccessToken()
					.getUserSecret();
		}
		params.version = Utils.getVersion();

		ParametersUtils mParams = new ParametersUtils(params);
		String path = mParams.getReqURL(APIConfig.VERSION_CHECK);

		VipAjaxCallback<VersionRespResult> callback = new VipAjaxCallback<VersionRespResult>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, VersionRespResult object,
                                 AjaxStatus status) {

				super.callback(url, object, status);

				// A 200 reply with null data means no update is offered; a null reply or any other
				// code is reported as a network error.
				if (object != null && object.code == 200) {
					// Kept in a field because downLoadApk, run later from the dialog button, needs
					// its URL.
					versionResp = object.data;
					if (versionResp != null) {

						String updatePrompt;
						// Only upgrade == 1 forces the update; any other value gives the optional
						// dialog.
						boolean isForceUpdate = (versionResp.upgrade == 1);
						if (isForceUpdate) {
							updatePrompt = "检测到新版本,需要升级后才能使用";
						} else {
							updatePrompt = "检测到新版本,是否升级?";
						}


						CustomDialogBuilder builder = new CustomDialogBuilder(context);
						builder.text(updatePrompt);

						if (isForceUpdate) {
							// A forced dialog cannot be cancelled and has a single button, which
							// starts the download.
							builder.setCancleAble(false);
							builder.setSpaceAble(false);
							builder.midBtn("马上更新", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									downLoadApk(context);
								}
							});
						}else{
							// In the optional case the left button has no listener; only the right
							// button starts the download.
							builder.
								leftBtn("暂不更新", null).
								rightBtn("马上更新", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										downLoadApk(context);
									}
								});
						}


						Dialog dialog = builder.build();
						dialog.show();
					}else{
						if(showToast){
							ToastManager.show(context, "已是最新版本");
						}
					}
				}else{
					if(showToast){
						ToastManager.show(context, "网络连接出错");
					}
				}
			}
		};
		// The request is asynchronous, so the callback above runs after this method has returned.
		aq.ajax(path, VersionRespResult.class, callback);
	}

	private VersionResp versionResp;


	public void downLoadApk(Context context) {
		// This does nothing until a version check has stored a reply with a URL.
		if (versionResp != null && versionResp.url != null) {
			// 交给浏览器打开apk下载地址
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(versionResp.url));
			context.startActivity(intent);
		}
	}

	/**
	 * Opens a local APK file with the package-archive MIME type; the new-task flag allows a
	 * non-Activity context to start it.
	 */
	private void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}

/*
 * Downloads, checks and installs AndFix hot patches, or in debug builds loads them from a folder
 * on external storage. The constructor prepares the external patch folder and registers a receiver
 * for download-complete broadcasts, and startPatchTask picks the path. On the server path, a
 * signed GET request returns patch data, and the callback hands it to startPatch. startPatch
 * either removes all patches, loads a patch that is already installed, or queues a download. When
 * that download finishes, the receiver checks the file's MD5 before adding it. mPatchManager,
 * mDownLoadFile, mDownLoadMd5 and downloadId are shared across these steps, so startPatch must run
 * before the receiver can apply anything.
 */
package com.jalsalia.vsmei.base.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.alipay.euler.andfix.patch.PatchManager;
import com.alipay.euler.andfix.util.PatchFileUtil;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.utils.Md5Util;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.constants.WeimeiConfig;
import com.jalsalia.vsmei.base.patch.GetPatchRequest;
import com.jalsalia.vsmei.base.patch.GetPatchResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 
 * patch处理工具类
 * 
 *
 */
public class PatchUtil {
	private Context mContext;
	private PatchManager mPatchManager;
	private final String APATCH_FOLDER = "/vsmei_patch";
	/**
	 * The download file, its expected MD5 and downloadId are written by downLoadPatch and read by
	 * CompleteReceiver, so only the most recently queued download is ever applied.
	 */
	private File mDownLoadFile;
	private String mDownLoadMd5;
	private CompleteReceiver completeReceiver;
	private long downloadId;
	private AQuery aq;

	public PatchUtil() {
		mContext = BeautyApplication.getAppContext();
		initSDCardFolder();
		completeReceiver = new CompleteReceiver();
		mContext.registerReceiver(completeReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
	
	/**
	 * WeimeiConfig.isDebug chooses the path: debug reads patch files from the device, and release
	 * asks the server.
	 */
	public void startPatchTask(){
		if (WeimeiConfig.isDebug) {
			getPatchFromLocal();
		} else {
			getPatchInfo();
		}
	}
	private void getPatchFromLocal() {
		// Debug loading uses patch version 1 and first loads whatever the manager already holds,
		// then adds each file in the folder. An IOException from addPatch ends the loop, so the
		// files after it are skipped.
		mPatchManager = new PatchManager(mContext);
		mPatchManager.init(1);// 初始化patch
		mPatchManager.loadPatch();
		try {
			File folder = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/weimei_patch");
			if (folder.exists() && folder.isDirectory()) {
				for (File f : folder.listFiles()) {
					mPatchManager.addPatch(f.getAbsolutePath());
					System.out.println("patch 加载了一个补丁");
				}
			}

		} catch (IOException e) {
			System.out.println("加载补丁失败");
			e.printStackTrace();
		}
	}

	/**
	 * Runs in the constructor, so the download destination folder exists before any
	 * DownloadManager request points into it.
	 */
	private void initSDCardFolder() {
		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + APATCH_FOLDER);
		if (folder.exists()) {
			folder.delete();
		}
		folder.mkdir();
	}

	/**
	 * 请求补丁
	 */
	private void getPatchInfo() {
		GetPatchRequest request = new GetPatchRequest();
		// The app version, SDK level and manufacturer sent here are also the inputs to the sign,
		// so the server can match a patch to this build and device.
		request.app_version = Utils.getVersionName(mContext);
		request.sdk_version = String.valueOf(DeviceUtil.getSDKVersion());
		request.manufacturer = DeviceUtil.getDeviceManufacturers();
		aq = new AQuery(mContext);
		ParametersUtils parametersUtils = new ParametersUtils(request);
		VipAjaxCallback<GetPatchResponse> callback = new VipAjaxCallback<GetPatchResponse>(
				parametersUtils.getHeaderMap()){

					@Override
					public void callback(String url, GetPatchResponse object,
							AjaxStatus status) 
					{
						super.callback(url, object, status);
						// A null response, whether from a failed request or an empty body, does
						// nothing: no patch is loaded, removed or downloaded.
						if(object != null)
							startPatch(object);
					}};
		

		aq.ajax(APIConfig.GET_PATCH_URL + getRequestUrl(request),
				GetPatchResponse.class, callback);

	}

	/**
	 * 获取Patch请求的url
	 * 
	 * @param request
	 * @return
	 */
	private String getRequestUrl(GetPatchRequest request) {
		// Values are appended exactly as they are, in a fixed order. For example:
		// ?sdk_version=19&app_version=2.0&manufacturer=M&device_type=D&sign=<md5>. device_type is
		// whatever GetPatchRequest sets by default, because getPatchInfo does not assign it.
		StringBuilder paramsString = new StringBuilder();
		paramsString.append("?");
		paramsString.append("sdk_version=").append(request.sdk_version);
		paramsString.append("&app_version=").append(request.app_version);
		paramsString.append("&manufacturer=").append(request.manufacturer);
		paramsString.append("&device_type=").append(request.device_type);
		paramsString.append("&sign=").append(getRequestSign(request));
		return paramsString.toString();

	}

	/**
	 * 获取参数的sign
	 * @param request
	 * @return
	 */
	private String getRequestSign(GetPatchRequest request) {
		// The sign is the MD5 of the fixed prefix followed by the four fields, joined with no
		// separators, in the same order as the query. The server must build the same string for
		// the sign to match.
		return Md5Util.makeMD5("weimei" + request.app_version
				+ request.sdk_version + request.manufacturer
				+ request.device_type);
	}

	/**
	 * 启动patch
	 * @param object
	 */
	private void startPatch(GetPatchResponse object) {
		mPatchManager = new PatchManager(mContext);

		// A maxPatchVersion of -1 means clear every installed patch. Any other value is passed to
		// init before the patch list is looked at, even when that list turns out to be empty.
		if (object.maxPatchVersion == -1) {
			// 删除旧的补丁和数据
			mPatchManager.removeAllPatch();
		} else {
			mPatchManager.init(object.maxPatchVersion);// 初始化patch
			if (object.data == null || object.data.size() == 0) {
				return;
			}
			GetPatchResponse.PatchModel patchModel = getLatestPatchModel(object.data);
			int currentPatchVersion = mPatchManager.getCurrentPathVersion();
			// The download is skipped only when the installed version already equals the server's
			// maximum and the chosen patch file is present with the right content. Otherwise, for
			// example when 3 is installed and 4 is the maximum, the patch is downloaded.
			if (currentPatchVersion == object.maxPatchVersion
					&& checkPatchExist(patchModel)) {
				// 最新补丁存在，直接加载
				mPatchManager.loadPatch();
			} else {
				// 下载补丁
				downLoadPatch(patchModel);
			}
		}

	}

	/**
	 * 获取最新的patch
	 * @param patchlist
	 * @return
	 */
	private GetPatchResponse.PatchModel getLatestPatchModel(ArrayList<GetPatchResponse.PatchModel> patchlist) {
		// Sorts the response list in place and takes the first element by PatchModel's own
		// ordering. Callers must pass a non-empty list, because get(0) throws on an empty one.
		Collections.sort(patchlist);
		return patchlist.get(0);
	}

	/**
	 * 检测相应的补丁文件是否存在
	 * @param patchModel
	 * @return
	 */
	private boolean checkPatchExist(GetPatchResponse.PatchModel patchModel) {
		// Looks in the app's internal apatch folder for a file named after the expected MD5. The
		// name alone is not enough: the file's computed MD5 must also equal patchModel.md5.
		File mPatchFile = new File(mContext.getFilesDir() + "/apatch",
				patchModel.md5 + ".apatch");
		if (mPatchFile.exists()) {
			String md5 = PatchFileUtil.getFileMD5(mPatchFile);
			if (md5 != null && md5.equals(patchModel.md5)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 下载补丁
	 * @param patchModel
	 */
	private void downLoadPatch(GetPatchResponse.PatchModel patchModel) {
		DownloadManager downloadManager = (DownloadManager) mContext
				.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(patchModel.url));
		request.setTitle("正在为您下载唯美更新包");
		// The file goes to external storage and is named by its MD5. The MD5 and the id returned
		// by enqueue are kept so that CompleteReceiver can recognise this download and verify it.
		mDownLoadFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + APATCH_FOLDER, patchModel.md5 + ".apatch");
		mDownLoadMd5 = patchModel.md5;
		Uri uri = Uri.fromFile(mDownLoadFile);
		request.setDestinationUri(uri);
		downloadId = downloadManager.enqueue(request);
	}

	/**
	 * 应用补丁
	 * @param file
	 */
	private void allpyPatch(File file) {
		// A missing file, or an MD5 that cannot be computed or does not match, leads to no
		// install. A mismatched file is deleted. After a successful addPatch the downloaded copy
		// is deleted. If addPatch throws, the file is left in place.
		if (file == null || !file.exists()) {
			return;
		}
		String md5 = PatchFileUtil.getFileMD5(file);
		if (md5 == null || mDownLoadMd5 == null || !md5.equals(mDownLoadMd5)) {
			file.delete();
			return;
		}
		try {
			mPatchManager.addPatch(file.getAbsolutePath());
			file.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	class CompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra defaults to -1 when absent. Broadcasts for other downloads carry ids that
			// differ from downloadId, so they are ignored.
			long completeDownloadId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			if (downloadId == completeDownloadId) {
				allpyPatch(mDownLoadFile);
			}
		}

	}
}

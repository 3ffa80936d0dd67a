/*
 * Sends the signed-in user's profile requests (read base info, save base info, read personal info
 * with a 200x200 avatar, upload a new avatar, change the nickname, submit feedback) and reports
 * each outcome through a ServerController. Each public request method calls businessStart first,
 * builds a signed request carrying the access token, and issues the call through an AQuery bound
 * to the given Activity. The save, upload and nickname calls read their input from the
 * UserPersonalInfoCacheBean singleton, so the caller must fill that bean beforehand. The two read
 * calls parse their responses back into that bean before signalling success.
 */
package com.jalsalia.vsmei.mine.manager;

import android.app.Activity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.statistics.util.Utils;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.network.BaseRequest;
import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.circle.model.CircleBaseRequest;
import com.jalsalia.vsmei.circle.model.CircleBaseResponse;
import com.jalsalia.vsmei.circle.model.request.EditUserNickNameRequest;
import com.jalsalia.vsmei.circle.model.request.FeedBackRequestModel;
import com.jalsalia.vsmei.circle.model.request.GetUserIconRequest;
import com.jalsalia.vsmei.circle.model.response.CircleListResponse;
import com.jalsalia.vsmei.mine.controller.UserPersonalInfoController;
import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;
import com.jalsalia.vsmei.mine.model.request.EditUserBaseInfoRequest;
import com.jalsalia.vsmei.mine.model.response.UserBaseInfoResponse;
import com.jalsalia.vsmei.mine.model.response.UserPersonalInfoResponse;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserPersonalInfoManager {

	/**
	 * Created eagerly; all callers share this instance and its mAquery field.
	 */
	private static UserPersonalInfoManager sCircleSepicalListManager = new UserPersonalInfoManager();

	/**
	 * Replaced with a new AQuery for the caller's Activity on most requests, so it always points
	 * at the Activity of the latest call.
	 */
	private AQuery mAquery;

	public static UserPersonalInfoManager getInstance() {
		return sCircleSepicalListManager;
	}

	private UserPersonalInfoManager() {

	}

	public void getBaseInfo(Activity activity, final ServerController controller) {
		final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean
				.getInstance();
		// businessStart is called before the request is built, so the controller can show progress
		// even if building the request throws.
		controller.businessStart();

		BaseRequest request = new BaseRequest();
		// The token and secret are set here without the empty-token check that other methods use.
		request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);

		VipAjaxCallback<UserBaseInfoResponse> callback = new VipAjaxCallback<UserBaseInfoResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, UserBaseInfoResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				// Only code 200 counts as success here; unlike the message manager, 100200 is not
				// accepted.
				if (object != null && object.code == 200) {
					UserPersonalInfoController.parseUserBaseInfo(object,
							userPersonalInfoCacheBean);
					controller.businessSuccess();
				} else {
					// Failures report a fixed message instead of anything the server returned.
					controller
							.businessFail(new ServerErrorResult(
									"用户信息获取失败"));
				}
			}
		};

		mAquery.ajax(MineApi.getUserBaseInfo() + mParams.getReqURL(),
				null, UserBaseInfoResponse.class, callback);
	}

	public void saveBaseInfo(Activity activity,
			final ServerController controller) {
		final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean
				.getInstance();
		controller.businessStart();

		EditUserBaseInfoRequest request = new EditUserBaseInfoRequest();
		request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		request.birthday = userPersonalInfoCacheBean.birthday;
		request.mobile = userPersonalInfoCacheBean.phonenumber;
		// Gender is MALE only when the cached sex equals this exact literal; any other value,
		// including null, is sent as FEMALE.
		if("男".equals(userPersonalInfoCacheBean.sex)){
			request.gender = "MALE";
		}else{
			request.gender = "FEMALE";
		}
		
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);

		VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, BaseResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				// When a body arrives, the server's own msg is passed on for any code other than
				// 200; the fixed message is used only when no body could be parsed.
				if (object != null) {
					if(object.code == 200){
						controller.businessSuccess();
					}else{
						controller.businessFail(new ServerErrorResult(object.msg));
					}
				} else {
					controller.businessFail(new ServerErrorResult("用户资料保存失败"));
				}
			}
		};

		// The parameters go as a map instead of a query string, so this request is sent as a form
		// body.
		mAquery.ajax(MineApi.editUserBaseInfo(), mParams.getReqMap(),
				BaseResponse.class, callback);
	}

	public void getPersonalInfo(Activity activity,
			final ServerController controller) {
		controller.businessStart();
		final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean
				.getInstance();
		GetUserIconRequest request = new GetUserIconRequest();
		// The server is asked for a 200x200 avatar, the same size the upload method declares.
		request.width = 200;
		request.height = 200;

		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = UserEntityKeeper.readAccessToken()
					.getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken()
					.getUserSecret();
		}
		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);

		VipAjaxCallback<UserPersonalInfoResponse> callback = new VipAjaxCallback<UserPersonalInfoResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, UserPersonalInfoResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && object.code == 200) {
					UserPersonalInfoController.parseUserPersonalInfo(object,
							userPersonalInfoCacheBean);
					controller.businessSuccess();
				} else {
					controller
							.businessFail(new ServerErrorResult(
									"用户信息获取失败"));
				}
			}
		};

		mAquery.ajax(MineApi.getPersonalInfo()
				+ mParams.getReqURL(), null, UserPersonalInfoResponse.class,
				callback);
	}

	public void uploadUserHeadImg(Activity activity,
			final ServerController controller) {
		controller.businessStart();
		final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean
				.getInstance();
		GetUserIconRequest request = new GetUserIconRequest();
		request.width = 200;
		request.height = 200;
		// Tokens are set without checking for an empty token.
		request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
		request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();

		String url = MineApi.uploadUserHeadImg();
		// multipart form: the avatar file is sent together with the signing fields
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("width", 200);
		params.put("height", 200);
		// apiKey, timestamp and marsCid come from the same request object that mParams is built
		// from below, so the form fields agree with the signed headers.
		params.put("apiKey", request.apiKey);
		params.put("timestamp", request.timestamp);
		// The avatar is read from the path cached in the bean, so headImgPath must be set before
		// this call.
		params.put("avatar", new File(userPersonalInfoCacheBean.headImgPath));
		params.put("userToken", request.userToken);
		params.put("marsCid", request.marsCid);

		ParametersUtils mParams = new ParametersUtils(request);
		// A local AQuery is used here and mAquery is left unchanged.
		AQuery aq = new AQuery(activity);
		aq.ajax(url, params, BaseResponse.class, new VipAjaxCallback<BaseResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, BaseResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null) {
					if(object.code == 200){
						controller.businessSuccess();
					}else{
						controller.businessFail(new ServerErrorResult(object.msg));
					}
				} else {
					controller.businessFail(new ServerErrorResult("上传失败"));
				}
			}
		});
	}

	public void editUserNickName(Activity activity,
			final ServerController controller) {
		controller.businessStart();
		final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean
				.getInstance();
		EditUserNickNameRequest request = new EditUserNickNameRequest();
		request.nickname = userPersonalInfoCacheBean.nickname;

		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = UserEntityKeeper.readAccessToken()
					.getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken()
					.getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);
		mAquery = new AQuery(activity);

		// The nickname response is parsed as CircleListResponse, and only its code is checked.
		VipAjaxCallback<CircleListResponse> callback = new VipAjaxCallback<CircleListResponse>(
				mParams.getHeaderMap()) {
			@Override
			public void callback(String url, CircleListResponse object,
					AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && object.code == 200) {
					controller.businessSuccess();
				} else {
					controller.businessFail(new ServerErrorResult("加载失败"));
				}
			}
		};

		mAquery.ajax(MineApi.editUserNickName(), mParams.getReqMap(),
				CircleListResponse.class, callback);

	}

	/**
	 * Reads a whole file into memory and throws FileNotFoundException when the path does not
	 * exist.
	 */
	public static byte[] toByteArray(String filename) throws IOException {
		File f = new File(filename);
		if (!f.exists()) {
			throw new FileNotFoundException(filename);
		}

		// The buffer is pre-sized to the file length, cast to int, to avoid regrowing it while
		// copying.
		ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(f));
			int buf_size = 1024;
			byte[] buffer = new byte[buf_size];
			int len = 0;
			// Copies in 1024-byte chunks until read returns -1. For a 2500-byte file the reads
			// return 1024, 1024 and 452, then -1.
			while (-1 != (len = in.read(buffer, 0, buf_size))) {
				bos.write(buffer, 0, len);
			}
			return bos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Errors while closing the input are only printed, so they never replace the returned
			// array or a pending exception.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			bos.close();
		}
	}

	public void feedback(Activity activity,
			final ServerController controller, String content) {
		controller.businessStart();
		CircleBaseRequest request = new CircleBaseRequest();

		FeedBackRequestModel model = new FeedBackRequestModel();
		// The CMS route is chosen by this cmsUrl inside the serialized detail, not by the URL the
		// request is sent to.
		model.cmsUrl = "feedback/commitFeedback/3";
		model.data.userName = UserEntityKeeper.readAccessToken().getUserName();
		model.data.content = content;
		model.data.appVersion = Utils.getVersion();

		Gson gson = new Gson();
		// Gson serializes the model here, where the message manager uses StringUtil.object2Json
		// for the same detail field.
		request.detail = gson.toJson(model);

		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) {
			request.userToken = UserEntityKeeper.readAccessToken()
					.getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken()
					.getUserSecret();
		}

		ParametersUtils mParams = new ParametersUtils(request);

		AQuery query = new AQuery(activity);
		// Posts the signed map to the bare CMS root; only code 200 counts as success, and any
		// failure reports a fixed message.
		query.ajax(APIConfig.NEW_CMS_API_ROOT, mParams.getReqMap(),
				CircleBaseResponse.class,
				new VipAjaxCallback<CircleBaseResponse>(mParams.getHeaderMap()) {

					@Override
					public void callback(String url, CircleBaseResponse object,
							AjaxStatus status) {
						super.callback(url, object, status);
						if (object != null
								&& object.code == 200) {
							controller.businessSuccess();
						} else {
							controller.businessFail(new ServerErrorResult(
									"反馈提交失败"));
						}
					}
				});
	}

}

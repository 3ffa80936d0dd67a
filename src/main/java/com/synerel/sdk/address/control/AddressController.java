/*
 * Keeps an in-memory list of the user's addresses and calls the address endpoints, signing each
 * list, save and delete request with the current session's token and secret. List and delete
 * replies update the cache in place and send ADDRESS_LIST_REFRESH, and a save starts a fresh list
 * fetch. The select, add and modify methods store the caller's callback in a field and open a
 * screen in SDKContainerActivity; the matching dispatch method clears that field before calling
 * out. So each callback fires at most once, and a second request of the same kind made first
 * replaces the earlier callback.
 */
package com.synerel.sdk.address.control;

import android.content.Context;
import android.os.Bundle;

import com.synerel.sdk.address.AddressActionConstants;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.address.model.entity.AreaInfo;
import com.synerel.sdk.address.model.request.DeleteAddressParam;
import com.synerel.sdk.address.model.request.EditAddressParam;
import com.synerel.sdk.address.model.request.GetAddressListParam;
import com.synerel.sdk.address.model.request.GetAreaListParam;
import com.synerel.sdk.address.model.result.AddressListResult;
import com.synerel.sdk.address.model.result.AddressResult;
import com.synerel.sdk.address.model.result.AreaListResult;
import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.cart.ui.activity.SDKContainerActivity;
import com.synerel.sdk.custom.ISDKFragmentCreator;
import com.synerel.sdk.session.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址：缓存地址列表，发起地址的增删改查，打开地址管理、选择、新增和修改界面，并把界面的结果交给调用者的回调
 */
public class AddressController {

	/** Bundle 参数：要修改的地址 */
	public static final String EXTRA_ADDRESS = "address";
	/** Bundle 参数：是否要求填写身份证 */
	public static final String EXTRA_NEED_VERIFY_IDCARD = "need_verify_idcard";

	/**
	 * Mutated in place and never replaced, so a reference handed out by getAddressList stays
	 * current.
	 */
	protected List<AddressInfo> mAddressList = new ArrayList<AddressInfo>();

	/**
	 * Each field holds at most one pending caller: the opening method sets it and the matching
	 * dispatch method clears it.
	 */
	protected AddAddressCallback mAddAddressCallback;
	protected ModifyAddressCallback mModifyAddressCallback;
	protected SelectAddressCallback mSelectAddressCallback;

	public static String getAddressListUrl() {
		return BaseConfig.DOMAIN + "/neptune/address/get_list/v1";
	}

	public static String getAddAddressUrl() {
		return BaseConfig.DOMAIN + "/neptune/address/add/v1";
	}

	public static String getUpdateAddressUrl() {
		return BaseConfig.DOMAIN + "/neptune/address/update/v1";
	}

	public static String getDeleteAddressUrl() {
		return BaseConfig.DOMAIN + "/neptune/address/delete/v1";
	}

	public static String getAreaListUrl() {
		return BaseConfig.DOMAIN + "/neptune/address/get_area_list/v1";
	}

	public List<AddressInfo> getAddressList() {
		return mAddressList;
	}

	/**
	 * 默认地址，没有时为 null
	 */
	public AddressInfo getDefaultAddress() {
		// If several entries are flagged default, the first one in list order wins.
		for (AddressInfo info : mAddressList) {
			if (info.isDefault) {
				return info;
			}
		}
		return null;
	}

	/**
	 * 请求地址列表，成功后更新缓存并广播 ADDRESS_LIST_REFRESH，回调得到地址列表
	 */
	public void requestAddressList(Context context, final VipAPICallback callback) {
		GetAddressListParam param = new GetAddressListParam();
		// Credentials are read at call time, so the request is made for whoever is signed in when
		// it is sent.
		param.userToken = Session.getUserEntity().getUserToken();
		param.userSecret = Session.getUserEntity().getUserSecret();
		AQueryCallbackUtil.get(getAddressListUrl(), param, AddressListResult.class, new VipAPICallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object data) {
				// Cleared before the refill, so a null reply leaves an empty cache rather than the
				// old entries.
				mAddressList.clear();
				if (data != null) {
					mAddressList.addAll((List<AddressInfo>) data);
				}
				// Broadcast after the cache is updated, so a receiver that reads getAddressList
				// sees the new list.
				LocalBroadcasts.sendLocalBroadcast(AddressActionConstants.ADDRESS_LIST_REFRESH);
				if (callback != null) {
					// The callback gets the cache itself, not a copy.
					callback.onSuccess(mAddressList);
				}
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				// On failure the cache is left as it was, and no broadcast is sent.
				if (callback != null) {
					callback.onFailed(status);
				}
			}
		});
	}

	/**
	 * 新增（addressId 为空）或修改地址，成功后重新拉取地址列表，回调得到保存后的地址
	 */
	public void requestSaveAddress(final Context context, EditAddressParam param, final VipAPICallback callback) {
		param.userToken = Session.getUserEntity().getUserToken();
		param.userSecret = Session.getUserEntity().getUserSecret();
		// A null addressId chooses add and anything else chooses update; for example, an empty
		// string still goes to the update URL.
		String url = param.addressId == null ? getAddAddressUrl() : getUpdateAddressUrl();
		AQueryCallbackUtil.post(url, param, AddressResult.class, new VipAPICallback() {

			@Override
			public void onSuccess(final Object data) {
				// The refresh passes a null callback, so only the ADDRESS_LIST_REFRESH broadcast
				// signals when the new list is in the cache.
				requestAddressList(context, null);
				// callback is used without a null check here and in requestDeleteAddress, so
				// callers must pass one.
				callback.onSuccess(data);
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				callback.onFailed(status);
			}
		});
	}

	public void requestDeleteAddress(Context context, final String addressId, final VipAPICallback callback) {
		DeleteAddressParam param = new DeleteAddressParam();
		param.userToken = Session.getUserEntity().getUserToken();
		param.userSecret = Session.getUserEntity().getUserSecret();
		param.addressId = addressId;
		AQueryCallbackUtil.post(getDeleteAddressUrl(), param, BaseResult.class, new VipAPICallback() {

			@Override
			public void onSuccess(Object data) {
				// List.remove compares with equals, so this throwaway entry carrying only the id
				// removes a cached entry only if AddressInfo's equals matches on addressId.
				AddressInfo deleted = new AddressInfo();
				deleted.addressId = addressId;
				mAddressList.remove(deleted);
				LocalBroadcasts.sendLocalBroadcast(AddressActionConstants.ADDRESS_LIST_REFRESH);
				callback.onSuccess(data);
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				callback.onFailed(status);
			}
		});
	}

	/**
	 * 下级地区列表，回调得到 List&lt;AreaInfo&gt;；parentId 为空时是省级
	 */
	public void requestAreaList(String parentId, VipAPICallback callback) {
		GetAreaListParam param = new GetAreaListParam();
		// No session credentials are sent for the area lookup, and the reply goes straight to the
		// caller's callback.
		param.parentId = parentId;
		AQueryCallbackUtil.get(getAreaListUrl(), param, AreaListResult.class, callback);
	}

	public void manageAddress(Context context) {
		// Opens the management screen with no arguments and stores no callback.
		SDKContainerActivity.startMe(context, ISDKFragmentCreator.SDKFragmentType.SDK_AddressAdminFragment, null);
	}

	public void selectAddress(Context context, SelectAddressParam param, SelectAddressCallback callback) {
		// The callback is stored before the screen opens, so dispatchAddressSelected can reach it;
		// any select already pending loses its callback.
		mSelectAddressCallback = callback;
		SDKContainerActivity.startMe(context, ISDKFragmentCreator.SDKFragmentType.SDK_AddressSelectFragment, null);
	}

	public void addAddress(Context context, AddAddressParam param, AddAddressCallback callback) {
		mAddAddressCallback = callback;
		Bundle args = new Bundle();
		// A null param counts as not requiring an ID card.
		args.putBoolean(EXTRA_NEED_VERIFY_IDCARD, param != null && param.needVerifyIdCard);
		SDKContainerActivity.startMe(context, ISDKFragmentCreator.SDKFragmentType.SDK_AddAddressFragment, args);
	}

	public void modifyAddress(Context context, ModifyAddressParam param, ModifyAddressCallback callback) {
		mModifyAddressCallback = callback;
		Bundle args = new Bundle();
		// The address goes into the Bundle as a Serializable, for the update screen to read under
		// EXTRA_ADDRESS.
		args.putSerializable(EXTRA_ADDRESS, param.addressInfo);
		args.putBoolean(EXTRA_NEED_VERIFY_IDCARD, param.needVerifyIdCard);
		SDKContainerActivity.startMe(context, ISDKFragmentCreator.SDKFragmentType.SDK_UpdateAddressFragment, args);
	}

	/**
	 * 新增界面的结果，null 为用户取消；回调只交付一次
	 */
	public void dispatchAddressAdded(AddressInfo addressInfo) {
		// Read and cleared before calling out, so a repeated dispatch does nothing, and a callback
		// that starts another add keeps the new callback it set.
		AddAddressCallback callback = mAddAddressCallback;
		mAddAddressCallback = null;
		if (callback == null) {
			return;
		}
		if (addressInfo != null) {
			callback.onAddressAdded(addressInfo);
		} else {
			callback.onUserCanceled();
		}
	}

	/**
	 * 修改界面的结果，null 为用户取消；回调只交付一次
	 */
	public void dispatchAddressModified(AddressInfo addressInfo) {
		// Same read-then-clear order as dispatchAddressAdded, for the modify callback.
		ModifyAddressCallback callback = mModifyAddressCallback;
		mModifyAddressCallback = null;
		if (callback == null) {
			return;
		}
		if (addressInfo != null) {
			callback.onAddressModified(addressInfo);
		} else {
			callback.onUserCanceled();
		}
	}

	/**
	 * 选择界面的结果，null 为用户取消；回调只交付一次
	 */
	public void dispatchAddressSelected(AddressInfo addressInfo) {
		// Same read-then-clear order, for the select callback; null reports a cancel.
		SelectAddressCallback callback = mSelectAddressCallback;
		mSelectAddressCallback = null;
		if (callback == null) {
			return;
		}
		if (addressInfo != null) {
			callback.onAddressSelected(addressInfo);
		} else {
			callback.onUserCanceled();
		}
	}
}

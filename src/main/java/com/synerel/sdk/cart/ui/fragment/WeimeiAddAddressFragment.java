/*
 * Collects a new delivery address and saves it through the address controller. The area is picked
 * through a chain of dialogs: chooseArea loads the children of a parent id, showAreaDialog lists
 * them, and each pick goes one level deeper. When a level returns no children, that level sets
 * mAreaId and mAreaName. Submit runs validate, then buildParam and submit; on success onSaved
 * dispatches the saved address and closes. Subclasses reuse the form by overriding the title,
 * initData, buildParam, onSaved and dispatchResult.
 */
package com.synerel.sdk.cart.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.sdk.address.AddressCreator;
import com.synerel.sdk.address.control.AddressController;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.address.model.entity.AreaInfo;
import com.synerel.sdk.address.model.request.EditAddressParam;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.cart.ui.adapter.AreaAdapter;
import com.synerel.sdk.cart.ui.adapter.CartAdapterCreator;
import com.synerel.sdk.cart.ui.adapter.TransportDayAdapter;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.custom.ISDKAdapterCreator;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;

import java.util.List;

/**
 * 新增收货地址：收货人、手机、省市区街道（逐级选择）、详细地址、送货时间、默认地址，需要时填身份证
 */
public class WeimeiAddAddressFragment extends BaseFragment {

	/**
	 * Limits are checked in validate on trimmed text; the id card must have exactly 18 characters,
	 * not at most 18.
	 */
	protected static final int NAME_MAX_LENGTH = 25;
	protected static final int ADDRESS_MAX_LENGTH = 100;
	protected static final int IDCARD_LENGTH = 18;

	/**
	 * Read from the arguments in initData; it decides whether the id-card field is shown, checked
	 * in validate and sent in buildParam.
	 */
	protected boolean mNeedVerifyIdCard;

	protected EditText mName_ET, mPhone_ET, mDetail_ET, mIdCard_ET;
	protected TextView mArea_TV, mTransportDay_TV;
	protected CheckBox mDefault_CB;

	/**
	 * Set only when the area chain ends, or by a subclass; validate requires mAreaId, and
	 * mAreaName holds the dot-joined names from the top level down.
	 */
	protected String mAreaId;
	protected String mAreaName;
	/**
	 * Raw value sent in the request; the view shows hint text derived from it instead.
	 */
	protected String mTransportDay;

	@Override
	protected int provideLayoutResId() {
		return R.layout.sdk_address_edit_fragment;
	}

	protected int provideTitleResId() {
		return R.string.address_add_title;
	}

	@Override
	protected void initView(View rootView) {
		View titleBar = rootView.findViewById(R.id.sdk_titlebar);
		if (titleBar instanceof SDKTitleBar) {
			((SDKTitleBar) titleBar).setTitle(getString(provideTitleResId()));
		}
		mName_ET = (EditText) rootView.findViewById(R.id.address_edit_name_et);
		mPhone_ET = (EditText) rootView.findViewById(R.id.address_edit_phone_et);
		mArea_TV = (TextView) rootView.findViewById(R.id.address_edit_area_tv);
		mDetail_ET = (EditText) rootView.findViewById(R.id.address_edit_detail_et);
		mTransportDay_TV = (TextView) rootView.findViewById(R.id.address_edit_transportday_tv);
		mDefault_CB = (CheckBox) rootView.findViewById(R.id.address_edit_default_cb);
		mIdCard_ET = (EditText) rootView.findViewById(R.id.address_edit_idcard_et);
		// A new address has nothing to delete, so the button starts hidden; UpdateAddressFragment
		// shows it again.
		rootView.findViewById(R.id.address_edit_del_btn).setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
		mArea_TV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null parent and level 0 start the chain from the top level, whose dialog gets
				// the first title.
				chooseArea(null, null, 0);
			}
		});
		mTransportDay_TV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseTransportDay();
			}
		});
		mRootView.findViewById(R.id.address_edit_submit_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (validate()) {
					submit();
				}
			}
		});
	}

	@Override
	protected void initData(View rootView, Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Missing arguments mean no id-card check.
		mNeedVerifyIdCard = args != null && args.getBoolean(AddressController.EXTRA_NEED_VERIFY_IDCARD);
		rootView.findViewById(R.id.address_edit_idcard_layout).setVisibility(mNeedVerifyIdCard ? View.VISIBLE : View.GONE);
	}

	/**
	 * 从省级开始逐级选择，没有下级时结束；地区名以"."相连
	 */
	protected void chooseArea(final String parentId, final String parentName, final int level) {
		// Progress is shown for each level's request and hidden in both outcomes.
		CartSupport.showProgress(getActivity());
		AddressCreator.getAddressController().requestAreaList(parentId, new VipAPICallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object data) {
				CartSupport.hideProgress(getActivity());
				List<AreaInfo> areas = (List<AreaInfo>) data;
				// A null or empty list means the parent was the last level. Picking A, then B with
				// no children, stores B's id and the name "A.B".
				if (areas == null || areas.isEmpty()) {
					// At level 0 the parent is null, so an empty top-level list leaves the current
					// area unchanged.
					if (parentId != null) {
						mAreaId = parentId;
						mAreaName = parentName;
						mArea_TV.setText(parentName.replace(".", " "));
					}
					return;
				}
				showAreaDialog(areas, parentName, level);
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				CartSupport.hideProgress(getActivity());
				CartSupport.showError(getActivity(), getString(R.string.address_edit_tip_getarealeveldetail_err));
			}
		});
	}

	protected void showAreaDialog(final List<AreaInfo> areas, final String parentName, final int level) {
		final AreaAdapter adapter = CartAdapterCreator.getInstance().createAdapter(getActivity(),
				ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_AREA);
		adapter.setData(areas);
		// Dialog titles follow depth: index 0 is province, 1 city, 2 district and 3 street.
		int[] titles = { R.string.address_arealevel_province, R.string.address_arealevel_city,
				R.string.address_arealevel_district, R.string.address_arealevel_street };
		// Math.min clamps the index, so a level past the last title reuses the street title; level
		// 5 gives min(5, 3) = 3.
		new AlertDialog.Builder(getActivity()).setTitle(titles[Math.min(level, titles.length - 1)])
				.setAdapter(adapter, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						AreaInfo area = adapter.getItem(which);
						// A top-level pick starts the name, and deeper picks append with a dot, so
						// parent "A" and area "B" give "A.B".
						String name = parentName == null ? area.areaName : parentName + "." + area.areaName;
						// Requests the next level with the picked area as parent; nothing is
						// stored until a request returns no children.
						chooseArea(area.areaId, name, level + 1);
					}
				}).show();
	}

	protected void chooseTransportDay() {
		final TransportDayAdapter adapter = CartAdapterCreator.getInstance().createAdapter(getActivity(),
				ISDKAdapterCreator.SDKAdapterType.SDK_ADAPTER_TYPE_TRANSPORT_DAY);
		new AlertDialog.Builder(getActivity()).setTitle(R.string.address_edit_choose_transportday_title)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The chosen entry is stored as the raw transport-day value.
						setTransportDay(adapter.getItem(which));
					}
				}).show();
	}

	protected void setTransportDay(String transportDay) {
		mTransportDay = transportDay;
		// A throwaway AddressInfo is built only to turn the value into display text through
		// getTransportDayHintText.
		AddressInfo info = new AddressInfo();
		info.transportDay = transportDay;
		mTransportDay_TV.setText(info.getTransportDayHintText());
	}

	protected boolean validate() {
		String name = mName_ET.getText().toString().trim();
		String phone = mPhone_ET.getText().toString().trim();
		String detail = mDetail_ET.getText().toString().trim();
		// tip stays 0 while checks pass, and the first failing check wins in form order. With an
		// empty name and a bad phone, only the name tip is shown.
		int tip = 0;
		if (TextUtils.isEmpty(name)) {
			tip = R.string.address_edit_tip_no_name;
		} else if (name.length() > NAME_MAX_LENGTH) {
			tip = R.string.address_edit_tip_name_over_length;
		} else if (TextUtils.isEmpty(phone)) {
			tip = R.string.address_edit_tip_no_phone;
		} else if (!phone.matches("1\\d{10}")) {
			tip = R.string.address_edit_tip_phone_errchar;
		} else if (TextUtils.isEmpty(mAreaId)) {
			tip = R.string.address_edit_tip_no_province;
		} else if (TextUtils.isEmpty(detail)) {
			tip = R.string.address_edit_tip_no_detailaddress;
		} else if (detail.length() > ADDRESS_MAX_LENGTH) {
			tip = R.string.address_edit_tip_address_over_length;
		} else if (TextUtils.isEmpty(mTransportDay)) {
			tip = R.string.address_edit_tip_no_transportday;
		} else if (mNeedVerifyIdCard && TextUtils.isEmpty(mIdCard_ET.getText().toString().trim())) {
			tip = R.string.address_edit_tip_no_idcard;
		} else if (mNeedVerifyIdCard && mIdCard_ET.getText().toString().trim().length() != IDCARD_LENGTH) {
			tip = R.string.address_edit_tip_idcard_len_err;
		}
		if (tip != 0) {
			CartSupport.showTip(getActivity(), getString(tip));
		}
		// Returns true exactly when no check set a tip; a tip is shown only on failure.
		return tip == 0;
	}

	protected EditAddressParam buildParam() {
		EditAddressParam param = new EditAddressParam();
		param.consignee = mName_ET.getText().toString().trim();
		param.mobile = mPhone_ET.getText().toString().trim();
		param.areaId = mAreaId;
		param.address = mDetail_ET.getText().toString().trim();
		param.transportDay = mTransportDay;
		// The default flag is sent as the string "1" or "0".
		param.isDefault = mDefault_CB.isChecked() ? "1" : "0";
		// Without the check, idCard is never assigned on the param.
		if (mNeedVerifyIdCard) {
			param.idCard = mIdCard_ET.getText().toString().trim();
		}
		return param;
	}

	protected void submit() {
		CartSupport.showProgress(getActivity());
		// buildParam runs when submit is called, so the request carries the field contents at that
		// moment.
		AddressCreator.getAddressController().requestSaveAddress(getActivity(), buildParam(), new VipAPICallback() {

			@Override
			public void onSuccess(Object data) {
				CartSupport.hideProgress(getActivity());
				// The reply is cast to AddressInfo and handed to onSaved, which
				// UpdateAddressFragment overrides.
				onSaved((AddressInfo) data);
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				CartSupport.hideProgress(getActivity());
				// On failure the form stays open with the user's input.
				CartSupport.showError(getActivity(), status.getMessage());
			}
		});
	}

	protected void onSaved(AddressInfo addressInfo) {
		CartSupport.showTip(getActivity(), getString(R.string.address_edit_tip_add_success));
		dispatchResult(addressInfo);
		getActivity().finish();
	}

	/**
	 * 把结果交给调用者，null 为取消
	 */
	protected void dispatchResult(AddressInfo addressInfo) {
		AddressCreator.getAddressController().dispatchAddressAdded(addressInfo);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, including after a save; in that case onSaved has already
		// dispatched the saved address before finish.
		dispatchResult(null);
	}
}

/*
 * List adapter for the user's saved addresses, with edit and delete actions on each row. Every
 * notifyDataSetChanged or notifyDataSetInvalidated first reloads the rows from the address
 * controller, so the controller's list is the source of truth. Each row stores its AddressInfo as
 * a tag on its edit and delete views, and the shared click listener reads it back from there.
 * Editing refreshes the list once the address is modified. Deleting asks for confirmation, shows
 * progress during the request, and passes the result to overridable hooks.
 */
package com.synerel.sdk.cart.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sdk.address.AddressCreator;
import com.synerel.sdk.address.control.ModifyAddressCallback;
import com.synerel.sdk.address.control.ModifyAddressParam;
import com.synerel.sdk.address.model.entity.AddressInfo;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.adapter.ViewHolderUtil;
import com.synerel.sdk.cart.CartConfig;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:AddressListAdapter
 * 
 */
public class AddressListAdapter extends BaseAdapter {

	/**
	 * Key under which each row's AddressInfo is stored on its edit and delete views by setTag(int,
	 * Object).
	 */
	protected final int TAG_DATA = -16777215;
	protected Context mContext;
	/**
	 * The initial capacity follows CartConfig.maxAddressCount, the address limit, but the list can
	 * still grow past it.
	 */
	protected List<AddressInfo> mContentData = new ArrayList<AddressInfo>(
			CartConfig.maxAddressCount);

	protected boolean mNeedVerifyIdCard;

	protected TextView mName_TV;
	protected TextView mMobile_TV;
	protected TextView mAddress_TV;

	protected View mEdit_V;
	protected View mDel_V;

	public AddressListAdapter(Context c) {
		mContext = c;
	}

	public void setNeedVerifyIdCard(boolean mNeedVerifyIdCard) {
		this.mNeedVerifyIdCard = mNeedVerifyIdCard;
	}

	@Override
	public void notifyDataSetChanged() {
		transferData();
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		transferData();
		super.notifyDataSetInvalidated();
	}

	/**
	 * The local copy is cleared first, so a null list from the controller leaves the adapter with
	 * zero rows.
	 */
	protected void transferData() {
		mContentData.clear();
		List<AddressInfo> list = AddressCreator.getAddressController()
				.getAddressList();
		if (list != null) {
			mContentData.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return mContentData.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public AddressInfo getItem(int position) {
		return mContentData.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and only a null convertView inflates a new item layout.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.sdk_addresslist_item, parent, false);
		}
		findViews(position, convertView);
		initData(position, convertView);
		return convertView;
	}

	/**
	 * These fields are overwritten for every bound row, so they only hold the views of the most
	 * recent row and must not be read for other positions.
	 */
	protected void findViews(int position, View convertView) {
		mName_TV = ViewHolderUtil.get(convertView,
				R.id.addresslist_item_name_tv);
		mMobile_TV = ViewHolderUtil.get(convertView,
				R.id.addresslist_item_mobile_tv);
		mAddress_TV = ViewHolderUtil.get(convertView,
				R.id.addresslist_item_address_tv);
		mEdit_V = ViewHolderUtil
				.get(convertView, R.id.addresslist_item_edit_layout);
		mDel_V = ViewHolderUtil
				.get(convertView, R.id.addresslist_item_del_layout);
	}

	protected void initData(int position, View convertView) {
		AddressInfo data = getItem(position);
		mName_TV.setText(data.consignee);
		mMobile_TV.setText(data.mobile);
		// A default address gets a "[默认]" prefix, coloured separately from the address text
		// through Html.fromHtml markup.
		if (data.isDefault) {
			String defaultTag = "[" + "默认" + "]";
			String address = data.getFullAddressName();
			mAddress_TV.setText(Html
					.fromHtml("<font color=\"#7e329c\">" + defaultTag
							+ "</font>" + "<font color=\"#323232\">" + address
							+ "</font>"));
		} else {
			mAddress_TV.setText(data.getFullAddressName());
		}
		mEdit_V.setOnClickListener(mListener);
		// The row's data is kept on the view rather than read from the fields, because the fields
		// change as other rows are bound.
		mEdit_V.setTag(TAG_DATA, data);
		mDel_V.setOnClickListener(mListener);
		mDel_V.setTag(TAG_DATA, data);
	}

	protected View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.addresslist_item_edit_layout) {
				onEditClicked(v);
			} else if (v.getId() == R.id.addresslist_item_del_layout) {
				onDelClicked(v);
			}
		}
	};

	protected void onEditClicked(final View v) {
		ModifyAddressParam param = new ModifyAddressParam(
				(AddressInfo) v.getTag(TAG_DATA), mNeedVerifyIdCard);
		AddressCreator.getAddressController().modifyAddress(mContext, param,
				new ModifyAddressCallback() {

					@Override
					public void onAddressModified(AddressInfo selectedInfo) {
						// This reloads from the controller, so the edited address appears in the
						// list.
						notifyDataSetChanged();
					}

					@Override
					public void onUserCanceled() {
					}
				});
	}

	/**
	 * The left button confirms the deletion, and the right button has no listener of its own.
	 */
	protected void onDelClicked(final View v) {
		new CustomDialogBuilder(mContext)
				.text(R.string.address_del_confirm)
				.leftBtn(R.string.address_del_ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Progress is shown before the request and hidden in both the
								// success and failure callbacks.
								CartSupport.showProgress(mContext);
								AddressCreator
										.getAddressController()
										.requestDeleteAddress(
												mContext,
												((AddressInfo) v
														.getTag(TAG_DATA)).addressId,
												new VipAPICallback() {
													@Override
													public void onSuccess(
															Object data) {
														CartSupport
																.hideProgress(mContext);
														onDeleteAddressSuccess(
																mContext, data);
													}

													@Override
													public void onFailed(
															VipAPIStatus error) {
														CartSupport
																.hideProgress(mContext);
														onDeleteAddressFailed(
																mContext, error);
													}
												});
							}
						}).rightBtn(R.string.address_del_cancel, null).build()
				.show();
	}

	/**
	 * Empty hook for subclasses: the list is not reloaded here, so a subclass must call
	 * notifyDataSetChanged to remove the deleted row.
	 */
	protected void onDeleteAddressSuccess(Context context, Object data) {
	}

	protected void onDeleteAddressFailed(Context context, VipAPIStatus status) {
		CartSupport.showError(mContext, status.getMessage());
	}
}

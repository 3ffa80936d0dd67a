/*
 * Caches the gift card account fetched from the server and whether the user chose to use it.
 * requestGiftCard replaces the account and drops the choice when the new account is not usable.
 * useGiftCard and cancelUse flip the choice and report whether it changed, and resetGiftCard
 * clears both.
 */
package com.synerel.sdk.vippms.control;

import com.synerel.sdk.api.APIConfig;
import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.vippms.model.GiftCardInfo;
import com.synerel.sdk.vippms.model.request.GetGiftCardParam;
import com.synerel.sdk.vippms.model.result.GetGiftCardResult;

/**
 * 礼品卡：缓存用户的礼品卡账户和是否选用
 */
public class GiftCardManager {

	protected GiftCardInfo mGiftCardInfo;

	protected boolean mIsUsed;

	public GiftCardInfo getGiftCardInfo() {
		return mGiftCardInfo;
	}

	public boolean isGiftCardUsable() {
		return mGiftCardInfo != null && mGiftCardInfo.isGiftCardUsable();
	}

	public boolean canUse(double consumeMoney) {
		return mGiftCardInfo != null && mGiftCardInfo.canUse(consumeMoney);
	}

	/**
	 * 选用礼品卡，返回选用状态是否改变；没有可用礼品卡时不选用
	 */
	public boolean useGiftCard() {
		// Both a repeat call and an unusable card return false, so callers only react when the
		// choice really changed.
		if (mIsUsed || !isGiftCardUsable()) {
			return false;
		}
		mIsUsed = true;
		return true;
	}

	public GiftCardInfo getCurrentUsedGiftCard() {
		// Null unless the card was chosen, even when a usable card is cached.
		return mIsUsed ? mGiftCardInfo : null;
	}

	/**
	 * 取消选用，返回选用状态是否改变
	 */
	public boolean cancelUse() {
		if (!mIsUsed) {
			return false;
		}
		mIsUsed = false;
		return true;
	}

	public boolean isUsed() {
		return mIsUsed;
	}

	public void requestGiftCard(GetGiftCardParam param, final VipAPICallback callback) {
		AQueryCallbackUtil.get(APIConfig.GET_GIFTCARD, param, GetGiftCardResult.class, new VipAPICallback() {

			@Override
			public void onSuccess(Object obj) {
				mGiftCardInfo = (GiftCardInfo) obj;
				// A choice made on the old account does not survive a refresh that makes the card
				// unusable; for example, used and then a null answer gives mIsUsed false.
				if (!isGiftCardUsable()) {
					mIsUsed = false;
				}
				// The cache is updated before the caller's callback runs, so the callback already
				// sees the new account and choice.
				callback.onSuccess(obj);
			}

			@Override
			public void onFailed(VipAPIStatus status) {
				// On failure the cached account and choice stay as they were.
				callback.onFailed(status);
			}
		});
	}

	public void resetGiftCard() {
		mGiftCardInfo = null;
		mIsUsed = false;
	}
}

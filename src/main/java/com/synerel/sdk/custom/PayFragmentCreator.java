package com.synerel.sdk.custom;

import android.support.v4.app.Fragment;

import com.synerel.sdk.pay.ui.fragment.PayTypeSelectFragment;

/**
 * Factory of the payment fragments.
 */
public class PayFragmentCreator {

	/** The fragment of the type, or null for a type that is no payment fragment. */
	public static Fragment getFragment(ISDKFragmentCreator.SDKFragmentType type) {
		switch (type) {
		case SDK_PayTypeSelectFragment:
			return new PayTypeSelectFragment();
		default:
			return null;
		}
	}
}

/*
 * Uses the same two-level lookup as FragmentCreator, limited to the login, registration and
 * password-recovery screens. It keeps its own static creator fields, so replacing one creator does
 * not affect the other.
 */
package com.synerel.sdk.custom;

import android.support.v4.app.Fragment;

import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.session.ui.fragment.FindPasswordViewFragment;
import com.synerel.sdk.session.ui.fragment.LoginFragment;
import com.synerel.sdk.session.ui.fragment.WeimeiRegisterFragment;

public class SessionFragmentCreator implements ISDKFragmentCreator {

	private static ISDKFragmentCreator defaultFragmentCreator = new SessionFragmentCreator();
	private static ISDKFragmentCreator iSDKFragmentCreator = defaultFragmentCreator;

	/**
	 * Only the three SDK_SESSION types produce a fragment. With no default branch, every other
	 * constant falls through to null, which sends getFragment to the built-in creator; that
	 * creator also yields null for them.
	 */
	@Override
	public Fragment creatorFragment(SDKFragmentType sdkAdapterType) {
		BaseFragment fragment = null;
		switch (sdkAdapterType) {
		case SDK_SESSION_FindPWDFragment:
			fragment = new FindPasswordViewFragment();
			break;
		case SDK_SESSION_LoginFragment:
			fragment = new LoginFragment();
			break;
		case SDK_SESSION_RegisterFragment:
			fragment = new WeimeiRegisterFragment();
			break;
		}

		return fragment;
	}

	public static final ISDKFragmentCreator getFragmentCreator() {
		return iSDKFragmentCreator;
	}

	public static void setFragmentCreator(ISDKFragmentCreator creator) {
		if (creator != null) {
			iSDKFragmentCreator = creator;
		}
	}

	/**
	 * Returns null when neither creator handles the type.
	 */
	public static Fragment getFragment(SDKFragmentType type) {
		Fragment fragment = null;
		if (iSDKFragmentCreator != null) {
			fragment = iSDKFragmentCreator.creatorFragment(type);
			if (fragment == null) {
				fragment = defaultFragmentCreator.creatorFragment(type);
			}
		}
		return fragment;
	}
}

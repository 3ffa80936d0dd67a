/*
 * Maps each SDKFragmentType to a new fragment instance and lets a host app replace that mapping
 * for the whole process. Callers go through the static getFragment, which asks the installed
 * creator first and, when it returns null, falls back to a private built-in instance of this
 * class. A replacement therefore only needs to handle the types it overrides. Both creators sit in
 * static fields shared by every caller, so setFragmentCreator must run before the fragments it
 * should affect are requested. Types with no case here, such as SDK_CartFragment or the session,
 * wallet and ACS types, yield null.
 */
package com.synerel.sdk.custom;

import android.support.v4.app.Fragment;

import com.synerel.sdk.cart.ui.fragment.AddressAdminFragment;
import com.synerel.sdk.cart.ui.fragment.AddressSelectFragment;
import com.synerel.sdk.cart.ui.fragment.OrderAllFragment;
import com.synerel.sdk.cart.ui.fragment.OrderDetailFragment;
import com.synerel.sdk.cart.ui.fragment.OrderUnPaidDetailFragment;
import com.synerel.sdk.cart.ui.fragment.OrderUnPaidFragment;
import com.synerel.sdk.cart.ui.fragment.OrderUnReceiveDetailFragment;
import com.synerel.sdk.cart.ui.fragment.OrderUnReceiveFragment;
import com.synerel.sdk.cart.ui.fragment.UpdateAddressFragment;
import com.synerel.sdk.cart.ui.fragment.WeimeiAddAddressFragment;
import com.synerel.sdk.checkout.ui.HaitaoCheckoutMainFragment;
import com.synerel.sdk.checkout.ui.NewCheckoutMainFragment;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.returngoods.ui.fragment.ReturnDetailFragment;
import com.synerel.sdk.returngoods.ui.fragment.ReturnExplainFragment;
import com.synerel.sdk.returngoods.ui.fragment.ReturnGoodsListFragment;
import com.synerel.sdk.returngoods.ui.fragment.ReturnSuccessFragment;
import com.synerel.sdk.vippms.ui.fragment.CouponFragment;
import com.synerel.sdk.vippms.ui.fragment.GiftCardFragment;
import com.synerel.sdk.vippms.ui.fragment.HaitaoCouponFragment;
import com.synerel.sdk.vippms.ui.fragment.UsableCouponFragment;
import com.synerel.sdk.vippms.ui.fragment.UsableGiftCardFragment;

public class FragmentCreator implements ISDKFragmentCreator {

    /**
     * Built-in creator, kept separately so getFragment can still reach it after a custom creator
     * has been installed.
     */
    private static ISDKFragmentCreator defaultFragmentCreator = new FragmentCreator();
    /**
     * Creator consulted first; it starts as the built-in one and is replaced only by a non-null
     * argument to setFragmentCreator.
     */
    private static ISDKFragmentCreator iSDKFragmentCreator = defaultFragmentCreator;

    /**
     * Builds a fresh fragment on every call, with no caching. A type with no case reaches the
     * default branch and returns null, which getFragment treats as the signal to fall back. A null
     * type throws NullPointerException at the switch.
     */
    @Override
    public Fragment creatorFragment(SDKFragmentType sdkAdapterType) {
        BaseFragment fragment = null;
        switch (sdkAdapterType) {
        case SDK_AddAddressFragment:
            fragment = new WeimeiAddAddressFragment();
            break;
        case SDK_AddressAdminFragment:
            fragment = new AddressAdminFragment();
            break;

        case SDK_AddressSelectFragment:
            fragment = new AddressSelectFragment();
            break;
        case SDK_NewCheckoutMainFragment:
            fragment = new NewCheckoutMainFragment();
            break;
        case SDK_ReturnGoodsListFragment:
            fragment = new ReturnGoodsListFragment();
            break;
        case SDK_ReturnExplainFragment:
            fragment = new ReturnExplainFragment();
            break;
        case SDK_ReturnDetailFragment:
            fragment = new ReturnDetailFragment();
            break;
        case SDK_ReturnSuccessFragment:
            fragment = new ReturnSuccessFragment();
            break;
        case SDK_UpdateAddressFragment:
            fragment = new UpdateAddressFragment();
            break;
        case SDK_OrderAllFragment:
            fragment = new OrderAllFragment();
            break;
        case SDK_OrderUnPaidFragment:
            fragment = new OrderUnPaidFragment();
            break;
        case SDK_OrderUnReceiveFragment:
            fragment = new OrderUnReceiveFragment();
            break;
        case SDK_OrderDetailFragment:
            fragment = new OrderDetailFragment();
            break;
        case SDK_OrderUnPaidDetailFragment:
            fragment = new OrderUnPaidDetailFragment();
            break;
        case SDK_OrderUnReceiveDetailFragment:
            fragment = new OrderUnReceiveDetailFragment();
            break;
        case SDK_PMS_GiftCardFragment:
            fragment = new GiftCardFragment();
            break;
        case SDK_PMS_UsableGiftCardFragment:
            fragment = new UsableGiftCardFragment();
            break;
        case SDK_PMS_CouponListFragment:
            fragment = new CouponFragment();
            break;
        case SDK_PMS_UsableCouponFragment:
            fragment = new UsableCouponFragment();
            break;
        case SDK_PMS_HaitaoCouponFragment:
            fragment = new HaitaoCouponFragment();
            break;
        case SDK_HaitaoCheckoutMainFragment:
            fragment = new HaitaoCheckoutMainFragment();
            break;
        default:
            break;
        }

        return fragment;
    }

    public static final ISDKFragmentCreator getFragmentCreator() {
        return iSDKFragmentCreator;
    }

    /**
     * Null is ignored rather than clearing the creator, so the built-in one can be restored only
     * by passing back what getFragmentCreator returned before the replacement.
     */
    public static void setFragmentCreator(ISDKFragmentCreator creator) {
        if (creator != null) {
            iSDKFragmentCreator = creator;
        }
    }

    /**
     * Example: a custom creator returns null for SDK_OrderAllFragment, so the second call yields a
     * new OrderAllFragment. For SDK_CartFragment both calls return null, so callers must handle a
     * null result.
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

/*
 * Shows the cart by creating one SdkCartFragment, passing it the launching intent's extras as its
 * arguments, and installing it through FragmentExchangeController under the tag "cart".
 */
package com.jalsalia.vsmei.cart;

import android.os.Bundle;

import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.manager.FragmentExchangeController;

/**
 * 购物车主界面
 */
public class CartMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkCartFragment sdkCartFragment = new SdkCartFragment();
        sdkCartFragment.setArguments(getIntent().getExtras());
        FragmentExchangeController.initFragment(getSupportFragmentManager(), sdkCartFragment, "cart");
    }
}

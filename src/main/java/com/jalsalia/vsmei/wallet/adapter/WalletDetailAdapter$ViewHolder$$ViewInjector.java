/*
 * Binds the six TextView fields of WalletDetailAdapter.ViewHolder to views found by id in a row,
 * and clears them again. inject runs from the holder's constructor through ButterKnife.inject.
 */
package com.jalsalia.vsmei.wallet.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class WalletDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field name when the row
   * layout lacks that id. A missing view therefore shows up here rather than as a null later in
   * getView.
   */
  public static void inject(ButterKnife.Finder finder, final WalletDetailAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.withdraw_title, "field 'withdrawTitle'");
    target.withdrawTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_status, "field 'withdrawStatus'");
    target.withdrawStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_account_num, "field 'withdrawAccountNum'");
    target.withdrawAccountNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_submit_time, "field 'withdrawTime'");
    target.withdrawTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_money_count, "field 'withdrawMoney'");
    target.withdrawMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdraw_type_name, "field 'withDrawTypeName'");
    target.withDrawTypeName = (TextView) view;
  }

  /**
   * Sets every bound field back to null so the holder no longer refers to the row's views.
   */
  public static void reset(WalletDetailAdapter.ViewHolder target) {
    target.withdrawTitle = null;
    target.withdrawStatus = null;
    target.withdrawAccountNum = null;
    target.withdrawTime = null;
    target.withdrawMoney = null;
    target.withDrawTypeName = null;
  }
}

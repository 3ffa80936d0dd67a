/*
 * Binds each view of a can-use coupon row to its CanUsedViewHolder field, and clears the fields
 * again, using the R.id values named in the holder's @InjectView annotations. ButterKnife.inject
 * in the holder's constructor reaches inject here, and reset drops the row views from the holder.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class VoucherYHQAdapter$CanUsedViewHolder$$ViewInjector {
  /**
   * Looks up each id in source, the inflated row, through finder. findRequiredView throws when an
   * id is absent, and the quoted field name goes into that error. Each result is cast to its
   * field's type, so a layout that puts another widget class under one of these ids fails with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, VoucherYHQAdapter.CanUsedViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arrowimg, "field 'arrowImg'");
    target.arrowImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.couponFav, "field 'couponFav'");
    target.couponFav = (TextView) view;
    view = finder.findRequiredView(source, R.id.titleft, "field 'titleft'");
    target.titleft = (TextView) view;
    view = finder.findRequiredView(source, R.id.couponFavDesc, "field 'couponFavDesc'");
    target.couponFavDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.couponName, "field 'couponName'");
    target.couponName = (TextView) view;
    view = finder.findRequiredView(source, R.id.couponSn, "field 'couponSn'");
    target.couponSn = (TextView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.usedfanwei, "field 'usedfanwei'");
    target.usedfanwei = (TextView) view;
    view = finder.findRequiredView(source, R.id.isStatusFlag, "field 'isStatusFlag'");
    target.isStatusFlag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.isNewFlag, "field 'isNewFlag'");
    target.isNewFlag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.markview, "field 'markView'");
    target.markView = view;
  }

  /**
   * Nulls every field that inject set, markView included.
   */
  public static void reset(VoucherYHQAdapter.CanUsedViewHolder target) {
    target.arrowImg = null;
    target.couponFav = null;
    target.titleft = null;
    target.couponFavDesc = null;
    target.couponName = null;
    target.couponSn = null;
    target.endTime = null;
    target.usedfanwei = null;
    target.isStatusFlag = null;
    target.isNewFlag = null;
    target.markView = null;
  }
}

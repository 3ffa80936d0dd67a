/*
 * Binds the views of a not-usable coupon row to NoableUsedViewHolder fields when
 * ButterKnife.inject runs in the holder's constructor, and reset sets them back to null. It
 * matches the can-use binder except that it looks up no markview, so the row layout it serves need
 * not contain one.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class VoucherYHQAdapter$NoableUsedViewHolder$$ViewInjector {
  /**
   * Each findRequiredView throws if source lacks the id, naming the field in the message. The cast
   * after it fails if the widget under that id is of another type.
   */
  public static void inject(ButterKnife.Finder finder, VoucherYHQAdapter.NoableUsedViewHolder target, Object source) {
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
  }

  /**
   * Clears the same ten fields that inject fills.
   */
  public static void reset(VoucherYHQAdapter.NoableUsedViewHolder target) {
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
  }
}

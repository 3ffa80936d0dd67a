/*
 * Binds the twelve views of a usable-coupon row to the fields of YHQAdapter.CanUsedViewHolder, and
 * clears them again. inject looks up each id through ButterKnife's Finder against the given source
 * and casts the view to the field's type. reset nulls the same fields so the holder drops its
 * references to the row's views. ButterKnife.inject, called from the holder's constructor,
 * dispatches to this class.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class YHQAdapter$CanUsedViewHolder$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView throws, naming the field in its message, if an id
   * is missing from the source, so the row layout must contain all twelve ids.
   */
  public static void inject(ButterKnife.Finder finder, final YHQAdapter.CanUsedViewHolder target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.arrowimg, "field 'arrowImg'");
    target.arrowImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.usedfanwei, "field 'usedfanwei'");
    target.usedfanwei = (TextView) view;
    view = finder.findRequiredView(source, R.id.brand_container, "field 'brandContainer'");
    target.brandContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.isStatusFlag, "field 'isStatusFlag'");
    target.isStatusFlag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.isNewFlag, "field 'isNewFlag'");
    target.isNewFlag = (ImageView) view;
    // markView is stored as a plain View, so any widget type under that id is accepted without a
    // cast.
    view = finder.findRequiredView(source, R.id.markview, "field 'markView'");
    target.markView = view;
  }

  /**
   * Clears exactly the fields that inject fills, so a view added to one method needs the matching
   * line in the other.
   */
  public static void reset(YHQAdapter.CanUsedViewHolder target) {
    target.couponFav = null;
    target.titleft = null;
    target.couponFavDesc = null;
    target.couponName = null;
    target.couponSn = null;
    target.endTime = null;
    target.arrowImg = null;
    target.usedfanwei = null;
    target.brandContainer = null;
    target.isStatusFlag = null;
    target.isNewFlag = null;
    target.markView = null;
  }
}

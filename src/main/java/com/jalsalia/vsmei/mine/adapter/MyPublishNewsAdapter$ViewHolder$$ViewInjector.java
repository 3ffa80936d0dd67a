/*
 * Binds each view field of a MyPublishNewsAdapter.ViewHolder to its widget in a news item layout,
 * and clears those bindings again: inject fills the holder's eight fields from the source view,
 * and reset nulls the same eight.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class MyPublishNewsAdapter$ViewHolder$$ViewInjector {

  /**
   * Looks up each id through the ButterKnife Finder and casts the result to the field's type. If
   * an id is missing, findRequiredView fails and quotes the field description; if the widget has
   * another class, the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final MyPublishNewsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mask, "field 'mask'");
    target.mask = view;
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteMask'");
    target.deleteMask = (ImageView) view;
    view = finder.findRequiredView(source, R.id.star_news_ic_status, "field 'statusFlag'");
    target.statusFlag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.video_icon_flag, "field 'videoIcon'");
    target.videoIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'img'");
    target.img = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.news_title_introduce, "field 'titIntro'");
    target.titIntro = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_zan_num, "field 'pvNum'");
    target.pvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_hua_num, "field 'huaNum'");
    target.huaNum = (TextView) view;
  }

  /**
   * Drops every reference that inject set, so the holder no longer holds the item's views.
   */
  public static void reset(MyPublishNewsAdapter.ViewHolder target) {
    target.mask = null;
    target.deleteMask = null;
    target.statusFlag = null;
    target.videoIcon = null;
    target.img = null;
    target.titIntro = null;
    target.pvNum = null;
    target.huaNum = null;
  }
}

/*
 * Binds the eight view fields of HotEventListAdapter.ViewHolder to views inside a row and releases
 * them again. inject looks up each resource id in the source through the ButterKnife finder and
 * casts the result to the field's declared type. reset sets the same eight fields back to null, so
 * the holder stops referencing the views.
 */
package com.jalsalia.vsmei.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class HotEventListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HotEventListAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.hoteventover, "field 'hoteventOver'");
    target.hoteventOver = (ImageView) view;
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
    view = finder.findRequiredView(source, R.id.article_type_icon, "field 'articleTypeIcon'");
    target.articleTypeIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.linlaytag, "field 'linlayTag'");
    target.linlayTag = (LinearLayout) view;
  }

  /**
   * Clears every field that inject sets, in the same order.
   */
  public static void reset(HotEventListAdapter.ViewHolder target) {
    target.hoteventOver = null;
    target.videoIcon = null;
    target.img = null;
    target.titIntro = null;
    target.pvNum = null;
    target.huaNum = null;
    target.articleTypeIcon = null;
    target.linlayTag = null;
  }
}

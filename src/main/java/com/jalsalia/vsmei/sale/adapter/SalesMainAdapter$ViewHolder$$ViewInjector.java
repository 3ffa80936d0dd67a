/*
 * Wires the news-row holder's eleven view fields to views in the inflated row by id and nulls them
 * all on reset; it runs from the ButterKnife.inject call in the holder's constructor, before that
 * constructor sets the cover image's aspect ratio.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.mine.widget.CircleImageView;

public class SalesMainAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesMainAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the id is absent, and each cast fails if
    // the view in the layout has a different class.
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
    // The expert block and its three views are required even for rows that never show them, so the
    // news layout must always contain these ids.
    view = finder.findRequiredView(source, R.id.daren_view, "field 'daren_view'");
    target.daren_view = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fans_count, "field 'fans_count'");
    target.fans_count = (TextView) view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) view;
    view = finder.findRequiredView(source, R.id.usericon, "field 'usericon'");
    target.usericon = (CircleImageView) view;
  }

  /**
   * reset leaves linlayTagWidth alone because it is a plain counter, not a bound view.
   */
  public static void reset(SalesMainAdapter.ViewHolder target) {
    target.videoIcon = null;
    target.img = null;
    target.titIntro = null;
    target.pvNum = null;
    target.huaNum = null;
    target.articleTypeIcon = null;
    target.linlayTag = null;
    target.daren_view = null;
    target.fans_count = null;
    target.username = null;
    target.usericon = null;
  }
}

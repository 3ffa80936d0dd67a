/*
 * Copies nine row views, found by resource id, into the matching fields of a StarNewsAdapter
 * ViewHolder, and can clear them again. inject looks up each view through the ButterKnife Finder
 * on the given source and casts it to the field's type. reset sets the same nine fields back to
 * null.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class StarNewsAdapter$ViewHolder$$ViewInjector
{
  /**
   * findRequiredView expects every id to be present in source; the quoted text with each id names
   * the field in the error raised when one is missing.
   */
  public static void inject(ButterKnife.Finder finder, StarNewsAdapter.ViewHolder target, Object source)
  {
    target.mask = ((View)finder.findRequiredView(source, R.id.mask, "field 'mask'"));
    target.deleteMask = ((ImageView)finder.findRequiredView(source, R.id.delete, "field 'deleteMask'"));
    target.videoIcon = ((ImageView)finder.findRequiredView(source, R.id.video_icon_flag, "field 'videoIcon'"));
    target.img = ((SimpleDraweeView)finder.findRequiredView(source, R.id.image, "field 'img'"));
    target.titIntro = ((TextView)finder.findRequiredView(source, R.id.news_title_introduce, "field 'titIntro'"));
    target.pvNum = ((TextView)finder.findRequiredView(source, R.id.item_zan_num, "field 'pvNum'"));
    target.huaNum = ((TextView)finder.findRequiredView(source, R.id.item_hua_num, "field 'huaNum'"));
    target.articleTypeIcon = ((ImageView)finder.findRequiredView(source, R.id.article_type_icon, "field 'articleTypeIcon'"));
    target.linlayTag = ((LinearLayout)finder.findRequiredView(source, R.id.linlaytag, "field 'linlayTag'"));
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views alive.
   */
  public static void reset(StarNewsAdapter.ViewHolder target)
  {
    target.mask = null;
    target.deleteMask = null;
    target.videoIcon = null;
    target.img = null;
    target.titIntro = null;
    target.pvNum = null;
    target.huaNum = null;
    target.articleTypeIcon = null;
    target.linlayTag = null;
  }
}

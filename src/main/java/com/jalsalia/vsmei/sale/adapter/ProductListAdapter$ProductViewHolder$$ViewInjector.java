/*
 * Binds each view field of a ProductListAdapter.ProductViewHolder to its view under a given
 * source, and clears those fields again. inject asks the ButterKnife finder for each id with
 * findRequiredView, which throws when the id is absent and puts the quoted field name in the
 * message. It then casts the view to the field's declared type and stores it on the target. reset
 * sets the same eleven fields back to null so the holder no longer holds the views.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class ProductListAdapter$ProductViewHolder$$ViewInjector {
  /**
   * Each cast must match the view class used in the layout for that id, or a ClassCastException is
   * thrown during binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.sale.adapter.ProductListAdapter.ProductViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rebate_price, "field 'priceVIPTextView'");
    target.priceVIPTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.agio_value, "field 'agioValue'");
    target.agioValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.rebate_market, "field 'priveMarketTextView'");
    target.priveMarketTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.rebate_value, "field 'agioTextView'");
    target.agioTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.rebate_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.brand_item_image, "field 'myImageView'");
    target.myImageView = (SimpleDraweeView) view;
    // sellOutView is declared as a plain View, so it is stored without a cast and any view type in
    // the layout is accepted.
    view = finder.findRequiredView(source, R.id.sell_flag_image, "field 'sellOutView'");
    target.sellOutView = view;
    view = finder.findRequiredView(source, R.id.remain_count_tv, "field 'remainCountTextView'");
    target.remainCountTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.collect_img, "field 'collectImageView'");
    target.collectImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.topic_icon, "field 'topicIcon'");
    target.topicIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.have_bug_chance, "field 'haveChanceView'");
    target.haveChanceView = (ImageView) view;
  }

  /**
   * Clears the fields in the same set that inject fills, so the two methods must be kept in step
   * when a field is added.
   */
  public static void reset(com.jalsalia.vsmei.sale.adapter.ProductListAdapter.ProductViewHolder target) {
    target.priceVIPTextView = null;
    target.agioValue = null;
    target.priveMarketTextView = null;
    target.agioTextView = null;
    target.nameTextView = null;
    target.myImageView = null;
    target.sellOutView = null;
    target.remainCountTextView = null;
    target.collectImageView = null;
    target.topicIcon = null;
    target.haveChanceView = null;
  }
}

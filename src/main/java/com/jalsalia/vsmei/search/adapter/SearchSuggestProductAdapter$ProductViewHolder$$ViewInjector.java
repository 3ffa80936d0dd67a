/*
 * Binds each view field of SearchSuggestProductAdapter.ProductViewHolder to its child view by id,
 * and clears the fields again. inject finds each required view in the source through the
 * ButterKnife Finder, casts it to the field's type and stores it. reset nulls the same nine
 * fields.
 */
package com.jalsalia.vsmei.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class SearchSuggestProductAdapter$ProductViewHolder$$ViewInjector {
  /**
   * Runs from the ProductViewHolder constructor against the root of one half of a two-column row.
   */
  public static void inject(ButterKnife.Finder finder, final SearchSuggestProductAdapter.ProductViewHolder target, Object source) {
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
    // sellOutView is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.sell_flag_image, "field 'sellOutView'");
    target.sellOutView = view;
    view = finder.findRequiredView(source, R.id.remain_count_tv, "field 'remainCountTextView'");
    target.remainCountTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.have_bug_chance, "field 'haveChanceView'");
    target.haveChanceView = (ImageView) view;
  }

  /**
   * Clears all nine bound fields. The holder must be injected again before it is used.
   */
  public static void reset(SearchSuggestProductAdapter.ProductViewHolder target) {
    target.priceVIPTextView = null;
    target.agioValue = null;
    target.priveMarketTextView = null;
    target.agioTextView = null;
    target.nameTextView = null;
    target.myImageView = null;
    target.sellOutView = null;
    target.remainCountTextView = null;
    target.haveChanceView = null;
  }
}

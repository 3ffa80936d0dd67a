/*
 * Binds each view field of SearchResultAdapter.ViewHolder to its child view by id, and clears
 * those fields again. inject looks up every required view in the source through the ButterKnife
 * Finder, casts it to the field's type and stores it on the holder. reset sets the same eleven
 * fields back to null. The description string passed with each lookup names the field in the error
 * that findRequiredView raises when the id is missing from the layout.
 */
package com.jalsalia.vsmei.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class SearchResultAdapter$ViewHolder$$ViewInjector {
  /**
   * Runs from ButterKnife.inject in the ViewHolder constructor, so every field is set before
   * getView touches the holder.
   */
  public static void inject(ButterKnife.Finder finder, final SearchResultAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_img, "field 'img'");
    target.img = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.goods_status, "field 'goodsStatus'");
    target.goodsStatus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.is_haitao_flag, "field 'haitaoFlag'");
    target.haitaoFlag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_cart, "field 'addCart'");
    target.addCart = (ImageView) view;
    view = finder.findRequiredView(source, R.id.agio_flag, "field 'agioFlag'");
    target.agioFlag = (TextView) view;
    view = finder.findRequiredView(source, R.id.market_price, "field 'marketPrice'");
    target.marketPrice = (TextView) view;
    // The pms_info_msg id fills smallContainer and the pms_info_container id fills bigContainer,
    // so the names here are crossed against the ids.
    view = finder.findRequiredView(source, R.id.pms_info_msg, "field 'smallContainer'");
    target.smallContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pms_info_container, "field 'bigContainer'");
    target.bigContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.have_bug_chance, "field 'haveChanceView'");
    target.haveChanceView = (ImageView) view;
  }

  /**
   * Drops the holder's references to its views. The holder is not usable again until inject runs.
   */
  public static void reset(SearchResultAdapter.ViewHolder target) {
    target.img = null;
    target.goodsStatus = null;
    target.haitaoFlag = null;
    target.title = null;
    target.price = null;
    target.addCart = null;
    target.agioFlag = null;
    target.marketPrice = null;
    target.smallContainer = null;
    target.bigContainer = null;
    target.haveChanceView = null;
  }
}

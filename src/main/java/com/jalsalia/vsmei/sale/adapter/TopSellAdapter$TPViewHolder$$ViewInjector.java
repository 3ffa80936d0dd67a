/*
 * Binds the views of a top-sell list row to the fields of TopSellAdapter.TPViewHolder, and clears
 * those fields again. inject looks up each view by its layout id in source and casts it to the
 * field's type. reset sets the same fields back to null. inject must run before any of the
 * holder's fields are used, and the two methods cover the same eleven fields.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.MTextView;

public class TopSellAdapter$TPViewHolder$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's findRequiredView, which fails with an error naming the
   * quoted field when the id is absent from source. A view of the wrong class fails at the cast
   * with a ClassCastException. Here source is the row view that the holder's constructor passes to
   * ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final TopSellAdapter.TPViewHolder target, Object source) {
    
    
        View view;
        view = finder.findRequiredView(source, R.id.iv_vp_adapter_handpicked, "field 'productIV'");
        target.productIV = (SimpleDraweeView)view;
      
    
        view = finder.findRequiredView(source, R.id.tv_vp_adapter_handpicked_rank, "field 'rankTV'");
        target.rankTV = (TextView)view;
      
    
        view = finder.findRequiredView(source, R.id.iv_vp_adapter_handpicked_rank, "field 'rankIV'");
        target.rankIV = (ImageView)view;
      
    
        view = finder.findRequiredView(source, R.id.tv_vp_adapter_handpicked_product_des, "field 'descripeTV'");
        target.descripeTV = (MTextView)view;
      
    
        view = finder.findRequiredView(source, R.id.ll_vp_adapter_handpicked_product_vip_price, "field 'vipPriceLL'");
        target.vipPriceLL = (View)view;
          // priceVipTV is cast straight from the lookup instead of going through view, with the
          // same result.
          target.priceVipTV = (TextView)finder.findRequiredView(source, R.id.tv_vp_adapter_handpicked_product_vip_price, "field 'priceVipTV'");
      
    
        view = finder.findRequiredView(source, R.id.tv_vp_adapter_handpicked_product_market_price, "field 'priceMarketTV'");
        target.priceMarketTV = (TextView)view;
      
    
        view = finder.findRequiredView(source, R.id.tv_vp_adapter_handpicked_product_sell_count, "field 'sellCountTV'");
        target.sellCountTV = (TextView)view;
      
    
        view = finder.findRequiredView(source, R.id.tv_vp_adapter_handpicked_on_sell, "field 'onsellTV'");
        target.onsellTV = (TextView)view;
      
    
        view = finder.findRequiredView(source, R.id.iv_vp_adapter_handpicked_sell_out, "field 'selloutIV'");
        target.selloutIV = (ImageView)view;
      
    
        view = finder.findRequiredView(source, R.id.tv_vp_adapter_handpicked_product_buy, "field 'buyTV'");
        target.buyTV = (TextView)view;
      
    
  }

  /**
   * Drops every reference that inject set, so a holder kept after its views are gone no longer
   * points at them. Any field read after reset is null.
   */
  public static void reset(TopSellAdapter.TPViewHolder target) {
    
    
      
        target.productIV = null;
      
    
      
        target.rankTV = null;
      
    
      
        target.rankIV = null;
      
    
      
        target.descripeTV = null;
      
    
      
        target.vipPriceLL = null;
          target.priceVipTV = null;
      
    
      
        target.priceMarketTV = null;
      
    
      
        target.sellCountTV = null;
      
    
      
        target.onsellTV = null;
      
    
      
        target.selloutIV = null;
      
    
      
        target.buyTV = null;
      
    
  }
}

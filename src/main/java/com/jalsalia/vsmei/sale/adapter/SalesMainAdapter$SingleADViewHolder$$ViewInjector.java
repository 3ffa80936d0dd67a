/*
 * Binds the single-ad holder's one image field by id and nulls it on reset; the holder constructor
 * sets the 1.34 aspect ratio after this runs.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class SalesMainAdapter$SingleADViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesMainAdapter.SingleADViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sales_ad_image, "field 'imageView'");
    target.imageView = (SimpleDraweeView) view;
  }

  public static void reset(SalesMainAdapter.SingleADViewHolder target) {
    target.imageView = null;
  }
}

/*
 * Binds the tag-grid cell holder's single image field by id and nulls it on reset; the holder's
 * constructor sets the image's aspect ratio only after this has run.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class SalesMainAdapter$AdTagsItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesMainAdapter.AdTagsItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_img, "field 'imgView'");
    target.imgView = (SimpleDraweeView) view;
  }

  public static void reset(SalesMainAdapter.AdTagsItemViewHolder target) {
    target.imgView = null;
  }
}

/*
 * Binds the ViewHolder's single image field to the cell's ItemImage view and nulls it on reset;
 * the ViewHolder constructor reaches inject through ButterKnife.inject.
 */
package com.jalsalia.vsmei.search.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class EffectFragment$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.search.fragment.EffectFragment.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ItemImage, "field 'img'");
    target.img = (SimpleDraweeView) view;
  }

  public static void reset(com.jalsalia.vsmei.search.fragment.EffectFragment.ViewHolder target) {
    target.img = null;
  }
}

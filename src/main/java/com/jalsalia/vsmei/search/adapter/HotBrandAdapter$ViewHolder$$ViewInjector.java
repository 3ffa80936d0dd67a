/*
 * Binds HotBrandAdapter.ViewHolder's two fields to views found by id in the source, casting each
 * one to its field's type, and reset sets both fields back to null.
 */
package com.jalsalia.vsmei.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class HotBrandAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HotBrandAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and names the field in its message; a view of
    // another type fails at the cast.
    view = finder.findRequiredView(source, R.id.search_hot_brand_name_tv, "field 'name_TV'");
    target.name_TV = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_hot_brand_iv, "field 'icon_IV'");
    target.icon_IV = (SimpleDraweeView) view;
  }

  public static void reset(HotBrandAdapter.ViewHolder target) {
    target.name_TV = null;
    target.icon_IV = null;
  }
}

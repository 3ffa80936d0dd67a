/*
 * Binds the six view fields of a StarBrandAdapter.ViewHolder from a brand item layout with inject,
 * and nulls them again with reset.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class StarBrandAdapter$ViewHolder$$ViewInjector {

  /**
   * Each id is required: a missing view makes findRequiredView fail with the quoted field name.
   * The casts fix mask as a plain View, deleteMask as ImageView, img as SimpleDraweeView and the
   * other three as TextView.
   */
  public static void inject(ButterKnife.Finder finder, final StarBrandAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mask, "field 'mask'");
    target.mask = view;
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteMask'");
    target.deleteMask = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'img'");
    target.img = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.id_zhekou, "field 'zhekou'");
    target.zhekou = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_selltimeto, "field 'sellTime'");
    target.sellTime = (TextView) view;
  }

  /**
   * Clears all six references that inject assigned.
   */
  public static void reset(StarBrandAdapter.ViewHolder target) {
    target.mask = null;
    target.deleteMask = null;
    target.img = null;
    target.zhekou = null;
    target.title = null;
    target.sellTime = null;
  }
}

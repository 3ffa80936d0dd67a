/*
 * Binds and unbinds the four views of an LPKAdapter.ViewHolder. inject looks up each id in the
 * source through the finder and casts it to the field's type, and reset nulls those same fields.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class LPKAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LPKAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.couponFav, "field 'couponFav'");
    target.couponFav = (TextView) view;
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.isStatusFlag, "field 'isStatusFlag'");
    target.isStatusFlag = (ImageView) view;
    // The markview id fills the markView field, which stays a plain View with no cast.
    view = finder.findRequiredView(source, R.id.markview, "field 'markView'");
    target.markView = view;
  }

  public static void reset(LPKAdapter.ViewHolder target) {
    target.couponFav = null;
    target.endTime = null;
    target.isStatusFlag = null;
    target.markView = null;
  }
}

/*
 * Binds the three child views of MineMainItemView. inject looks each view up by id in the source
 * through the finder, casts it and stores it in the target's package-private field, and reset
 * clears those fields again.
 */
package com.jalsalia.vsmei.mine.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class MineMainItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.jalsalia.vsmei.mine.widget.MineMainItemView target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and it uses the
    // quoted field name in that failure message.
    view = finder.findRequiredView(source, R.id.mine_item_title_tv, "field 'mTitle_TV'");
    target.mTitle_TV = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.mine_item_extra_tv, "field 'mExtra_TV'");
    target.mExtra_TV = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.mine_item_arrow_iv, "field 'mArrow_IV'");
    target.mArrow_IV = (android.widget.ImageView) view;
  }

  /**
   * After reset, the target's setters would fail until inject runs again.
   */
  public static void reset(com.jalsalia.vsmei.mine.widget.MineMainItemView target) {
    target.mTitle_TV = null;
    target.mExtra_TV = null;
    target.mArrow_IV = null;
  }
}

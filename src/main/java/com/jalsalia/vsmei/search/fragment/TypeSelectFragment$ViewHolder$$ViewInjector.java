/*
 * Finds the image, name text and FlowLayout of a first-level category row and stores them in a
 * ViewHolder. The ViewHolder constructor calls this before it sets the image aspect ratio, so
 * image must already be set at that point. reset sets all three fields back to null.
 */
package com.jalsalia.vsmei.search.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.flow.FlowLayout;

public class TypeSelectFragment$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.search.fragment.TypeSelectFragment.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.type_text, "field 'typeText'");
    target.typeText = (TextView) view;
    // getNormalTypeView empties this FlowLayout and refills it with second-level labels each time
    // the row is bound.
    view = finder.findRequiredView(source, R.id.level_2_container, "field 'level2Container'");
    target.level2Container = (FlowLayout) view;
  }

  public static void reset(com.jalsalia.vsmei.search.fragment.TypeSelectFragment.ViewHolder target) {
    target.image = null;
    target.typeText = null;
    target.level2Container = null;
  }
}

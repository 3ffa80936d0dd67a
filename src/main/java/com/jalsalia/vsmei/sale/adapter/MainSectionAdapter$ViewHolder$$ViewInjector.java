/*
 * Binds the title TextView and the FlowLayout of a MainSectionAdapter row holder from a row view
 * through the ButterKnife finder, which fails on a missing id, and reset nulls both fields again.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.flow.FlowLayout;

public class MainSectionAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainSectionAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_section_type_title, "field 'typeTitle'");
    target.typeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.main_section_flowlayout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) view;
  }

  public static void reset(MainSectionAdapter.ViewHolder target) {
    target.typeTitle = null;
    target.flowLayout = null;
  }
}

/*
 * Binds and clears MainSectionActivity's list view for ButterKnife: inject finds the required
 * main_section_list view in source and assigns it to target.listView, and reset sets that field
 * back to null.
 */
package com.jalsalia.vsmei.sale.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class MainSectionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainSectionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_section_list, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(MainSectionActivity target) {
    target.listView = null;
  }
}

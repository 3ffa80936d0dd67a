/*
 * Binds the tag-row holder's grid by id and nulls it on reset; the grid's columns, height and
 * adapter are set later, on each bind.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class SalesMainAdapter$TagsViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesMainAdapter.TagsViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cell_3tags_layout, "field 'gridView'");
    target.gridView = (GridView) view;
  }

  public static void reset(SalesMainAdapter.TagsViewHolder target) {
    target.gridView = null;
  }
}

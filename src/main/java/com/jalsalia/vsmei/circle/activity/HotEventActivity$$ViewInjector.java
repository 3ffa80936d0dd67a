/*
 * Binds HotEventActivity's views for ButterKnife: inject looks up the two tab buttons and the two
 * indicator lines by id, writes them into the activity's fields, and wires title_left to call
 * goBack through a debouncing click listener. findRequiredView throws if an id is missing from the
 * layout, and the quoted text names the field or method involved. reset nulls the four fields but
 * leaves the click listener in place.
 */
package com.jalsalia.vsmei.circle.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vsmei.R;

public class HotEventActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.circle.activity.HotEventActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_tag1, "field 'btn_tag1'");
    target.btn_tag1 = (Button) view;
    view = finder.findRequiredView(source, R.id.my_tag2, "field 'btn_tag2'");
    target.btn_tag2 = (Button) view;
    view = finder.findRequiredView(source, R.id.line_type1, "field 'lineType1'");
    target.lineType1 = view;
    view = finder.findRequiredView(source, R.id.line_type2, "field 'lineType2'");
    target.lineType2 = view;
    view = finder.findRequiredView(source, R.id.title_left, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goBack();
        }
      });
  }

  public static void reset(com.jalsalia.vsmei.circle.activity.HotEventActivity target) {
    target.btn_tag1 = null;
    target.btn_tag2 = null;
    target.lineType1 = null;
    target.lineType2 = null;
  }
}

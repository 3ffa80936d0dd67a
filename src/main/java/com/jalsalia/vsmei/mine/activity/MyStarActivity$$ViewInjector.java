/*
 * Binds MyStarActivity's edit text, four tab buttons and four underline views by id, and sends
 * clicks on title_left to goBack; reset sets all nine fields back to null.
 */
package com.jalsalia.vsmei.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vsmei.R;

public class MyStarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.activity.MyStarActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, naming the field in the message,
    // so each of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edit_txt, "field 'editTxt'");
    target.editTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_tag1, "field 'btn_tag1'");
    target.btn_tag1 = (Button) view;
    view = finder.findRequiredView(source, R.id.my_tag2, "field 'btn_tag2'");
    target.btn_tag2 = (Button) view;
    view = finder.findRequiredView(source, R.id.my_tag3, "field 'btn_tag3'");
    target.btn_tag3 = (Button) view;
    view = finder.findRequiredView(source, R.id.my_tag4, "field 'btn_tag4'");
    target.btn_tag4 = (Button) view;
    view = finder.findRequiredView(source, R.id.line_type1, "field 'lineType1'");
    // The underline views are declared as plain View, so they need no cast.
    target.lineType1 = view;
    view = finder.findRequiredView(source, R.id.line_type2, "field 'lineType2'");
    target.lineType2 = view;
    view = finder.findRequiredView(source, R.id.line_type3, "field 'lineType3'");
    target.lineType3 = view;
    view = finder.findRequiredView(source, R.id.line_type4, "field 'lineType4'");
    target.lineType4 = view;
    view = finder.findRequiredView(source, R.id.title_left, "method 'goBack'");
    // Debounced so that rapid repeated taps do not call goBack more than once in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goBack();
        }
      });
  }
  public static void reset(com.jalsalia.vsmei.mine.activity.MyStarActivity target) {
    target.editTxt = null;
    target.btn_tag1 = null;
    target.btn_tag2 = null;
    target.btn_tag3 = null;
    target.btn_tag4 = null;
    target.lineType1 = null;
    target.lineType2 = null;
    target.lineType3 = null;
    target.lineType4 = null;
  }
}

/*
 * Binds the year, day and month PickerViews and the cancel and confirm TextViews of a
 * SelectBirthdayFragment from its inflated layout through a ButterKnife finder. Each field name
 * goes to findRequiredView so a missing view can be reported by name. reset sets all five fields
 * back to null so the fragment stops referring to those views.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.PickerView;

public class SelectBirthdayFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SelectBirthdayFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.year_pick, "field 'yearPickView'");
    target.yearPickView = ((PickerView)view);
    view = finder.findRequiredView(source, R.id.day_pick, "field 'dayPickView'");
    target.dayPickView = ((PickerView)view);
    view = finder.findRequiredView(source, R.id.month_pick, "field 'monthPickView'");
    target.monthPickView = ((PickerView)view);
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn'");
    target.cancelBtn = ((TextView)view);
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
    target.confirmBtn = ((TextView)view);
  }

  public static void reset(SelectBirthdayFragment target) {
    target.yearPickView = null;
    target.dayPickView = null;
    target.monthPickView = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}

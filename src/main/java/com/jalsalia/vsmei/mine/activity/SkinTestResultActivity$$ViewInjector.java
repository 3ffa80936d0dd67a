/*
 * Binds the three views that SkinTestResultActivity marks with @InjectView. inject looks each one
 * up by resource id in source and casts it to its field's type, while reset sets the same three
 * fields back to null.
 */
package com.jalsalia.vsmei.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.TitleColumnLayout;
import com.jalsalia.vsmei.base.widget.vp_indicator.CircleUnderlinePageIndicator;

public class SkinTestResultActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SkinTestResultActivity target, Object source)
  {
    // The quoted string names the field in the error findRequiredView raises when the id is
    // absent, so a layout lacking any of these ids stops injection.
    View view = finder.findRequiredView(source, R.id.skin_test_result_pager, "field 'pager'");
    target.pager = ((ViewPager)view);
    view = finder.findRequiredView(source, R.id.title_column_layout, "field 'titleColumnLayout'");
    target.titleColumnLayout = ((TitleColumnLayout)view);
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = ((CircleUnderlinePageIndicator)view);
  }

  public static void reset(SkinTestResultActivity target)
  {
    target.pager = null;
    target.titleColumnLayout = null;
    target.indicator = null;
  }
}

/*
 * Binds Param5Fragment's picker and its two button views through ButterKnife's Finder, and
 * releases them again. inject looks up each view by id in source, failing if absent, and casts it
 * to the field's type; reset sets the same three fields back to null.
 */
package com.jalsalia.vsmei.wallet.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.PickerView1;

public class Param5Fragment$$ViewInjector
{
    public Param5Fragment$$ViewInjector() {}

    public static void inject(ButterKnife.Finder finder, Param5Fragment target, Object source)
    {
        // The string names the field so a missing view can be reported against it.
        View view = (View) finder.findRequiredView(source, R.id.sex_pick, "field 'sexPickView'");
        target.sexPickView = ((PickerView1) view);
        view = (View) finder.findRequiredView(source, R.id.cancel, "field 'cancelBtn'");
        target.cancelBtn = ((TextView) view);
        view = (View) finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
        target.confirmBtn = ((TextView) view);
    }

    /**
     * Clearing the fields drops the fragment's references to the views.
     */
    public static void reset(Param5Fragment target)
    {
        target.sexPickView = null;
        target.cancelBtn = null;
        target.confirmBtn = null;
    }
}

/*
 * Binds and clears the view fields of FreeTryActivity. inject looks up each of ten views by
 * resource id in the given source through the ButterKnife finder and casts it to the field's
 * declared type, so the layout must already be set on the source. reset sets the same ten fields
 * back to null so the activity no longer holds those views.
 */
package com.jalsalia.vsmei.others.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;

/**
 * Class injecting views to {@link com.jalsalia.vsmei.others.activity.FreeTryActivity}
 */
public class FreeTryActivity$$ViewInjector {

    /**
     * Bind the view fields of the target to the views found in the source.
     */
    public static void inject(ButterKnife.Finder finder, final FreeTryActivity target, Object source) {
        // The quoted text names the field in the error findRequiredView raises when no view has
        // this id.
        View view = finder.findRequiredView(source, R.id.title, "field 'titleBar'");
        target.titleBar = (SDKTitleBar) view;

        view = finder.findRequiredView(source, R.id.username_edit, "field 'username_edit'");
        target.username_edit = (EditText) view;

        view = finder.findRequiredView(source, R.id.sex_edit, "field 'sex_edit'");
        target.sex_edit = (EditText) view;

        view = finder.findRequiredView(source, R.id.age_edit, "field 'age_edit'");
        target.age_edit = (EditText) view;

        view = finder.findRequiredView(source, R.id.area_edit, "field 'area_edit'");
        target.area_edit = (EditText) view;

        view = finder.findRequiredView(source, R.id.skin_edit, "field 'skin_edit'");
        // Cast to TextView rather than EditText, matching the declared type of skin_edit.
        target.skin_edit = (TextView) view;

        view = finder.findRequiredView(source, R.id.phonenumber_edit, "field 'phonenumber_edit'");
        target.phonenumber_edit = (EditText) view;

        view = finder.findRequiredView(source, R.id.area_detail_edit, "field 'area_detail_edit'");
        target.area_detail_edit = (EditText) view;

        // The id reazon_edit is bound to the field reason_edit; the description quotes the field
        // name.
        view = finder.findRequiredView(source, R.id.reazon_edit, "field 'reason_edit'");
        target.reason_edit = (EditText) view;

        view = finder.findRequiredView(source, R.id.remain_text, "field 'remain_text'");
        target.remain_text = (TextView) view;
    }

    /**
     * Reset all the fields in the target to null.
     */
    public static void reset(FreeTryActivity target) {
        // Clears the same fields that inject sets, in the same order.
        target.titleBar = null;
        target.username_edit = null;
        target.sex_edit = null;
        target.age_edit = null;
        target.area_edit = null;
        target.skin_edit = null;
        target.phonenumber_edit = null;
        target.area_detail_edit = null;
        target.reason_edit = null;
        target.remain_text = null;
    }
}

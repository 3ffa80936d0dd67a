/*
 * Binds each view field of SkinTestingActivity to a view found in a source, and clears those
 * fields again. inject looks up each resource id through ButterKnife's Finder, casts the result to
 * the field's declared type and stores it on the target. reset sets the same 21 fields back to
 * null. The quoted field names are descriptions that appear only in the failure message when an id
 * cannot be found.
 */
package com.jalsalia.vsmei.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class SkinTestingActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without any of these ids makes the injection
   * fail with that field's description rather than leaving the field null. The cast that follows
   * throws ClassCastException if the layout uses a different widget type for the id. The single
   * view local is reused for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.activity.SkinTestingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_left_tv, "field 'titleLeft'");
    target.titleLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.titlebar_left_icon, "field 'titleLeftIcon'");
    target.titleLeftIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.titlebar_title_tv, "field 'titleCenter'");
    target.titleCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titleRight'");
    target.titleRight = (TextView) view;
    // The question text comes next, then the five option radio buttons and their five companion
    // text views. The radio buttons A to E map one to one to the ids content_a to content_e, and
    // the text views to content_a_text to content_e_text.
    view = finder.findRequiredView(source, R.id.skintest_section_title, "field 'skinTestSectionTitle'");
    target.skinTestSectionTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_a, "field 'skinTestSectionContentA'");
    target.skinTestSectionContentA = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_b, "field 'skinTestSectionContentB'");
    target.skinTestSectionContentB = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_c, "field 'skinTestSectionContentC'");
    target.skinTestSectionContentC = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_d, "field 'skinTestSectionContentD'");
    target.skinTestSectionContentD = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_e, "field 'skinTestSectionContentE'");
    target.skinTestSectionContentE = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_a_text, "field 'skinTestSectionContentAA'");
    target.skinTestSectionContentAA = (TextView) view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_b_text, "field 'skinTestSectionContentBB'");
    target.skinTestSectionContentBB = (TextView) view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_c_text, "field 'skinTestSectionContentCC'");
    target.skinTestSectionContentCC = (TextView) view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_d_text, "field 'skinTestSectionContentDD'");
    target.skinTestSectionContentDD = (TextView) view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_e_text, "field 'skinTestSectionContentEE'");
    target.skinTestSectionContentEE = (TextView) view;
    // Container fields are declared as plain View, so they are stored without a cast. The activity
    // only toggles their visibility.
    view = finder.findRequiredView(source, R.id.skintest_section_content_a_container, "field 'skinTestSectionContentAContainer'");
    target.skinTestSectionContentAContainer = view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_b_container, "field 'skinTestSectionContentBContainer'");
    target.skinTestSectionContentBContainer = view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_c_container, "field 'skinTestSectionContentCContainer'");
    target.skinTestSectionContentCContainer = view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_d_container, "field 'skinTestSectionContentDContainer'");
    target.skinTestSectionContentDContainer = view;
    view = finder.findRequiredView(source, R.id.skintest_section_content_e_container, "field 'skinTestSectionContentEContainer'");
    target.skinTestSectionContentEContainer = view;
    // The activity sets this progress bar's max from the question count and its progress from the
    // current index.
    view = finder.findRequiredView(source, R.id.skintest_progress_indicator, "field 'testProgressIndicator'");
    target.testProgressIndicator = (ProgressBar) view;
  }

  /**
   * Drops every reference taken in inject, covering the same 21 fields, so the activity stops
   * holding its views. Calling inject again binds them anew.
   */
  public static void reset(com.jalsalia.vsmei.mine.activity.SkinTestingActivity target) {
    target.titleLeft = null;
    target.titleLeftIcon = null;
    target.titleCenter = null;
    target.titleRight = null;
    target.skinTestSectionTitle = null;
    target.skinTestSectionContentA = null;
    target.skinTestSectionContentB = null;
    target.skinTestSectionContentC = null;
    target.skinTestSectionContentD = null;
    target.skinTestSectionContentE = null;
    target.skinTestSectionContentAA = null;
    target.skinTestSectionContentBB = null;
    target.skinTestSectionContentCC = null;
    target.skinTestSectionContentDD = null;
    target.skinTestSectionContentEE = null;
    target.skinTestSectionContentAContainer = null;
    target.skinTestSectionContentBContainer = null;
    target.skinTestSectionContentCContainer = null;
    target.skinTestSectionContentDContainer = null;
    target.skinTestSectionContentEContainer = null;
    target.testProgressIndicator = null;
  }
}

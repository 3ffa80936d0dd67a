/*
 * Binds the views R.id.edit_text and R.id.title into FeedBackFragment's editText and titleBar
 * through ButterKnife's finder, casting each view to its field type; the quoted strings name the
 * field in the error raised when a required view is absent, and reset clears both fields.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;

public class FeedBackFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FeedBackFragment target, Object source)
    {
        View view1 = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
        target.editText = ((EditText)view1);
        View view2 = finder.findRequiredView(source, R.id.title, "field 'titleBar'");
        target.titleBar = ((SDKTitleBar)view2);
    }

    public static void reset(FeedBackFragment target)
    {
      target.editText = null;
      target.titleBar = null;
    }
  }

/*
 * Binds the four views of MyPublishFragmentAsk from the source onto its fields and routes taps on
 * the flow button to flowClick. reset nulls the same fields so the fragment stops holding those
 * views.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.XListView;

public class MyPublishFragmentAsk$$ViewInjector{
	public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.fragment.MyPublishFragmentAsk target, Object source) {
		View view;
		// The description string names the field in the error raised when the id is absent, so a
		// layout missing any of these ids fails here.
		view = finder.findRequiredView(source, R.id.my_follow_mList, "field 'mListView'");
		target.mListView = (XListView) view;
		view = finder.findRequiredView(source, R.id.flowbtn, "field 'flowBtn' and method 'flowClick'");
		target.flowBtn = view;
		// The debouncing listener drops rapid repeat taps, so a double tap calls flowClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.flowClick();
			}
		});
		view = finder.findRequiredView(source, R.id.bomtv, "field 'bomTv'");
		target.bomTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
		target.loadinglayout = (LoadingLayout) view;
	}

	public static void reset(com.jalsalia.vsmei.mine.fragment.MyPublishFragmentAsk target) {
		target.mListView = null;
		target.flowBtn = null;
		target.bomTv = null;
		target.loadinglayout = null;
	}
}

package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.interfaces.LoadCallBack;

/**
 * Wraps a screen's content and lays the load state over it: the letter wave while loading, an error
 * that reloads through the refresh listener when tapped, or a "no data" notice.
 */
public class LoadingLayout extends FrameLayout implements LoadCallBack {

	private View overlay;
	private View progressView;
	private TextLoadingView lettersView;
	private TextView errorView;
	private View noDataView;
	private View.OnClickListener refreshClickListener;

	public LoadingLayout(Context context) {
		super(context);
		init(context, null);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * The attribute noDataLayout names a layout that replaces the default "no data" notice, for
	 * screens that fill in their own tip and buttons (looked up in this layout) when empty.
	 */
	private void init(Context context, AttributeSet attrs) {
		overlay = LayoutInflater.from(context).inflate(R.layout.loading_layout_views, this, false);
		addView(overlay);
		progressView = overlay.findViewById(R.id.loading_layout_progress);
		lettersView = (TextLoadingView) overlay.findViewById(R.id.loading_layout_letters);
		errorView = (TextView) overlay.findViewById(R.id.loading_layout_error);
		noDataView = overlay.findViewById(R.id.loading_layout_no_data);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout);
		int noDataLayout = a.getResourceId(R.styleable.LoadingLayout_noDataLayout, 0);
		a.recycle();
		if (noDataLayout != 0) {
			ViewGroup parent = (ViewGroup) noDataView.getParent();
			int index = parent.indexOfChild(noDataView);
			parent.removeView(noDataView);
			noDataView = LayoutInflater.from(context).inflate(noDataLayout, parent, false);
			noDataView.setVisibility(View.GONE);
			parent.addView(noDataView, index);
		}
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The error goes away and the screen's own reload runs.
				errorView.setVisibility(View.GONE);
				if (refreshClickListener != null) {
					refreshClickListener.onClick(v);
				}
			}
		});
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The content from the layout file was added after the overlay: keep the overlay on top.
		overlay.bringToFront();
	}

	public void setRefreshClickListener(View.OnClickListener listener) {
		refreshClickListener = listener;
	}

	public void showProcess() {
		errorView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
		lettersView.start();
	}

	/**
	 * Hides the wave and stops its letters, which would otherwise go on starting their next round
	 * while no one sees them.
	 */
	public void removeProcess() {
		progressView.setVisibility(View.GONE);
		for (int i = 0; i < lettersView.getChildCount(); i++) {
			lettersView.getChildAt(i).clearAnimation();
		}
	}

	public void showError() {
		showError(null);
	}

	private void showError(String msg) {
		removeProcess();
		noDataView.setVisibility(View.GONE);
		errorView.setText(TextUtils.isEmpty(msg) ? getContext().getString(R.string.loading_layout_error) : msg);
		errorView.setVisibility(View.VISIBLE);
	}

	public void showNoDataError() {
		removeProcess();
		errorView.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingStart() {
		showProcess();
	}

	@Override
	public void onLoadingFinish() {
		removeProcess();
		errorView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadFail(int apicode, String errorMsg) {
		showError(errorMsg);
	}
}

package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
		init(context);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		overlay = LayoutInflater.from(context).inflate(R.layout.loading_layout_views, this, false);
		addView(overlay);
		progressView = overlay.findViewById(R.id.loading_layout_progress);
		lettersView = (TextLoadingView) overlay.findViewById(R.id.loading_layout_letters);
		errorView = (TextView) overlay.findViewById(R.id.loading_layout_error);
		noDataView = overlay.findViewById(R.id.loading_layout_no_data);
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

	public void removeProcess() {
		progressView.setVisibility(View.GONE);
	}

	public void showError() {
		showError(null);
	}

	private void showError(String msg) {
		progressView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		errorView.setText(TextUtils.isEmpty(msg) ? getContext().getString(R.string.loading_layout_error) : msg);
		errorView.setVisibility(View.VISIBLE);
	}

	public void showNoDataError() {
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingStart() {
		showProcess();
	}

	@Override
	public void onLoadingFinish() {
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadFail(int apicode, String errorMsg) {
		showError(errorMsg);
	}
}

/*
 * Shows the registration terms of service. An AsyncTask reads register_service_tip.htm from the
 * app's assets off the main thread, then loads the HTML into a WebView. A progress indicator stays
 * up from the task's start until the page is loaded. The title bar's left button closes the
 * screen, and its other callbacks do nothing.
 */
package com.synerel.sdk.session.ui.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.synerel.sdk.custom.SDKSupport;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.session.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RegisterServiceTipActivity extends Activity implements ISDKTitleBar {
	private TextView tip_TV;
	
	SDKTitleBar titleBar;
	
	private final String TITLE = "服务条款";
	private WebView tip_web;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_service_tip_layout);
		tip_TV = (TextView) findViewById(R.id.tip_content);
		tip_web = (WebView) findViewById(R.id.tip_web);
		
		titleBar = (SDKTitleBar)findViewById(R.id.title);
		titleBar.setSDKTitlebarListener(this);
		// doInBackground runs on a worker thread, so the asset read stays off the main thread.
		// onPreExecute and onPostExecute run on the UI thread, where the progress indicator and
		// the WebView can be updated.
		AsyncTask<Object, Object, Object> mtask = new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				SDKSupport.getSDKSupport().showProgress(RegisterServiceTipActivity.this);
			}

			@Override
			protected Object doInBackground(Object... params) {
				return getServiceTip();
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// getServiceTip always returns a String, with "" when reading fails, so the check
				// passes and a failed read loads an empty page.
				if(result instanceof String) {
					tip_web.loadDataWithBaseURL(null, (String)result, "text/html", "utf-8",null);
				}				
				// Runs whether or not content was loaded, so the progress indicator never stays on
				// screen.
				SDKSupport.getSDKSupport().hideProgress(RegisterServiceTipActivity.this);
			}
		};
		mtask.execute();
	}

	/**
	 * Any exception while opening or reading is printed and the method returns "". The finally
	 * block closes the stream whenever it was opened.
	 */
	private String getServiceTip() {
		String strTip = "";
		InputStream is = null;
		try {
			is = getAssets().open("register_service_tip.htm");
			strTip = inputStream2String(is);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// For a stream, isNull reduces to a null check, since an InputStream never equals
				// "".
				if (!isNull(is)) {
					try {
						is.close();
					} catch (IOException e) {
						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return strTip;

	}

	/**
	 * Copies the stream one byte at a time into memory until read returns -1. toString decodes the
	 * bytes with the platform default charset, which is UTF-8 on Android.
	 */
	public static String inputStream2String(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int i = -1;
		while ((i = is.read()) != -1) {
			baos.write(i);
		}
		return baos.toString();
	}

	/**
	 * 判断对象是否为空
	 * 
	 * @return true--为空，false--有对象
	 */
	public static boolean isNull(Object obj) {
		// Returns true for null or for any object equal to the empty string; the == "" reference
		// test is already covered by equals.
		return (obj == null || obj == "" || obj.equals(""));
	}

	@Override
	public void onLeftClicked() {
		finish();
	}

	@Override
	public void onRightClicked() {
		
	}

	@Override
	public void onTitleClicked() {
		
	}
	
}

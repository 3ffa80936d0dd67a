/*
 * Stand-in for the LeCloud video SDK (no registry serves it): the on-demand player. Its view is a
 * black panel naming the programme and the play state; no video is fetched or decoded.
 */
package com.lecloud.skin.vod;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lecloud.download.control.DownloadCenter;

public class VODPlayCenter {

	private final TextView playerView;
	private String title = "";

	public VODPlayCenter(Activity activity, boolean isSkin) {
		playerView = new TextView(activity);
		playerView.setBackgroundColor(Color.BLACK);
		playerView.setTextColor(Color.WHITE);
		playerView.setGravity(Gravity.CENTER);
	}

	public View getPlayerView() {
		return playerView;
	}

	public void bindDownload(DownloadCenter downloadCenter) {
	}

	public void playVideo(String uu, String vu, String key, String p, String title, boolean autoPlay) {
		this.title = title;
		playerView.setText(autoPlay ? "播放中: " + title : title);
	}

	public void resumeVideo() {
		playerView.setText("播放中: " + title);
	}

	public void pauseVideo() {
		playerView.setText("已暂停: " + title);
	}

	public void stopVideo() {
		playerView.setText(title);
	}

	public void destroyVideo() {
		playerView.setText("");
	}

	public void changeOrientation(int orientation) {
	}
}

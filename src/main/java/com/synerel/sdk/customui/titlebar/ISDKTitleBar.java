package com.synerel.sdk.customui.titlebar;

/**
 * Taps on an SDKTitleBar: its left side (usually back), its right side and its title.
 */
public interface ISDKTitleBar {

	void onLeftClicked();

	void onRightClicked();

	void onTitleClicked();
}

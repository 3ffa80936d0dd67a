/*
 * Told which discount the user chose, or that they left without choosing.
 */
package com.synerel.sdk.vippms.control.callback;

public interface SelectPMSCallback {

	void onSelected(SelectPMSInfo info);

	void onUserCancel();
}

/*
 * Reports the hot-brand list on success, or the AjaxStatus on failure.
 */
package com.jalsalia.vsmei.search.manager;

import com.androidquery.callback.AjaxStatus;
import com.jalsalia.vsmei.search.model.HotBrandInfo;

import java.util.List;

public interface RequestHotBrandsCallback {

	public void onSuccess(List<HotBrandInfo> list);

	public void onFailed(AjaxStatus status);

}

/*
 * Reports the searched brand list on success, or the AjaxStatus on failure.
 */
package com.jalsalia.vsmei.search.manager;

import com.androidquery.callback.AjaxStatus;
import com.jalsalia.vsmei.search.model.SearchBrandInfo;

import java.util.List;

public interface RequestSellBrandsCallback {

	public void onSuccess(List<SearchBrandInfo> list);

	public void onFailed(AjaxStatus status);

}

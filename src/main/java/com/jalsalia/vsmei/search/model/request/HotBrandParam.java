/*
 * Hot brand search request that reuses ADParam's zone id and detail fields as they are.
 */
package com.jalsalia.vsmei.search.model.request;

import com.jalsalia.vsmei.sale.model.request.ADParam;

public class HotBrandParam extends ADParam {
}

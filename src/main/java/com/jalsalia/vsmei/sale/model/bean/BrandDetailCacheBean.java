/*
 * Holder for one brand's info model, set and read directly by callers.
 */
package com.jalsalia.vsmei.sale.model.bean;

import com.jalsalia.vsmei.sale.model.response.BrandInfoModel;

public class BrandDetailCacheBean {

    public BrandInfoModel brandInfoModel;

}

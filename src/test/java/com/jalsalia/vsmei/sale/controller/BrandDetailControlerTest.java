/*
 * Unit checks on two static helpers of BrandDetailControler. isProductWakeUpBrand is true only
 * when the flag is "1" and the start time, in epoch seconds, is still ahead. parseBrandDetail
 * succeeds only for code 200 with a non-empty brand list, and then stores the brand in the cache.
 * For an empty list or a non-200 code, it returns the parse-failure message and leaves the cache
 * field null.
 */
package com.jalsalia.vsmei.sale.controller;

import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.sale.model.bean.ProductListCacheBean;
import com.jalsalia.vsmei.sale.model.response.BrandInfoModel;
import com.jalsalia.vsmei.sale.model.response.BrandInfoResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BrandDetailControlerTest {

    @Test
    public void onlyAFlaggedBrandWhoseSaleHasNotStartedIsInWarmUp() {
        // Epoch seconds, so now + 3600 is an hour ahead and now - 3600 an hour past.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(BrandDetailControler.isProductWakeUpBrand(now + 3600, "1"));
        assertFalse(BrandDetailControler.isProductWakeUpBrand(now - 3600, "1"));
        assertFalse(BrandDetailControler.isProductWakeUpBrand(now + 3600, "0"));
    }

    @Test
    public void brandInfoNeedsCode200AndAtLeastOneBrand() {
        BrandInfoModel brand = new BrandInfoModel();
        BrandInfoResult ok = new BrandInfoResult();
        ok.code = 200;
        ok.data = new ArrayList<BrandInfoModel>(Collections.singletonList(brand));
        ProductListCacheBean cache = new ProductListCacheBean();
        assertTrue(BrandDetailControler.parseBrandDetail(ok, cache).isSuccess);
        assertSame(brand, cache.brandInfoModel);

        // An empty list with code 200 and a full list with code 500 must both fail, so each
        // condition is tested on its own.
        BrandInfoResult empty = new BrandInfoResult();
        empty.code = 200;
        empty.data = new ArrayList<BrandInfoModel>();
        BrandInfoResult failed = new BrandInfoResult();
        failed.code = 500;
        failed.data = ok.data;
        for (BrandInfoResult bad : new BrandInfoResult[]{empty, failed}) {
            // Each bad case gets a fresh cache, so the null check cannot pass or fail because of
            // an earlier case.
            ProductListCacheBean other = new ProductListCacheBean();
            BusinessResult result = BrandDetailControler.parseBrandDetail(bad, other);
            assertFalse(result.isSuccess);
            assertEquals("数据解析失败", result.errorString);
            assertNull(other.brandInfoModel);
        }
    }
}

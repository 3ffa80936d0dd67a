/*
 * Single process-wide holder for the launch-screen and home-page ad models, created eagerly when
 * the class loads and reached through getInstance(); clean() sets both models back to null.
 */
package com.jalsalia.vsmei.others.model.bean;

import com.jalsalia.vsmei.circle.model.bean.AdItemModel;

public class NewCustomerAdCacheBean {
    /**
     * Created at class initialisation, so getInstance() never returns null.
     */
    private static NewCustomerAdCacheBean newCustomerAdCacheBean = new NewCustomerAdCacheBean();

    private NewCustomerAdCacheBean() {
    }

    public static NewCustomerAdCacheBean getInstance() {
        return newCustomerAdCacheBean;
    }
    /**
     * 启动页广告
     */
    public AdItemModel launchAdModel;
    /**
     * 主页优惠广告
     */
    public AdItemModel mainpageAdModel;
    
    public void clean()
    {
    	launchAdModel = null;
    	mainpageAdModel = null;
    }
}

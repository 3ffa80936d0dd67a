/*
 * Process-wide holder for the main section data and its hot-key tag list, created once when the
 * class loads and shared by every caller through getInstance.
 */
package com.jalsalia.vsmei.sale.model.bean;

import com.jalsalia.vsmei.sale.model.response.MainSectionResponse;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

import java.util.List;

public class MainSectionCacheBean {

    /**
     * Built at class load, so getInstance never returns null.
     */
    private static final MainSectionCacheBean instance = new MainSectionCacheBean();

    public static MainSectionCacheBean getInstance() {
        return instance;
    }

    private MainSectionCacheBean() {
    }

    public List<MainSectionResponse.DataEntity> sectionDatas;
    public List<HotKeyResult.DataEntity.TagListEntity> sectionHotkeyList;

}

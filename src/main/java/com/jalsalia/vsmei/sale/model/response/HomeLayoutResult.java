/*
 * Layout response holding a version string and a list of channel section entries.
 */
package com.jalsalia.vsmei.sale.model.response;

import com.synerel.sdk.api.BaseResponse;

import java.util.List;

/**
 * 首页布局接口
 */
public class HomeLayoutResult extends BaseResponse {

    public LayoutResult data;

    public class LayoutResult {
        public String version;
        public List<SectionResult> channel_layout;
    }
}

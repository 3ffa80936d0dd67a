/*
 * Payload of a CMS list reply: the total count and the page of article entries.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.synerel.sdk.api.BaseResponse;

import java.util.List;

public class NewCmsListBaseResponseModeList extends BaseResponse{
    public int count;
    public List<NewCmsListBaseResponseModelData> article_list;
}

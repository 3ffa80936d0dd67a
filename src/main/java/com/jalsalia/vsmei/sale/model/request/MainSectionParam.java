/*
 * Request for header tags whose constructor points the CMS base request at a fixed path.
 */
package com.jalsalia.vsmei.sale.model.request;

import com.jalsalia.vsmei.circle.model.request.NewCmsBaseRequestModel;

public class MainSectionParam extends NewCmsBaseRequestModel {

    public MainSectionParam() {
        super();
        this.cmsUrl = "tags/indexHeaderTags/3";
    }

}

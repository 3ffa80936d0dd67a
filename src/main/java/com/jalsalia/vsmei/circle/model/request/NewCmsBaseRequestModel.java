/*
 * Base type that gives CMS request models a cmsUrl field; the subclasses shown here each add their
 * own Data payload.
 */
package com.jalsalia.vsmei.circle.model.request;

/**
 * 新的cms接口的request
 */
public class NewCmsBaseRequestModel {

    public String cmsUrl;

}

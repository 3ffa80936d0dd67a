/*
 * List request that pairs a cmsUrl with a separate NewCmsListBaseRequestModelData payload, which
 * stays null until assigned.
 */
package com.jalsalia.vsmei.circle.model.request;

public class NewCmsListBaseRequestModel {
    public String cmsUrl;
    public NewCmsListBaseRequestModelData data;
}

/*
 * CMS request for a circle list filtered by a type string, carried in a preset Data payload.
 */
package com.jalsalia.vsmei.circle.model.request;

public class CircleListTypeRequestModel extends NewCmsBaseRequestModel {

    public static class Data {
        public String type;
    }
    public Data data = new Data();
}

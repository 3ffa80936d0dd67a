/*
 * Response to an image upload. Data carries the url plus its own msg and status strings.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.base.network.BaseResponse;

public class UpLoadImgResponse extends BaseResponse {
    public static class Data {
        public String url;
        public String msg;
        public String status;
    }

    public Data data;
}

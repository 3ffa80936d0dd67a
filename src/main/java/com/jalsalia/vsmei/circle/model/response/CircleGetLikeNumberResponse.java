/*
 * Response carrying a post's like count, which arrives as a string inside Data rather than as a
 * number.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;

public class CircleGetLikeNumberResponse extends CircleBaseResponse {
    public static class Data {
        public String like_count;
    }

    public Data data;
}

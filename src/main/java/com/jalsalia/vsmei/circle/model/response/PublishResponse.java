/*
 * Response to publishing a post that returns the new post's id and its url.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;

public class PublishResponse extends CircleBaseResponse {
    public static class Data {
        public int postId;
        public String url;
    }

    public Data data;
}

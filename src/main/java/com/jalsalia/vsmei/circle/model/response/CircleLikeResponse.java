/*
 * Response to a like action that returns a favorite id and the like count as integers.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;

public class CircleLikeResponse extends CircleBaseResponse {
    public static class Data {
        public int favorite_id;
        public int like_count;
    }

    public Data data;
}

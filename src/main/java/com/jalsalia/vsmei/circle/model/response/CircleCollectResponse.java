/*
 * Response to a collect call, whose data field is a single int.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;

public class CircleCollectResponse extends CircleBaseResponse {
    public static class Data {
        public int favorite_id;
    }

    public int data;
}

/*
 * Response to an uncollect call, whose data arrives as a string.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;

public class CircleUnCollectResponse extends CircleBaseResponse {
    public String data;
}

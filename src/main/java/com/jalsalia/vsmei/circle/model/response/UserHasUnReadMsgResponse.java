/*
 * Response telling whether the user has unread messages, returned as a string in data.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;

public class UserHasUnReadMsgResponse extends CircleBaseResponse {
    public String data;
}

/*
 * Message list response holding a count and the page of UserMsgItem entries.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;

import java.util.ArrayList;

public class UserMsgListResponse extends CircleBaseResponse {
    public static class Data {
        public int count;
        /**
         * Starts empty, but data is null until set, so check data before reading the list.
         */
        public ArrayList<UserMsgItem> msg_list = new ArrayList<UserMsgItem>();
    }
    public Data data;

}

/*
 * Response to posting a comment that echoes the stored comment: its id, post, author, content,
 * status and creation time, plus the parent comment and parent user.
 */
package com.jalsalia.vsmei.circle.model.response;

import com.jalsalia.vsmei.circle.model.CircleBaseResponse;

public class CirclePostConmentResponse extends CircleBaseResponse {

    public static class Data {

        /**
         * Only id and app_id are numbers; the other ids come back as strings.
         */
        public int id;
        public String post_id;
        public String user_id;
        public String user_name;
        public String content;
        public String parent_id;
        public String parent_user_id;
        public int app_id;
        public String status;
        public String create_time;
        public String parent_user_name;
    }
    public Data data;
}

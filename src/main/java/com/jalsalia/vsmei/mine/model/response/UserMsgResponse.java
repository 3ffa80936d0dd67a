/*
 * Models the message list reply: data wraps a list, and each entry is one message made of string
 * fields plus a posts_ext object. The nested DataEntity and ListEntity classes follow the nesting
 * of the reply. Their fields are only read through getters and are set nowhere here, and nothing
 * in this class parses action_detail or post_detail.
 */
package com.jalsalia.vsmei.mine.model.response;

import com.synerel.sdk.api.BaseResponse;
import com.jalsalia.vsmei.mine.model.bean.UserMsgModelSub1;

import java.util.List;

/**
 * 描述：消息列表
 */
public class UserMsgResponse extends BaseResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One message. action_detail and post_detail are JSON texts, parsed by their readers.
         */
        public static class ListEntity {
            private String id;
            private String app_id;
            private String type;
            private String action;
            private String action_detail;
            private String post_id;
            private String post_detail;
            private String user_id;
            /**
             * Times are kept as text and are not parsed here.
             */
            private String create_time;
            private String read_time;
            private String status;
            private String user_icon;
            private String content;
            /**
             * Public and typed, unlike the string fields, so it is read directly rather than
             * through a getter.
             */
            public UserMsgModelSub1 posts_ext;

            public String getId() {
                return id;
            }

            public String getApp_id() {
                return app_id;
            }

            public String getType() {
                return type;
            }

            public String getAction() {
                return action;
            }

            public String getAction_detail() {
                return action_detail;
            }

            public String getPost_id() {
                return post_id;
            }

            public String getPost_detail() {
                return post_detail;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getRead_time() {
                return read_time;
            }

            public String getStatus() {
                return status;
            }

            public String getUser_icon() {
                return user_icon;
            }

            public String getContent() {
                return content;
            }
        }
    }
}

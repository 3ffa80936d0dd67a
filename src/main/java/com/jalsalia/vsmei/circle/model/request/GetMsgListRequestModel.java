/*
 * Paged request for a user's message list, using offset and limit.
 */
package com.jalsalia.vsmei.circle.model.request;

/**
 * 我的消息列表 请求实体类
 */
public class GetMsgListRequestModel extends NewCmsBaseRequestModel {

    public static class Data {
        public int userId;
        /**
         * Final and fixed at "android", so every request of this kind reports this platform.
         */
        public final String systemOs = "android";
        public int offset ;
        public int limit;
    }

    public Data data = new Data();
}

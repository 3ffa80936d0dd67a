/*
 * Request that names one message by id, shared by several message operations.
 */
package com.jalsalia.vsmei.circle.model.request;

/**
 * 注销消息、删除消息、消息详情实体类
 */
public class MsgOperationRequestModel extends NewCmsBaseRequestModel {

    public static class Data {
        public int message_id;
        /**
         * Final and fixed at "android" for every instance.
         */
        public final String systemOs = "android";
    }

    public Data data = new Data();
}

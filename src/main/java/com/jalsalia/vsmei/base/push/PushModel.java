package com.jalsalia.vsmei.base.push;

/**
 * 推送的相关数据
 */
public class PushModel {

    /**
     * 消息类型
     */
    public String msg_type;

    /**
     * 消息标题
     */
    public String title;

    /**
     * 消息内容
     */
    public String content;

    /**
     * title颜色
     */
    public String title_color;

    /**
     * 内容颜色
     */
    public String content_color;

    /**
     * 跳转地址
     */
    public String custom_property;

    /**
     * 消息显示时间
     */
    public String showTime;

    /**
     * 消息过期时间
     */
    public String expiredTime;

    /**
     * 应用名称
     */
    public String app_name;

    /**
     * 背景颜色
     */
    public String bg_color;

    /**
     * 图片地址
     */
    public String bg_pic;

    /**
     * 推送消息的id
     */
    public String push_id;

    /**
     * 推送组的id
     */
    public String group_id;

    /**
     * push的跳转对象
     */
    public static class Property {

        /**
         * 跳转类型：1、普通链接；2、单品规格；3、商品列表（商品列表不需要被审核跳转）
         */
        public int type;

        /**
         * 跳转信息
         */
        public Value value;
    }

    /**
     * 跳转的详细信息
     */
    public static class Value {

        /**
         * id标识，当为普通链接时输入空字符串，当为单品id时输入单品id，当为列表页时输入时间id(一般是传前台的时间)
         */
        public String id = "";

        /**
         * 跳转类型 0:普通链接 1：单品 2：列表页
         */
        public String type = "";

        /**
         * 跳转地址
         */
        public String url = "";
    }
}

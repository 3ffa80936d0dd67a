/*
 * Response wrapper whose Data groups a NickName object and an Avatar object, each repeating the
 * user id; the avatar also carries an image id, width and height.
 */
package com.jalsalia.vsmei.mine.model.response;

import com.synerel.sdk.api.BaseResponse;

public class UserPersonalInfoResponse extends BaseResponse{

    public Data data;

    public static class NickName {
        public String nickname = "";
        public int userId;
    }

    public static class Avatar {
        public String nickname = "";
        public int width;
        public int id;
        public String imageUrl = "";
        public int height;
        public int userId;
    }

    /**
     * Both members stay null until assigned, while their string fields default to empty and their
     * int fields to 0.
     */
    public static class Data {
        public NickName nickName;
        public Avatar avatar;
    }
}

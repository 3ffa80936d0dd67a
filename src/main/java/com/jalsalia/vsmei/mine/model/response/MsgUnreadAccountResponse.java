/*
 * Parses an unread-count response: the inherited base response fields plus a nested data object
 * holding four int counters named praise, comment, other and total. Each counter is 0 until set,
 * and data stays null until setData is called.
 */
package com.jalsalia.vsmei.mine.model.response;

import com.jalsalia.vsmei.base.network.BaseResponse;

/**
 * 描述：消息未读数
 */
public class MsgUnreadAccountResponse extends BaseResponse {

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The four counters are separate fields; nothing here computes total from the other three.
     */
    public static class DataEntity {
        private int praise;
        private int comment;
        private int other;
        private int total;

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public void setOther(int other) {
            this.other = other;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPraise() {
            return praise;
        }

        public int getComment() {
            return comment;
        }

        public int getOther() {
            return other;
        }

        public int getTotal() {
            return total;
        }
    }
}

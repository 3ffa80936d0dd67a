/*
 * Binds each view field of the message row holder to the matching view inside an inflated row, and
 * clears those fields again. inject looks up each resource id in the source, casts the view to the
 * field's declared type and stores it, so it must run before the holder's fields are touched.
 * reset nulls the same thirteen fields, after which the holder no longer refers to any row view.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class MsgSahuaAdapter$ViewHolder$$ViewInjector {
    /**
     * findRequiredView does not return null for a missing id: ButterKnife fails the lookup
     * instead, and the quoted field name only serves to describe the target in that failure. Every
     * lookup here is required, so the row layout must contain all thirteen ids. A view of the
     * wrong class would fail at the cast that follows it.
     */
    public static void inject(ButterKnife.Finder finder, MsgSahuaAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msg_main_user_icon, "field 'mainUserIcon'");
        target.mainUserIcon = (SimpleDraweeView)view;
        view = finder.findRequiredView(source, R.id.msg_main_user_name, "field 'mainUserName'");
        target.mainUserName = (TextView)view;
        view = finder.findRequiredView(source, R.id.user_msg_send_time, "field 'sendTimeView'");
        target.sendTimeView = (TextView)view;
        view = finder.findRequiredView(source, R.id.user_msg_title, "field 'userMsgTitle'");
        target.userMsgTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.msg_detail_img, "field 'msgDetailImg'");
        target.msgDetailImg = (SimpleDraweeView)view;
        view = finder.findRequiredView(source, R.id.msg_detail_title, "field 'msgDetailTitle'");
        target.msgDetailTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.msg_detail_user_nickname, "field 'msgDetailUserNickName'");
        target.msgDetailUserNickName = (TextView)view;
        view = finder.findRequiredView(source, R.id.msg_reply_detail_item, "field 'msgReplyDetailItem'");
        target.msgReplyDetailItem = (TextView)view;
        view = finder.findRequiredView(source, R.id.msg_showall, "field 'msgShowall'");
        target.msgShowall = (TextView)view;
        view = finder.findRequiredView(source, R.id.mask, "field 'maskView'");
        target.maskView = (View)view;
        view = finder.findRequiredView(source, R.id.msg_reply_item_divide_1, "field 'divide_full_width'");
        target.divide_full_width = (View)view;
        view = finder.findRequiredView(source, R.id.msg_reply_item_divide, "field 'divide_left_margin'");
        target.divide_left_margin = (View)view;
        view = finder.findRequiredView(source, R.id.delete, "field 'deleteBtn'");
        target.deleteBtn = (View)view;
    }

    /**
     * Drops the references to the row's views only; it does not touch the views themselves or any
     * listeners set on them.
     */
    public static void reset(MsgSahuaAdapter.ViewHolder target) {
        target.mainUserIcon = null;
        target.mainUserName = null;
        target.sendTimeView = null;
        target.userMsgTitle = null;
        target.msgDetailImg = null;
        target.msgDetailTitle = null;
        target.msgDetailUserNickName = null;
        target.msgReplyDetailItem = null;
        target.msgShowall = null;
        target.maskView = null;
        target.divide_full_width = null;
        target.divide_left_margin = null;
        target.deleteBtn = null;
    }
}

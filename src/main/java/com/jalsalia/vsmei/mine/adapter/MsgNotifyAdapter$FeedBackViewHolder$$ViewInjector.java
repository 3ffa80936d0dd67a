/*
 * Binds each annotated field of the feedback row holder to its view inside a row layout, and later
 * clears those fields again. ButterKnife.inject in the holder's constructor reaches inject, which
 * looks up each id under source through the finder. It casts the text views to TextView and keeps
 * the mask, both dividers and the delete view as plain View; reset sets the same eleven fields
 * back to null.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class MsgNotifyAdapter$FeedBackViewHolder$$ViewInjector {
  /**
   * findRequiredView fails on the first id missing from the layout, and the quoted field text
   * names that field in the error, so the feedback row layout must contain every one of these ids.
   */
  public static void inject(ButterKnife.Finder finder, final MsgNotifyAdapter.FeedBackViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_main_user_name, "field 'mainUserName'");
    target.mainUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_msg_send_time, "field 'sendTimeView'");
    target.sendTimeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_msg_title, "field 'userMsgTitle'");
    target.userMsgTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.msg_detail_title, "field 'msgDetailTitle'");
    target.msgDetailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.msg_reply_detail_item, "field 'msgReplyDetailItem'");
    target.msgReplyDetailItem = (TextView) view;
    view = finder.findRequiredView(source, R.id.msg_detail_showall, "field 'msgDetailShowall'");
    target.msgDetailShowall = (TextView) view;
    view = finder.findRequiredView(source, R.id.msg_msgtitle_showall, "field 'msgTitleShowall'");
    target.msgTitleShowall = (TextView) view;
    view = finder.findRequiredView(source, R.id.mask, "field 'maskView'");
    target.maskView = view;
    view = finder.findRequiredView(source, R.id.msg_reply_item_divide_1, "field 'divide_full_width'");
    target.divide_full_width = view;
    view = finder.findRequiredView(source, R.id.msg_reply_item_divide, "field 'divide_left_margin'");
    target.divide_left_margin = view;
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteBtn'");
    target.deleteBtn = view;
  }

  /**
   * Drops every view reference that inject set, so the holder keeps no views once reset has run.
   */
  public static void reset(MsgNotifyAdapter.FeedBackViewHolder target) {
    target.mainUserName = null;
    target.sendTimeView = null;
    target.userMsgTitle = null;
    target.msgDetailTitle = null;
    target.msgReplyDetailItem = null;
    target.msgDetailShowall = null;
    target.msgTitleShowall = null;
    target.maskView = null;
    target.divide_full_width = null;
    target.divide_left_margin = null;
    target.deleteBtn = null;
  }
}

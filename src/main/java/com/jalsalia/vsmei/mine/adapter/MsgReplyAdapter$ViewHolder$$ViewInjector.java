/*
 * Binds the fifteen views of a MsgReplyAdapter.ViewHolder from an inflated row, and later clears
 * them again. inject looks up each view by resource id through the ButterKnife finder and casts it
 * to the field's type. reset nulls the same fields. inject has to run before any holder field is
 * read.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsalia.vsmei.R;

public class MsgReplyAdapter$ViewHolder$$ViewInjector {
  /**
   * Here source is the row's root view. Every id is required, so findRequiredView fails with the
   * quoted field description when the layout lacks that id, instead of leaving the field null. A
   * cast fails if the id names a view of another type.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalsalia.vsmei.mine.adapter.MsgReplyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_main_user_icon, "field 'mainUserIcon'");
    target.mainUserIcon = (com.facebook.drawee.view.SimpleDraweeView) view;
    
    view = finder.findRequiredView(source, R.id.msg_main_user_name, "field 'mainUserName'");
    target.mainUserName = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.user_msg_send_time, "field 'sendTimeView'");
    target.sendTimeView = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.msg_msgtitle_showall, "field 'msgTitleShowall'");
    target.msgTitleShowall = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.user_msg_title, "field 'userMsgTitle'");
    target.userMsgTitle = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.msg_detail_img, "field 'msgDetailImg'");
    target.msgDetailImg = (com.facebook.drawee.view.SimpleDraweeView) view;
    
    view = finder.findRequiredView(source, R.id.msg_detail_title, "field 'msgDetailTitle'");
    target.msgDetailTitle = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.msg_detail_user_nickname, "field 'msgDetailUserNickName'");
    target.msgDetailUserNickName = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.msg_reply_detail_item, "field 'msgReplyDetailItem'");
    target.msgReplyDetailItem = (android.widget.TextView) view;
    
    view = finder.findRequiredView(source, R.id.msg_showall, "field 'msgShowall'");
    target.msgShowall = (android.widget.TextView) view;
    
    // The last five targets are plain View fields, so they are assigned without a cast. The
    // adapter only changes their visibility and click listeners.
    view = finder.findRequiredView(source, R.id.mask, "field 'maskView'");
    target.maskView = view;
    
    view = finder.findRequiredView(source, R.id.msg_reply_item_divide_1, "field 'divide_full_width'");
    target.divide_full_width = view;
    
    view = finder.findRequiredView(source, R.id.msg_reply_item_divide, "field 'divide_left_margin'");
    target.divide_left_margin = view;
    
    view = finder.findRequiredView(source, R.id.msg_reply_layout, "field 'replyBtn'");
    target.replyBtn = view;
    
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteBtn'");
    target.deleteBtn = view;
  }

  /**
   * Drops every reference that inject set, in the same field order, so the holder stops keeping
   * the row's views. Any field read after this call is null.
   */
  public static void reset(com.jalsalia.vsmei.mine.adapter.MsgReplyAdapter.ViewHolder target) {
    target.mainUserIcon = null;
    target.mainUserName = null;
    target.sendTimeView = null;
    target.msgTitleShowall = null;
    target.userMsgTitle = null;
    target.msgDetailImg = null;
    target.msgDetailTitle = null;
    target.msgDetailUserNickName = null;
    target.msgReplyDetailItem = null;
    target.msgShowall = null;
    target.maskView = null;
    target.divide_full_width = null;
    target.divide_left_margin = null;
    target.replyBtn = null;
    target.deleteBtn = null;
  }
}

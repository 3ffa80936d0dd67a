/*
 * Binds the standard message row holder to its views in the same way as the feedback injector, but
 * with thirteen fields. These include the sender icon, the post image, the nickname and a single
 * show-all view, none of which the feedback holder has. inject resolves each id under source and
 * casts it, the two images to SimpleDraweeView and the text fields to TextView, while reset nulls
 * all of them.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class MsgNotifyAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup must succeed: a layout without one of these ids makes findRequiredView throw,
   * naming the field in its message. A cast mismatch also surfaces here, for example if
   * msg_main_user_icon is not a SimpleDraweeView.
   */
  public static void inject(ButterKnife.Finder finder, final MsgNotifyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_main_user_icon, "field 'mainUserIcon'");
    target.mainUserIcon = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.msg_main_user_name, "field 'mainUserName'");
    target.mainUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_msg_send_time, "field 'sendTimeView'");
    target.sendTimeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_msg_title, "field 'userMsgTitle'");
    target.userMsgTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.msg_detail_img, "field 'msgDetailImg'");
    target.msgDetailImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.msg_detail_title, "field 'msgDetailTitle'");
    target.msgDetailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.msg_detail_user_nickname, "field 'msgDetailUserNickName'");
    target.msgDetailUserNickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.msg_reply_detail_item, "field 'msgReplyDetailItem'");
    target.msgReplyDetailItem = (TextView) view;
    view = finder.findRequiredView(source, R.id.msg_showall, "field 'msgShowall'");
    target.msgShowall = (TextView) view;
    // The mask, both dividers and the delete control are only shown, hidden or clicked by the
    // adapter, so they keep the plain View type.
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
   * Clears every field that inject filled, leaving the holder without view references.
   */
  public static void reset(MsgNotifyAdapter.ViewHolder target) {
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

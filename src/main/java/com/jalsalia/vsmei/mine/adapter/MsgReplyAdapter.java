/*
 * Feeds a BaseAdapter-driven list of reply messages, where each row shows the sender, send time,
 * an optional message text, a quoted reply and a card for the related post. getView reuses rows
 * through a ViewHolder kept in the view tag, sets the dividers and the edit-mode mask, and wires
 * the reply and delete buttons to the listeners. It then binds the row from a UserMsgModel whose
 * post and action details arrive as JSON strings. The expanded state of long text is stored on the
 * model itself, so a "show all" click sets a flag and rebuilds the whole list.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.JsonUtils;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.listener.DeleteMsgListener;
import com.jalsalia.vsmei.mine.listener.OnReplyClickListener;
import com.jalsalia.vsmei.mine.model.bean.UserMsgActionDetailModel;
import com.jalsalia.vsmei.mine.model.bean.UserMsgModel;
import com.jalsalia.vsmei.mine.model.bean.UserMsgPostDetailModel;

import java.util.List;

/**
 * The adapter is built with only a Context. Data, status and listeners are supplied through
 * setters and can change at any time after construction.
 */
@SuppressWarnings("ResourceType")
public class MsgReplyAdapter extends BaseAdapter {

    /**
     * Stays null until setData is called. getCount returns 0 while it is null, so getView is not
     * reached before data arrives.
     */
    private List<UserMsgModel> userMsgList ;
    /**
     * In EDIT, rows show the mask and offer only delete. Any other value shows the reply button
     * and hides the mask.
     */
    protected MyStarActivity.StatusList mStatus = MyStarActivity.StatusList.NORMAL;
    private Context mContext;

    private DeleteMsgListener deleteMsgListener;
    private OnReplyClickListener onReplyClickListener;

    public MsgReplyAdapter(Context context) {
        this.mContext = context;
    }

    public void setDeleteMsgListener(DeleteMsgListener listener) {
        deleteMsgListener = listener;
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        onReplyClickListener = listener;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show only after another
     * notify call.
     */
    public void setData(List<UserMsgModel> userMsgList) {
        this.userMsgList = userMsgList;
        notifyDataSetChanged();
    }

    /**
     * Uses notifyDataSetInvalidated rather than notifyDataSetChanged when switching between NORMAL
     * and EDIT.
     */
    public void setStatus(MyStarActivity.StatusList status) {
        mStatus = status;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return userMsgList != null ? userMsgList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.message_reply_item, null);
            // Runs on both paths with the current position, because a recycled row may now sit at
            // a different position than the one it was created for.
            UIUtils.getInstance().setTopPadding(position, convertView, 16.0F, 0);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            UIUtils.getInstance().setTopPadding(position, convertView, 16.0F, 0);
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the last row gets the full-width divider. With three messages, rows 0 and 1 show
        // the left-margin divider and row 2 shows the full one.
        if (position != userMsgList.size() - 1) {
            holder.divide_full_width.setVisibility(View.GONE);
            holder.divide_left_margin.setVisibility(View.VISIBLE);
        } else {
            holder.divide_full_width.setVisibility(View.VISIBLE);
            holder.divide_left_margin.setVisibility(View.GONE);
        }

        if (mStatus == MyStarActivity.StatusList.EDIT) {
            holder.maskView.setVisibility(View.VISIBLE);
            holder.maskView.setBackgroundColor(mContext.getResources().getColor(R.color.color_for_mask_rl_default));
            //编辑状态只提供删除功能
            holder.replyBtn.setVisibility(View.INVISIBLE);
            // A new listener is set on every bind so that it captures this row's position and not
            // the position of the row the view was recycled from. It does nothing while no
            // DeleteMsgListener is set.
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteMsgListener != null) {
                        deleteMsgListener.deleteMsg(position);
                    }
                }
            });
        } else {
            holder.maskView.setVisibility(View.INVISIBLE);
            holder.replyBtn.setVisibility(View.VISIBLE);
        }

        // The reply listener is attached in both modes, but in EDIT the button is INVISIBLE and so
        // receives no clicks.
        if (onReplyClickListener != null ) {
            holder.replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReplyClickListener.onClick(position);
                }
            });
        }

        setData(holder, userMsgList.get(position), position);
        return convertView;
    }

    /**
     * create_time is parsed with Integer.parseInt, which throws NumberFormatException on any
     * non-numeric value. When the time is absent, sendTimeView is left unchanged.
     */
    private void setData(ViewHolder holder, UserMsgModel data, int position) {
        //时间
        if (!Utils.isNull(data.getCreate_time())) {
            holder.sendTimeView.setText(DateUtil.parseMills2TimeString(Integer.parseInt(data.getCreate_time())));
        }
        //标题详情
        setPostDetail(holder, data);
        //评论详情
        setActionDetail(holder, data);

    }

    /**
     * Does nothing when action_detail is empty or does not parse. Otherwise it fills the sender
     * name, the message text, the icon and the quoted reply.
     */
    private void setActionDetail(ViewHolder holder, UserMsgModel data) {
        String action_detail = data.getAction_detail();
        if (!Utils.isNull(action_detail)) {
            UserMsgActionDetailModel model = (UserMsgActionDetailModel) JsonUtils.parseJson2Obj(action_detail, UserMsgActionDetailModel.class);
            if (model != null) {
                //昵称
                if (StringUtil.isEmpty(model.getFrom_username())) {
                    // A missing sender name is replaced by a fixed fallback label.
                    holder.mainUserName.setText("唯美会员");
                } else {
                    holder.mainUserName.setText(model.getFrom_username());
                }
                //from_content
                if (Utils.isNull(model.getFrom_content())) {
                    holder.userMsgTitle.setVisibility(View.GONE);
                } else {
                    holder.userMsgTitle.setVisibility(View.VISIBLE);
                    holder.userMsgTitle.setText(model.getFrom_content());
                    isMsgTitleNeedExpand(holder, data);
                }

                //user_icon
                if (!Utils.isNull(model.getUser_icon())) {
                    FrescoImageUtil.displayImgFromNetwork(holder.mainUserIcon, model.getUser_icon());
                }
                //to_content,to_username
                if (Utils.isNull(model.getTo_content()) && Utils.isNull(model.getTo_username())) {
                    holder.msgReplyDetailItem.setVisibility(View.GONE);
                } else {
                    holder.msgReplyDetailItem.setVisibility(View.VISIBLE);
                    // Turns a null username into "" so that createToStr can safely take its length
                    // for the span offsets.
                    String toUserName = model.getTo_username() == null ? "" : model.getTo_username();
                    holder.msgReplyDetailItem.setText(createToStr(toUserName, model.getTo_content()));
                    isNeedExpand(holder, data);
                }
            }
        }
    }

    /**
     * The text is measured as a single line at the view's paint, and that width is compared with
     * twice the usable width. Example: a 1080 px screen with dp_53 = 159 px and dp_15 = 45 px
     * gives 876 px per line, so text measuring 2000 px (more than 1752) is clamped to two lines
     * and the "show all" link appears.
     */
    private void isMsgTitleNeedExpand(final ViewHolder holder, final UserMsgModel data) {
        if (data.isMsglTitleExpand) {
            holder.userMsgTitle.setMaxLines(Integer.MAX_VALUE);
            holder.msgTitleShowall.setVisibility(View.GONE);
        } else {
            float textWidth = DeviceUtil.getScreenWidth() -
                    mContext.getResources().getDimension(R.dimen.dp_53) -
                    mContext.getResources().getDimension(R.dimen.dp_15);

            CharSequence text = holder.userMsgTitle.getText();
            float trueLength = holder.userMsgTitle.getPaint().measureText(text, 0, text.length());

            if (trueLength > textWidth * 2) {
                holder.userMsgTitle.setMaxLines(2);
                holder.msgTitleShowall.setVisibility(View.VISIBLE);
                holder.msgTitleShowall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag lives on the model, not the view, so the expanded state
                        // survives row recycling. notifyDataSetChanged rebinds the row through the
                        // isMsglTitleExpand branch with unlimited lines.
                        data.isMsglTitleExpand = true;
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.msgTitleShowall.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats R.string.msg_from_str with the username and content. The span offsets assume the
     * result starts with toUserName: for "Ann" the first color covers indices 0 to 4, and the
     * second runs from index 5 to the end.
     */
    private SpannableStringBuilder createToStr(String toUserName, String toContent) {
        SpannableStringBuilder str = new SpannableStringBuilder(mContext.getResources().getString(R.string.msg_from_str, toUserName, toContent));
        str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.weimei_font_c3)), 0,
                toUserName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.weimei_font_c2)), toUserName.length() + 2,
                str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * Does nothing when post_detail is empty or unparsable. Otherwise it sets the card title, the
     * author and the image, hiding the image when there is no cover.
     */
    private void setPostDetail(ViewHolder holder, UserMsgModel data) {
        String post_detail = data.getPost_detail();
        if (!Utils.isNull(post_detail)) {
            UserMsgPostDetailModel model = (UserMsgPostDetailModel) JsonUtils.parseJson2Obj(post_detail, UserMsgPostDetailModel.class);

            // Promotion data is copied only from the first article of posts_ext, and only when
            // that article carries extData. Otherwise the model's own values remain.
            if (model != null
                    && data.posts_ext != null
                    && data.posts_ext.article_list != null
                    && data.posts_ext.article_list.size() > 0
                    && data.posts_ext.article_list.get(0).extData != null) {
                model.system_time = data.posts_ext.article_list.get(0).system_time;
                model.weimei_promote_start = data.posts_ext.article_list.get(0).extData.weimei_promote_start;
                model.weimei_promote_start_url = data.posts_ext.article_list.get(0).extData.weimei_promote_start_url;
            }


            if (model != null) {
                // The title gets a fixed prefix when either the message type or the post's
                // type_name is "question" or "wenwen". Each side is null-checked before equals.
                if (data.getType() != null && (data.getType().equals("question") || data.getType().equals("wenwen"))
                        || (model.getType_name() != null && (model.getType_name().equals("question") || model.getType_name().equals("wenwen")))) {
                    holder.msgDetailTitle.setText("[问问]" + model.getTitle());
                } else {
                    holder.msgDetailTitle.setText(model.getTitle());
                }

                holder.msgDetailUserNickName.setText(model.getAuthor());
                if (!Utils.isNull(model.getCover_image()) ) {
                    boolean hasStart = false;

                    // The promotion image replaces the cover once system_time reaches the
                    // timestamp of weimei_promote_start. An empty start string keeps the cover.
                    if (!TextUtils.isEmpty(model.weimei_promote_start) && model.system_time >= DateUtil.getTimeStampSertime(model.weimei_promote_start)) {
                        hasStart = true;
                    }

                    holder.msgDetailImg.setVisibility(View.VISIBLE);
                    if (hasStart) {
                        FrescoImageUtil.displayImgFromNetwork(holder.msgDetailImg, model.weimei_promote_start_url);
                    } else {
                        FrescoImageUtil.displayImgFromNetwork(holder.msgDetailImg, model.getCover_image());
                    }
                } else {
                    holder.msgDetailImg.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Follows the same two-line rule as isMsgTitleNeedExpand, but also subtracts dp_128 while the
     * card image is visible. Example: 876 px minus 384 px leaves 492 px per line, so text over 984
     * px is clamped.
     */
    private void isNeedExpand(final ViewHolder holder, final UserMsgModel data) {
        if (data.isExpand()) {
            holder.msgReplyDetailItem.setMaxLines(Integer.MAX_VALUE);
            holder.msgShowall.setVisibility(View.GONE);
        } else {
            float textWidth = DeviceUtil.getScreenWidth() -
                    mContext.getResources().getDimension(R.dimen.dp_53) -
                    mContext.getResources().getDimension(R.dimen.dp_15);
            if (holder.msgDetailImg.getVisibility() == View.VISIBLE) {
                textWidth -= mContext.getResources().getDimension(R.dimen.dp_128);
            }
            CharSequence text = holder.msgReplyDetailItem.getText();
            float trueLength = holder.msgReplyDetailItem.getPaint().measureText(text, 0, text.length());

            if (trueLength > textWidth * 2) {
                holder.msgReplyDetailItem.setMaxLines(2);
                holder.msgShowall.setVisibility(View.VISIBLE);
                holder.msgShowall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting the expand flag on the model and rebuilding the list leads the
                        // next bind into the branch with unlimited lines, where the "show all"
                        // link is hidden.
                        data.setIsExpand(true);
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.msgShowall.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created once per inflated row and stored in the row's tag. ButterKnife.inject fills every
     * annotated field from rootView in the constructor, so all fields are set before getView uses
     * them.
     */
    class ViewHolder {
        @InjectView(R.id.msg_main_user_icon)        SimpleDraweeView mainUserIcon;
        @InjectView(R.id.msg_main_user_name)        TextView mainUserName;
        @InjectView(R.id.user_msg_send_time)        TextView sendTimeView;
        @InjectView(R.id.msg_msgtitle_showall)      TextView msgTitleShowall;
        @InjectView(R.id.user_msg_title)            TextView userMsgTitle;
        @InjectView(R.id.msg_detail_img)            SimpleDraweeView msgDetailImg;
        @InjectView(R.id.msg_detail_title)          TextView msgDetailTitle;
        @InjectView(R.id.msg_detail_user_nickname)  TextView msgDetailUserNickName;
        @InjectView(R.id.msg_reply_detail_item)     TextView msgReplyDetailItem;
        @InjectView(R.id.msg_showall)               TextView msgShowall;
        @InjectView(R.id.mask)                      View maskView;
        @InjectView(R.id.msg_reply_item_divide_1)   View divide_full_width;
        @InjectView(R.id.msg_reply_item_divide)     View divide_left_margin;
        @InjectView(R.id.msg_reply_layout)          View replyBtn;
        @InjectView(R.id.delete)                    View deleteBtn;

        public ViewHolder(View rootView) {
            ButterKnife.inject(this, rootView);
        }
    }
}

/*
 * Fills a list of user notification messages, choosing one of two row layouts per item: messages
 * whose action is feedback use a feedback row, and all others use a standard row. The owner passes
 * the message list through setData, an edit or normal status through setStatus, and a delete
 * listener; getView then binds each row from its UserMsgModel, parsing the JSON post and action
 * detail strings into models. Long texts are measured against an estimated width and collapsed
 * behind a show-all control. The expanded flags live on each model, so a tap flips the flag and a
 * data-set refresh rebinds that row expanded.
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
import com.jalsalia.vsmei.mine.model.bean.UserMsgActionDetailModel;
import com.jalsalia.vsmei.mine.model.bean.UserMsgModel;
import com.jalsalia.vsmei.mine.model.bean.UserMsgPostDetailModel;

import java.util.List;

public class MsgNotifyAdapter extends BaseAdapter {
    private Context mContext;
    private String action;
    /**
     * EDIT, set through setStatus, shows the mask and wires the delete control on standard rows;
     * any other value hides the mask. Starts as NORMAL.
     */
    protected MyStarActivity.StatusList mStatus = MyStarActivity.StatusList.NORMAL;
    private DeleteMsgListener deleteMsgListener;

    /**
     * Holds the list passed to setData by reference; it stays null until then, which getCount
     * reports as zero rows.
     */
    private List<UserMsgModel> userMsgList;

    public MsgNotifyAdapter(Context ctx, String action) {
        this.mContext = ctx;
        this.action = action;
    }

    public void setDeleteMsgListener(DeleteMsgListener deleteMsgListener) {
        this.deleteMsgListener = deleteMsgListener;
    }

    /**
     * Replaces the whole list and asks the attached list view to redraw; passing null empties the
     * list.
     */
    public void setData(List<UserMsgModel> userMsgList) {
        this.userMsgList = userMsgList;
        notifyDataSetChanged();
    }

    /**
     * 设置状态
     */
    public void setStatus(MyStarActivity.StatusList statu) {
        // getNormalView reads mStatus on every bind, so notifying here makes the rows bind again
        // under the new status.
        mStatus = statu;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position must lie within the list given to setData. The message's own action string
        // is compared with equals, so each message needs a non-null action.
        UserMsgModel data = userMsgList.get(position);
        if (data.getAction().equals("feedback")) {
            return getFeedBacklView(position, convertView, parent, data);
        } else {
            return getNormalView(position, convertView, parent, data);
        }

    }

    /**
     * Binds a feedback row: the send time, the message content as its title, and the user's own
     * feedback text taken from the post_detail JSON behind a fixed label. Unlike the standard row,
     * it sets no dividers, mask or delete handler.
     */
    private View getFeedBacklView(int position, View convertView, ViewGroup parent, final UserMsgModel data) {
        View view;
        FeedBackViewHolder holder;
        if (convertView == null || convertView.getTag() != null || !(convertView.getTag() instanceof FeedBackViewHolder)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.message_notify_feedback_item, null);
            // Top padding comes from UIUtils keyed by position with 16 as the amount, and both
            // branches apply it, because a row may be bound at a different position each time.
            UIUtils.getInstance().setTopPadding(position, view, 16f, 0);
            holder = new FeedBackViewHolder(view);
            view.setTag(holder);
        } else {
            UIUtils.getInstance().setTopPadding(position, convertView, 16f, 0);
            view = convertView;
            holder = (FeedBackViewHolder) view.getTag();
        }


        if (!Utils.isNull(data.getCreate_time())) {
            // create_time is a number string parsed with Integer.parseInt before formatting;
            // non-digits or a value outside int range make parseInt throw NumberFormatException,
            // which is not caught here.
            holder.sendTimeView.setText(DateUtil.parseMills2TimeString(Integer.parseInt(data.getCreate_time())));
        }
        holder.userMsgTitle.setText(data.getContent());

        String post_detail = data.getPost_detail();
        UserMsgPostDetailModel userMsgPostDetailModel = null;
        // A malformed post_detail is swallowed and leaves the model null, so the detail title
        // keeps whatever text the view already had.
        try {
            userMsgPostDetailModel = (UserMsgPostDetailModel) JsonUtils.parseJson2Obj(post_detail, UserMsgPostDetailModel.class);
        } catch (Exception e) {

        }
        if (userMsgPostDetailModel != null) {
            holder.msgDetailTitle.setText("我的意见反馈：" + userMsgPostDetailModel.getContent());
        }

        // Both checks measure the text just set, so they must run after the setText calls above.
        isMsgTitleNeedExpand(holder, data);
        isMsgDetailNeedExpand(holder, data);
        return view;
    }

    /**
     * 显示全部：TextView
     * <p/>
     * 可用宽度：matchparent - 左侧margin(53dp) - 右边距（15dp）
     * 超过两行时折叠
     */
    private void isMsgTitleNeedExpand(FeedBackViewHolder holder, final UserMsgModel data) {
        // The expanded state is read from the model rather than the holder, so it survives row
        // reuse. For the collapsed branch: with a 1080 px screen and dp_53 and dp_15 resolving to
        // 159 and 45 px, maxWidth is 876. A title measuring 2000 px on one line exceeds 1752, so
        // it is cut to two lines and the show-all control appears.
        if (data.isMsglTitleExpand) {
            holder.userMsgTitle.setMaxLines(Integer.MAX_VALUE);
            holder.msgTitleShowall.setVisibility(View.GONE);
        } else {
            float maxWidth = DeviceUtil.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_53) - mContext.getResources().getDimension(R.dimen.dp_15);
            CharSequence string = holder.userMsgTitle.getText();
            // measureText gives the single-line width of the whole string, so comparing it with
            // maxWidth times the line limit estimates the wrapped line count without a layout
            // pass.
            float trueLength = holder.userMsgTitle.getPaint().measureText(string, 0, string.length());
            if (trueLength > maxWidth * 2) {
                holder.userMsgTitle.setMaxLines(2);
                holder.msgTitleShowall.setVisibility(View.VISIBLE);
                holder.msgTitleShowall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the flag on the model and refreshing rebinds this row through
                        // the expanded branch, which lifts the line limit and hides the control.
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
     * Uses the same scheme for the feedback text, but with a three-line limit and one more dp_15
     * taken off the width. With the sample values above, maxWidth becomes 831, so text wider than
     * 2493 px is collapsed.
     */
    private void isMsgDetailNeedExpand(FeedBackViewHolder holder, final UserMsgModel data) {
        if (data.isMsgDetailTitleExpand) {
            holder.msgDetailTitle.setMaxLines(Integer.MAX_VALUE);
            holder.msgDetailShowall.setVisibility(View.GONE);
        } else {
            float maxWidth;
            maxWidth = DeviceUtil.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_53) - mContext.getResources().getDimension(R.dimen.dp_15) - mContext.getResources().getDimension(R.dimen.dp_15);

            CharSequence string = holder.msgDetailTitle.getText();
            float trueLength = holder.msgDetailTitle.getPaint().measureText(string, 0, string.length());
            if (trueLength > maxWidth * 3) {
                holder.msgDetailTitle.setMaxLines(3);
                holder.msgDetailShowall.setVisibility(View.VISIBLE);
                holder.msgDetailShowall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.isMsgDetailTitleExpand = true;
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.msgDetailShowall.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Binds a standard message row: the dividers, the edit-mode mask and delete handler, and then
     * the message content through setData.
     */
    private View getNormalView(final int position, View convertView, ViewGroup parent, final UserMsgModel data) {
        View view;
        ViewHolder holder;
        if (convertView == null || convertView.getTag() != null || !(convertView.getTag() instanceof ViewHolder)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.message_notify_item, null);
            UIUtils.getInstance().setTopPadding(position, view, 16f, 0);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            UIUtils.getInstance().setTopPadding(position, convertView, 16f, 0);
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Only the last row shows the full-width divider; every other row shows the indented one,
        // so the list ends with a full rule.
        if (position != userMsgList.size() - 1) {
            holder.divide_full_width.setVisibility(View.GONE);
            holder.divide_left_margin.setVisibility(View.VISIBLE);
        } else {
            holder.divide_full_width.setVisibility(View.VISIBLE);
            holder.divide_left_margin.setVisibility(View.GONE);
        }

        // In edit mode the mask covers the row, and the delete control reports the position
        // captured in this bind to the listener. If no listener has been set, taps do nothing.
        if (mStatus == MyStarActivity.StatusList.EDIT) {
            holder.maskView.setVisibility(View.VISIBLE);
            holder.maskView.setBackgroundColor(mContext.getResources().getColor(R.color.color_for_mask_rl_default));
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteMsgListener != null) {
                        deleteMsgListener.deleteMsg(position);
                    }
                }
            });
        } else {
            // INVISIBLE keeps the mask's space in the layout, unlike GONE.
            holder.maskView.setVisibility(View.INVISIBLE);

        }
        setData(holder, data);
        return view;
    }

    /**
     * Post detail runs before action detail because isNeedExpand, reached from setActionDetail,
     * reads the post image visibility that setPostDetail sets.
     */
    private void setData(ViewHolder holder, final UserMsgModel data) {
        if (!Utils.isNull(data.getCreate_time())) {
            // Same number-string parsing as the feedback row; a non-numeric create_time throws
            // NumberFormatException from parseInt.
            holder.sendTimeView.setText(DateUtil.parseMills2TimeString(Integer.parseInt(data.getCreate_time())));
        }
        setPostDetail(holder, data);
        setActionDetail(holder, data);
    }

    /**
     * 设置ActionDetail
     */
    private void setActionDetail(ViewHolder holder, UserMsgModel data) {
        String action_detail = data.getAction_detail();
        String strType = "";
        // A missing or empty type counts as 资讯. Any other type leaves strType empty.
        if ("question".equals(data.getType()) || "wenwen".equals(data.getType())) {
            strType = "问问";
        } else if ("comment".equals(data.getType())) {
            strType = "评论";
        } else if ("article".equals(data.getType())) {
            strType = "资讯";
        } else if ("popularize_message".equals(data.getType())) {
            strType = data.getContent();
        } else if (StringUtil.isEmpty(data.getType())) {
            strType = "资讯";
        }
        // The action chooses the title wording, built around strType; for example, action
        // highlight with type comment gives 恭喜！您的评论被选为精华评论. The pass action is matched together
        // with the type, and an action that matches none of these branches leaves the title text
        // unchanged.
        if (data.getAction().equals("top")) {
            holder.userMsgTitle.setText("恭喜！您的" + strType + "被置顶了");
        } else if (data.getAction().equals("collection")) {
            holder.userMsgTitle.setText("恭喜！您的" + strType + "被收藏了");
        } else if (data.getAction().equals("highlight")) {
            holder.userMsgTitle.setText("恭喜！您的" + strType + "被选为精华" + strType);
        }else if(data.getAction().equals("pass")&&"article".equals(data.getType())){
            holder.userMsgTitle.setText("恭喜！您的申请已经通过");
        }else if(data.getAction().equals("pass")&&"evaluate".equals(data.getType())){
            holder.userMsgTitle.setText("你参与的唯美投票活动奖品已发出，敬请期待！");
        }else if(data.getAction().equals("pass")&&"weimei_activity".equals(data.getType())){
            holder.userMsgTitle.setText("恭喜！你申请的唯美试用成功啦");
        }else if(data.getAction().equals("popularize_message")){
            holder.userMsgTitle.setText(strType);
        }
        // The title is made visible whichever branch ran above.
        holder.userMsgTitle.setVisibility(View.VISIBLE);
        if (!Utils.isNull(action_detail)) {

            // A null parse result skips both the icon update and the reply text update.
            UserMsgActionDetailModel userMsgActionDetailModel = (UserMsgActionDetailModel) JsonUtils.parseJson2Obj(action_detail, UserMsgActionDetailModel.class);
            if (userMsgActionDetailModel != null) {
                if (!Utils.isNull(userMsgActionDetailModel.getUser_icon())) {
                    FrescoImageUtil.displayImgFromNetwork(holder.mainUserIcon, userMsgActionDetailModel.getUser_icon());
                }
                // The reply line is hidden only when both the recipient name and the content are
                // empty by Utils.isNull. Otherwise a missing name becomes an empty string, so
                // createToStr can take its length.
                if (Utils.isNull(userMsgActionDetailModel.getTo_content()) && Utils.isNull(userMsgActionDetailModel.getTo_username())) {
                    holder.msgReplyDetailItem.setVisibility(View.GONE);
                } else {
                    holder.msgReplyDetailItem.setVisibility(View.VISIBLE);
                    String toUserName = userMsgActionDetailModel.getTo_username();
                    holder.msgReplyDetailItem.setText(createToStr(toUserName == null ? "" : toUserName, userMsgActionDetailModel.getTo_content()));
                    // Runs after setText so that the measured text is the reply just built.
                    isNeedExpand(holder, data);
                }

            }

        }


    }


    /**
     * Formats msg_from_str with the recipient name and content and colours it in two spans, which
     * assumes the formatted text starts with the name. For a name of length 3, the first colour
     * covers indices 0 to 3 and the second runs from index 5 to the end, leaving index 4 in the
     * default colour.
     */
    private SpannableStringBuilder createToStr(String toUserName, String toContent) {
        SpannableStringBuilder str = new SpannableStringBuilder(mContext.getResources().getString(R.string.msg_from_str, toUserName, toContent));
        str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.weimei_font_c3)), 0, toUserName.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.weimei_font_c2)), toUserName.length() + 2, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * 设置PostDetail
     */
    private void setPostDetail(ViewHolder holder, UserMsgModel data) {
        // A missing post_detail or a JSON parse failure leaves the detail title, nickname and
        // image as they were.
        String post_detail = data.getPost_detail();
        if (Utils.isNull(post_detail)) {
            return;
        }
        UserMsgPostDetailModel userMsgPostDetailModel;
        try {
            userMsgPostDetailModel = (UserMsgPostDetailModel) JsonUtils.parseJson2Obj(post_detail, UserMsgPostDetailModel.class);
        } catch (Exception e) {
            return;
        }
        // Promotion data is copied from the first attached article only when the whole chain down
        // to its extData is present; otherwise the model keeps the values it got from parsing.
        if (userMsgPostDetailModel != null && data.posts_ext!=null && data.posts_ext.article_list!=null&&data.posts_ext.article_list.size()>0
                &&data.posts_ext.article_list.get(0).extData!=null){
            userMsgPostDetailModel.system_time = data.posts_ext.article_list.get(0).system_time;
            userMsgPostDetailModel.weimei_promote_start = data.posts_ext.article_list.get(0).extData.weimei_promote_start;
            userMsgPostDetailModel.weimei_promote_start_url = data.posts_ext.article_list.get(0).extData.weimei_promote_start_url;
        }
        if (userMsgPostDetailModel != null) {
            // The [问问] prefix applies when either the message type or the post's own type_name is
            // question or wenwen. The null checks on both sides keep equals from being called on
            // null.
            if ((data.getType()!=null&&(data.getType().equals("question") || data.getType().equals("wenwen")))
                    ||
                    (userMsgPostDetailModel.getType_name()!=null&&(userMsgPostDetailModel.getType_name().equals("question") || userMsgPostDetailModel.getType_name().equals("wenwen")))) {
                holder.msgDetailTitle.setText("[问问]"+userMsgPostDetailModel.getTitle());
            } else {
                holder.msgDetailTitle.setText(userMsgPostDetailModel.getTitle());
            }
            holder.msgDetailUserNickName.setText(userMsgPostDetailModel.getAuthor());
            if (!Utils.isNull(userMsgPostDetailModel.getCover_image())) {
                boolean hasStart = false;
                // The promotion image replaces the cover once system_time has reached the start
                // time converted by DateUtil.getTimeStampSertime. For example, a system_time of
                // 1000 against a converted start of 900 picks weimei_promote_start_url, while an
                // empty start keeps the cover image.
                if (!TextUtils.isEmpty(userMsgPostDetailModel.weimei_promote_start)) {
                    if (userMsgPostDetailModel.system_time >= DateUtil.getTimeStampSertime(userMsgPostDetailModel.weimei_promote_start)) {
                        hasStart = true;
                    }
                }

                holder.msgDetailImg.setVisibility(View.VISIBLE);
                if (hasStart) {
                    FrescoImageUtil.displayImgFromNetwork(holder.msgDetailImg, userMsgPostDetailModel.weimei_promote_start_url);
                } else {
                    FrescoImageUtil.displayImgFromNetwork(holder.msgDetailImg, userMsgPostDetailModel.getCover_image());
                }
            } else {
                // Hiding the image here also widens the space that isNeedExpand allows for the
                // reply line.
                holder.msgDetailImg.setVisibility(View.GONE);

            }
        }


    }

    /**
     * 是否需要展开
     * <p/>
     * 可用宽度：matchparent - 左侧margin(53dp) - 右边距（15dp）
     * 有图时再减去图片（128dp）
     */
    private void isNeedExpand(ViewHolder holder, final UserMsgModel data) {
        if (data.isExpand()) {
            holder.msgReplyDetailItem.setMaxLines(Integer.MAX_VALUE);
            holder.msgShowall.setVisibility(View.GONE);
        } else {
            float maxWidth;
            maxWidth = DeviceUtil.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_53) - mContext.getResources().getDimension(R.dimen.dp_15);

            // A visible post image takes dp_128 more off the width. With the sample values from
            // isMsgTitleNeedExpand and dp_128 at 384 px, maxWidth drops from 876 to 492, so
            // replies wider than 984 px collapse to two lines.
            if (holder.msgDetailImg.getVisibility() == View.VISIBLE) {
                maxWidth = maxWidth - mContext.getResources().getDimension(R.dimen.dp_128);
            }
            CharSequence string = holder.msgReplyDetailItem.getText();
            float trueLength = holder.msgReplyDetailItem.getPaint().measureText(string, 0, string.length());
            if (trueLength > maxWidth * 2) {
                holder.msgReplyDetailItem.setMaxLines(2);
                holder.msgShowall.setVisibility(View.VISIBLE);
                holder.msgShowall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag goes through the model's setter, and the refresh rebinds the
                        // row with no line limit.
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
     * Holder for standard rows, stored as the row's tag; ButterKnife.inject in the constructor
     * fills the annotated fields from the inflated view.
     */
    class ViewHolder {
        @InjectView(R.id.msg_main_user_icon)
        SimpleDraweeView mainUserIcon;
        @InjectView(R.id.msg_main_user_name)
        TextView mainUserName;
        @InjectView(R.id.user_msg_send_time)
        TextView sendTimeView;
        @InjectView(R.id.user_msg_title)
        TextView userMsgTitle;
        @InjectView(R.id.msg_detail_img)
        SimpleDraweeView msgDetailImg;
        @InjectView(R.id.msg_detail_title)
        TextView msgDetailTitle;
        @InjectView(R.id.msg_detail_user_nickname)
        TextView msgDetailUserNickName;
        @InjectView(R.id.msg_reply_detail_item)
        TextView msgReplyDetailItem;
        @InjectView(R.id.msg_showall)
        TextView msgShowall;


        @InjectView(R.id.mask)
        View maskView;
        @InjectView(R.id.msg_reply_item_divide_1)
        View divide_full_width;
        @InjectView(R.id.msg_reply_item_divide)
        View divide_left_margin;
        @InjectView(R.id.delete)
        View deleteBtn;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for feedback rows: it has no sender icon, post image or nickname field, but has
     * separate show-all controls for the title and the feedback text.
     */
    class FeedBackViewHolder {
        @InjectView(R.id.msg_main_user_name)
        TextView mainUserName;
        @InjectView(R.id.user_msg_send_time)
        TextView sendTimeView;
        @InjectView(R.id.user_msg_title)
        TextView userMsgTitle;
        @InjectView(R.id.msg_detail_title)
        TextView msgDetailTitle;
        @InjectView(R.id.msg_reply_detail_item)
        TextView msgReplyDetailItem;
        @InjectView(R.id.msg_detail_showall)
        TextView msgDetailShowall;
        @InjectView(R.id.msg_msgtitle_showall)
        TextView msgTitleShowall;


        @InjectView(R.id.mask)
        View maskView;
        @InjectView(R.id.msg_reply_item_divide_1)
        View divide_full_width;
        @InjectView(R.id.msg_reply_item_divide)
        View divide_left_margin;
        @InjectView(R.id.delete)
        View deleteBtn;

        public FeedBackViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}

/*
 * Shows a list of "flower received" user messages, one row per UserMsgModel, with an edit mode
 * that overlays a mask and routes delete taps to a listener. getView inflates or reuses a row and
 * picks the divider and mask. It then calls setData, which fills the icon and time, then
 * setPostDetail, then setActionDetail. The post and action details arrive as JSON strings on each
 * model and are parsed on every bind. The reply text can be collapsed to two lines, and an expand
 * flag stored on the model survives rebinding.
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

public class MsgSahuaAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference, as passed to setData; it stays null until setData is
     * called.
     */
    private List<UserMsgModel> userMsgList;

    private Context mContext;

    private DeleteMsgListener deleteMsgListener;

    /**
     * NORMAL or EDIT; read on every bind to decide whether the mask and delete handler are
     * applied.
     */
    protected MyStarActivity.StatusList mStatus = MyStarActivity.StatusList.NORMAL;

    public MsgSahuaAdapter(Context ctx){
        this.mContext = ctx;

    }

    public void setDeleteMsgListener(DeleteMsgListener listener) {
        this.deleteMsgListener = listener;
    }

    /**
     * A null list is accepted and simply gives a count of zero. Later changes to the same list
     * only appear after another notify call.
     */
    public void setData(List<UserMsgModel> userMsgList) {
        this.userMsgList = userMsgList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userMsgList != null ? userMsgList.size() : 0;
    }

    /**
     * Rows are bound again with the new mode after the observers are told the data set is
     * invalidated.
     */
    public void setStatus(MyStarActivity.StatusList status) {
        mStatus = status;
        notifyDataSetInvalidated();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter: getItem always returns null and every id is
        // 0, so rows are identified only by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_sahua_item,null);

            // Top padding depends on position and is reapplied on reuse too, because a recycled
            // row may come from a different position.
            UIUtils.getInstance().setTopPadding(position, convertView, 16f, 0f);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            UIUtils.getInstance().setTopPadding(position, convertView, 16f, 0f);
            holder = (ViewHolder) convertView.getTag();
        }

        // Every row but the last uses the indented divider; the last uses the full-width one. With
        // three messages, positions 0 and 1 get the indented divider and position 2 the full one.
        if(position != (userMsgList.size()-1) ) {
            holder.divide_full_width.setVisibility(View.GONE);
            holder.divide_left_margin.setVisibility(View.VISIBLE);
        } else {
            holder.divide_full_width.setVisibility(View.VISIBLE);
            holder.divide_left_margin.setVisibility(View.GONE);
        }

        if(mStatus == MyStarActivity.StatusList.EDIT) {

            holder.maskView.setVisibility(View.VISIBLE);
            holder.maskView.setBackgroundColor(mContext.getResources().getColor(R.color.color_for_mask_rl_default));
            // The listener captures this bind's position, so a recycled row reports the position
            // it was most recently bound to.
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteMsgListener != null) {
                        deleteMsgListener.deleteMsg(position);
                    }
                }
            });

        } else {
            holder.maskView.setVisibility(View.INVISIBLE);
        }

        // Fills the content after the mask and divider are chosen; this calls the private
        // two-argument overload, not the public setData.
        setData(holder, userMsgList.get(position));

        return convertView;
    }

   private void setData(ViewHolder holder, UserMsgModel data) {
       // This icon may be replaced later in setActionDetail when the action detail carries its own
       // icon.
       if( !Utils.isNull(data.getUser_icon())) {
           FrescoImageUtil.displayImgFromNetwork(holder.mainUserIcon, data.getUser_icon());
       }

       if( !Utils.isNull(data.getCreate_time())) {
           // create_time must be a numeric string that fits an int; anything else makes
           // Integer.parseInt throw NumberFormatException.
           holder.sendTimeView.setText(DateUtil.parseMills2TimeString(Integer.parseInt(data.getCreate_time())));
       }

       // Post detail must be bound first: isNeedExpand, reached from setActionDetail, reads
       // msgDetailImg's visibility, which setPostDetail sets.
       setPostDetail(holder, data);
       setActionDetail(holder, data);
   }

    /**
     * Parses the action detail JSON into the sender name, the title, an optional icon and the
     * quoted reply text, then decides whether that text collapses.
     */
    private void setActionDetail(ViewHolder holder, final UserMsgModel data) {
        String action_detail = data.getAction_detail();
        if( !Utils.isNull(action_detail) ) {
            UserMsgActionDetailModel model  = (UserMsgActionDetailModel)JsonUtils.parseJson2Obj(action_detail, UserMsgActionDetailModel.class);
            // A failed parse or a blank sender name falls back to a fixed default name, so the
            // name field is never left with stale text.
            if(model == null || StringUtil.isEmpty(model.getFrom_username())){
                holder.mainUserName.setText("唯美会员");
            }else{
                holder.mainUserName.setText(model.getFrom_username());
            }
            if(model != null){
                holder.userMsgTitle.setText("有用户给我送了朵花");
                holder.userMsgTitle.setVisibility(View.VISIBLE);
                if( !Utils.isNull(model.getUser_icon())) {
                    FrescoImageUtil.displayImgFromNetwork(holder.mainUserIcon, model.getUser_icon());
                }
                // With neither a reply target name nor reply content there is nothing to quote, so
                // the reply line is hidden and the expand check is skipped.
                if (Utils.isNull(model.getTo_content()) && Utils.isNull(model.getTo_username())) {
                    holder.msgReplyDetailItem.setVisibility(View.GONE);
                    return;
                } else {
                    holder.msgReplyDetailItem.setVisibility(View.VISIBLE);
                }

                // A null target name becomes an empty string so that createToStr can use its
                // length for the span offsets.
                holder.msgReplyDetailItem.setText(createToStr(model.getTo_username() == null ? "" : model.getTo_username(),model.getTo_content()));
                isNeedExpand(holder, data);
            }
        }
    }

    /**
     * Formats the reply line from a string resource, then colours two ranges of it: one colour for
     * the characters up to the target name's length plus one, another from the name's length plus
     * two to the end. For the name "Ann" (length 3) the first span covers 0 to 4 exclusive, and
     * the second runs from 5 to the end. Index 4 gets neither colour.
     */
    private SpannableStringBuilder createToStr(String toUserName, String toContent) {
        String replyStr = mContext.getResources().getString(R.string.msg_from_str, toUserName, toContent);
        SpannableStringBuilder str = new SpannableStringBuilder(replyStr);
        str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.weimei_font_c3)), 0, toUserName.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.weimei_font_c2)), toUserName.length()+2, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * Parses the post detail JSON to fill the title, author and image, after merging promotion
     * timing from the first attached article.
     */
    private void setPostDetail(ViewHolder holder, final UserMsgModel data) {
        String post_detail = data.getPost_detail();
        if( !Utils.isNull(post_detail) ) {
            UserMsgPostDetailModel model;
            model = (UserMsgPostDetailModel)JsonUtils.parseJson2Obj(post_detail, UserMsgPostDetailModel.class);

            // Only the first article is consulted, and only when it has extData. Otherwise the
            // model keeps whatever promotion fields the JSON itself gave.
            if( model != null && data.posts_ext != null && data.posts_ext.article_list != null ) {

                if (data.posts_ext.article_list.size() > 0) {
                    if (data.posts_ext.article_list.get(0).extData != null) {
                        model.system_time = data.posts_ext.article_list.get(0).system_time;
                        model.weimei_promote_start = data.posts_ext.article_list.get(0).extData.weimei_promote_start;
                        model.weimei_promote_start_url = data.posts_ext.article_list.get(0).extData.weimei_promote_start_url;
                    }
                }
            }
            if( model != null ) {
                // Either the message type or the post's type_name being "question" or "wenwen"
                // adds the bracketed prefix to the title.
                if( (data.getType() != null && (data.getType().equals("question") || data.getType().equals("wenwen")))
                        || (model.getType_name() != null && (model.getType_name().equals("question") || model.getType_name().equals("wenwen")))) {
                    holder.msgDetailTitle.setText("[问问]"+model.getTitle());
                } else {
                    holder.msgDetailTitle.setText(model.getTitle());
                }
                holder.msgDetailUserNickName.setText(model.getAuthor());
                // No cover image hides the image entirely, even when a promotion image exists.
                if( !Utils.isNull(model.getCover_image()) ) {

                    boolean hasStart = false;
                    // The promotion image is chosen only when a start time is set and system_time
                    // has reached it. For example, with system_time 1000 and a parsed start of
                    // 900, hasStart is true.
                    if (!TextUtils.isEmpty(model.weimei_promote_start) && model.system_time >= DateUtil.getTimeStampSertime(model.weimei_promote_start)) {//开始
                        hasStart = true;
                    }
                    holder.msgDetailImg.setVisibility(View.VISIBLE);
                    if (hasStart) {//开始

                        FrescoImageUtil.displayImgFromNetwork(holder.msgDetailImg,model.weimei_promote_start_url);

                    } else {//没开始

                        FrescoImageUtil.displayImgFromNetwork(holder.msgDetailImg,model.getCover_image());

                    }


                } else {
                    holder.msgDetailImg.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Collapses long reply text to two lines with a "show all" control, unless the model is
     * already marked expanded.
     */
    private void isNeedExpand(final ViewHolder holder, final UserMsgModel data) {
        if(data.isExpand()) {
            holder.msgReplyDetailItem.setMaxLines(Integer.MAX_VALUE);
            holder.msgShowall.setVisibility(View.GONE);

        } else {


            // Estimated width of one text line: screen width less two fixed margins, and less the
            // image column too when the post image is shown.
            float w = (float) (DeviceUtil.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp_53) - mContext.getResources().getDimension(R.dimen.dp_15));
            if( holder.msgDetailImg.getVisibility() == View.VISIBLE ) {
                w = (float) (w - mContext.getResources().getDimension(R.dimen.dp_128));
            }
            CharSequence text = holder.msgReplyDetailItem.getText();
            float trueLength = holder.msgReplyDetailItem.getPaint().measureText(text, 0, text.length());
            // Text wider than two full lines is collapsed. With an available width of 300px, text
            // measuring 650px exceeds 600, so it is capped at 2 lines.
            if(trueLength > 2*w) {
                holder.msgReplyDetailItem.setMaxLines(2);
                holder.msgShowall.setVisibility(View.VISIBLE);
                holder.msgShowall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag lives on the model, so the refresh binds this row again through
                        // the expanded branch.
                        data.setIsExpand(true);
                        MsgSahuaAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                holder.msgShowall.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Field names and ids must match the lookups in the injector that fills them.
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


        public ViewHolder(View rootView) {
            ButterKnife.inject(this,rootView);

        }
    }

}

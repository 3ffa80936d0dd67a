/*
 * Shows a list of CircleListItemModel entries as rows, each with a cover image, title, two count
 * texts, a type icon, a video flag and a row of tags. setData installs a copy of the list,
 * setStatus switches between normal and edit display, and getView binds one model to a recycled
 * row through its ViewHolder. Image and row taps go to the ItemClickListener, the edit-mode delete
 * button goes to the DelItemListener, and tag taps open HotDetailActivity.
 */
package com.jalsalia.vsmei.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.UIUtils;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.circle.control.CircleSpecialListController;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.search.activity.HotDetailActivity;
import com.jalsalia.vsmei.search.model.cachebean.HotKeySelectCacheBean;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

import java.util.ArrayList;

public class StarNewsAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setData; getData hands out this same list, not a
     * copy.
     */
    private ArrayList<CircleListItemModel> mDataList = new ArrayList<CircleListItemModel>();
    private Context mContext;
    private ItemClickListener mItemClickListener;
    private DelItemListener delItemListener;
    /**
     * Read on every bind: EDIT shows the mask and its delete button, and any other value hides the
     * mask.
     */
    protected MyStarActivity.StatusList mStatus = MyStarActivity.StatusList.NORMAL;

    public StarNewsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * ArrayList.clone makes a shallow copy, so later adds or removes on the caller's list leave
     * the rows unchanged until setData runs again, while the model objects themselves stay shared.
     */
    public void setData(ArrayList<CircleListItemModel> data) {
        mDataList = (ArrayList) data.clone();
        notifyDataSetChanged();
    }

    public void setDelItemLis(DelItemListener lis) {
        this.delItemListener = lis;
    }

    /**
     * Notifies observers so the rows are bound again and pick up the new mask state.
     */
    public void setStatus(MyStarActivity.StatusList status) {
        this.mStatus = status;
        notifyDataSetInvalidated();
    }

    public ArrayList<CircleListItemModel> getData() {
        return mDataList;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder kept in
        // the view's tag is reused, so every field below has to be set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_star_news, null);
            UIUtils.getInstance().setTopPadding(position, convertView);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            UIUtils.getInstance().setTopPadding(position, convertView);
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset because a reused holder still carries the tag width summed for its previous item.
        holder.linlayTagWidth = 0;

        CircleListItemModel model = mDataList.get(position);

        String imgUrl = model.imgurl;
        boolean isVideo = model.isVideo;
        String titleType = model.titleType;
        String newsTitle = model.title;
        String pv = model.weiguan;
        String sh = model.zan;
        int status = model.status;

        // The promotion image is used only when a start string is present and model.system_time
        // has reached the time DateUtil parses from it; otherwise imgurl is shown.
        boolean bStart = false;
        // once the promotion has started, show the promotion image instead
        if (!TextUtils.isEmpty(model.extData.weimei_promote_start)) {
            long start = DateUtil.getTimeStampSertime(model.extData.weimei_promote_start);
            if (model.system_time >= start) {
                bStart = true;
            }
        }

        if (bStart) {
            FrescoImageUtil.displayImgWithProgressive(holder.img, model.extData.weimei_promote_start_url);
        } else {
            FrescoImageUtil.displayImgWithProgressive(holder.img, imgUrl);
        }

        if (isVideo) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onImgClick(position);
                }
            }
        });
        // A tap anywhere else on the row reports onDescClick, because the image's own listener
        // handles taps on the image.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onDescClick(position);
                }
            }
        });

        // A null or empty value becomes an empty string, so a reused row shows blank instead of
        // keeping the previous item's text.
        holder.titIntro.setText(TextUtils.isEmpty(newsTitle) ? "" : newsTitle);

        holder.pvNum.setText(TextUtils.isEmpty(pv) ? "" : pv);

        holder.huaNum.setText(TextUtils.isEmpty(sh) ? "" : sh);


        int typeHeadImg = CircleSpecialListController.getArticleTypeResId(model.titleType);
        if (typeHeadImg != 0) {
            holder.articleTypeIcon.setImageResource(typeHeadImg);
            holder.articleTypeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.articleTypeIcon.setVisibility(View.GONE);
        }

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onImgClick(position);
                }
            }
        });

        // The delete listener captures this bind's position, so it deletes the item the row shows
        // now.
        if (mStatus == MyStarActivity.StatusList.EDIT) {
            holder.mask.setVisibility(View.VISIBLE);
            holder.mask.setBackgroundColor(mContext.getResources().getColor(R.color.color_for_mask_rl_default));
            holder.deleteMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    delItemListener.delListItem(position);
                }
            });
        } else {
            holder.mask.setVisibility(View.INVISIBLE);
        }
        // Old tag views are removed first because the row may be a recycled one.
        holder.linlayTag.removeAllViews();
        if (model.tag == null || model.tag.size() == 0) {
            holder.linlayTag.setVisibility(View.GONE);
        } else {
            holder.linlayTag.setVisibility(View.VISIBLE);
            // Tags are tried in list order until addTag pins linlayTagWidth to the screen width,
            // and after that every remaining tag is skipped.
            for (int i = 0; i < model.tag.size(); i++) {
                if (holder.linlayTagWidth < DeviceUtil.getScreenWidth())
                    addTag(model.tag.get(i), holder);
            }

        }
        return convertView;

    }

    /**
     * Adds one tag as a TextView to the holder's tag row and keeps a running width. Tags whose
     * attribute Utils.isNull reports, or that are neither hot nor common, are skipped without
     * being counted. For example, with a 1080 px screen and 30 px margins, tags of 450 and 400 px
     * bring the width to 480 and then 910. A third tag of 200 px would reach 1140, so it is not
     * added, and the width is set to 1080, which ends the loop in getView.
     */
    private void addTag(HotKeyResult.DataEntity.TagListEntity tag, ViewHolder holder) {
        LinearLayout layout = holder.linlayTag;
        if (Utils.isNull(tag.getAttribute())) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_10);
        TextView tv = null;
        if (tag.getAttribute().equals("hot")) {
            tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.news_hotkey_highlight, null);
        }
        if (tag.getAttribute().equals("common")) {
            tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.news_hotkey_normal, null);
        }
        if (tv == null) {
            return;
        }
        tv.setText("#" + tag.getName());


        // stop adding tags once the row is as wide as the screen
        tv.measure(0, 0);
        holder.linlayTagWidth += params.leftMargin + tv.getMeasuredWidth();
        if (holder.linlayTagWidth >= DeviceUtil.getScreenWidth()) {
            holder.linlayTagWidth = DeviceUtil.getScreenWidth();
        } else {
            tv.setOnClickListener(hotkeyClickListener);
            // The entity is stored under the key "entity".hashCode(), which hotkeyClickListener
            // reads back.
            tv.setTag("entity".hashCode(), tag);
            layout.addView(tv, params);
        }
    }

    /**
     * One listener is shared by all tag views. It wraps the clicked tag's stored entity in a
     * HotKeySelectCacheBean and opens HotDetailActivity with it, and it ignores views that have no
     * stored entity.
     */
    private View.OnClickListener hotkeyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag("entity".hashCode()) != null) {
                HotKeySelectCacheBean hotKeySelectCacheBean = new HotKeySelectCacheBean();
                hotKeySelectCacheBean.data = (HotKeyResult.DataEntity.TagListEntity) v.getTag("entity".hashCode());
                ActivityExchangeController.goActivity(mContext, HotDetailActivity.class, hotKeySelectCacheBean);
            }
        }
    };

    /**
     * Keeps a row's views so getView need not look them up again; ButterKnife fills the annotated
     * fields in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.mask)
        View mask;
        @InjectView(R.id.delete)
        ImageView deleteMask;
        @InjectView(R.id.video_icon_flag)
        ImageView videoIcon;
        @InjectView(R.id.image)
        SimpleDraweeView img;
        @InjectView(R.id.news_title_introduce)
        TextView titIntro;
        @InjectView(R.id.item_zan_num)
        TextView pvNum;
        @InjectView(R.id.item_hua_num)
        TextView huaNum;
        @InjectView(R.id.article_type_icon)
        ImageView articleTypeIcon;
        @InjectView(R.id.linlaytag)
        LinearLayout linlayTag;
        /**
         * Running width of the tags added so far, capped at the screen width once the row is full.
         */
        int linlayTagWidth = 0;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // Fixes the image's width-to-height ratio at 1.34, so its height follows its width.
            img.setAspectRatio(1.34f);
        }
    }

    public interface ItemClickListener {
        void onImgClick(int index);

        void onDescClick(int index);
    }

    public interface DelItemListener {
        void delListItem(int position);
    }
}

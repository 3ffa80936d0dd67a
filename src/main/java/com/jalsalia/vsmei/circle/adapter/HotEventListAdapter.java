/*
 * Adapts a list of NewCmsListBaseResponseModelData to hot-event news rows of a list view. Each row
 * shows a cover or promotion image, title, view count, like count, video and category icons, and a
 * row of hashtag tags. getView inflates a row once, keeps its views in a ViewHolder stored as the
 * row's tag, and refills every part on each call so recycled rows show the new item. addTag
 * appends tag views to the holder's LinearLayout and adds up their widths in the holder, and
 * getView resets that width for each row. Tapping a tag opens HotDetailActivity with that tag's
 * entity, and the constructor's type decides whether the hoteventOver marker shows.
 */
package com.jalsalia.vsmei.circle.adapter;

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
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;
import com.jalsalia.vsmei.search.activity.HotDetailActivity;
import com.jalsalia.vsmei.search.model.cachebean.HotKeySelectCacheBean;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

import java.util.ArrayList;
import java.util.List;

public class HotEventListAdapter extends BaseAdapter {
    /**
     * 1 hides hoteventOver and 2 shows it; any other value leaves that view as the row last had
     * it.
     */
    private int type = 1;
    private List<NewCmsListBaseResponseModelData> mDataList = new ArrayList<NewCmsListBaseResponseModelData>();
    private Context mContext;

    public HotEventListAdapter( Context context,int type) {
        this.mContext = context;
        this.type = type;
    }

    /**
     * Keeps the given list itself, then asks the list view to redraw.
     */
    public void setData(List<NewCmsListBaseResponseModelData> mDataList) {
        this.mDataList = mDataList;
        this.notifyDataSetChanged();
    }

    public List<NewCmsListBaseResponseModelData> getData() {
        return this.mDataList;
    }


    private ItemClickListener mItemClickListener;

    /**
     *  点击回调事件
     */
    public interface ItemClickListener {
        void onImgClick(int pos);//图片点击
        void onDescClick( int pos);//描述点击
    }

    public void setItemClickListener(ItemClickListener btnClickListener) {
        this.mItemClickListener = btnClickListener;
    }



    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null ;

        if(view==null){
            view =  LayoutInflater.from(mContext).inflate(R.layout.layout_item_hotevent_news, null);
            // Padding depends on the position, so it is set again on recycled views as well as on
            // fresh ones.
            UIUtils.getInstance().setTopPadding(i,view);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            UIUtils.getInstance().setTopPadding(i,view);
            viewHolder = (ViewHolder) view.getTag();
        }
        // addTag adds to this width, so it must start from zero each time the holder is reused for
        // a row.
        viewHolder.linlayTagWidth = 0 ;

        final NewCmsListBaseResponseModelData model = mDataList.get(i);
        String img = model.coverImage;
        boolean isVideo = model.is_vedio == 1;
        String typeName = model.typeName;
        String auth = model.title;
        String zan = model.pv;
        int hua = model.likeCount;

        // 视频：显示视频播放标志
        if (isVideo) {
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.videoIcon.setVisibility(View.GONE);
        }

        //推广已开始时显示推广图
        boolean isShowActiveImg = false;
        // The promotion image takes over only when a start time exists and the item's system_time
        // has reached its parsed timestamp; model.extData must not be null here.
        if(!TextUtils.isEmpty(model.extData.weimei_promote_start) && model.system_time >= DateUtil.getTimeStampSertime(model.extData.weimei_promote_start)){
            isShowActiveImg = true ;
        }
        //加载图片
        if(isShowActiveImg){
            FrescoImageUtil.displayImgWithProgressive(viewHolder.img, model.extData.weimei_promote_start_url);
        }else{
            FrescoImageUtil.displayImgWithProgressive(viewHolder.img, img);
        }

        //填充标题、浏览量、点赞量
        viewHolder.titIntro.setText(TextUtils.isEmpty(auth) ? "" : auth);
        viewHolder.pvNum.setText(TextUtils.isEmpty(zan) ? "" : zan);
        viewHolder.huaNum.setText(hua == 0 ? "０" : hua + "");

        //种类标题
        String title = "";
        // Any exception while reading the nested category name, such as a null extData or
        // article_type, leaves title empty, which getArticleTypeResId maps to 0 so the icon is
        // hidden.
        try {
            title = model.extData.article_type.categoryName;
        } catch (Exception e) {
        }
        int imgResId = CircleSpecialListController.getArticleTypeResId(title);
        if (imgResId != 0) {
            viewHolder.articleTypeIcon.setImageResource(imgResId);
            viewHolder.articleTypeIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.articleTypeIcon.setVisibility(View.GONE);
        }

        //填充文章标签
        viewHolder.linlayTag.removeAllViews();
        if (model.tag != null && model.tag.size() != 0) {
            viewHolder.linlayTag.setVisibility(View.VISIBLE);
            for (int n = 0; n < model.tag.size(); n++) {
                // Once a tag has pushed the width to the screen width, the remaining tags are
                // skipped.
                if (viewHolder.linlayTagWidth < DeviceUtil.getScreenWidth()) {
                    addTag(model.tag.get(n), viewHolder);
                }
            }
        } else {
            viewHolder.linlayTag.setVisibility(View.GONE);
        }

        switch (type) {
            case 1:viewHolder.hoteventOver.setVisibility(View.GONE);break;
            case 2:viewHolder.hoteventOver.setVisibility(View.VISIBLE);break;
        }


        return view;
    }

    /**
     * Only tags whose attribute is hot or common get a view; any other attribute adds nothing.
     * Each tag's width is measured unconstrained and added, with its left margin, to
     * linlayTagWidth. Example: with a screen width of 1080, a margin of 30 and tags 200 wide, four
     * tags reach 920. The fifth would reach 1150, so the width is clamped to 1080 and that tag is
     * dropped, which also stops the loop in getView.
     */
    private void addTag(HotKeyResult.DataEntity.TagListEntity tagEntity, ViewHolder viewHolder) {
        LinearLayout layout = viewHolder.linlayTag;
        if (!Utils.isNull(tagEntity.getAttribute())) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int)mContext.getResources().getDimension(R.dimen.dp_10);
            TextView tv = null;
            if (tagEntity.getAttribute().equals("hot")) {
                tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.news_hotkey_highlight, null);
            }
            if (tagEntity.getAttribute().equals("common")) {
                tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.news_hotkey_normal, null);
            }
            if (tv == null) {
                return;
            }
            tv.setText("#" + tagEntity.getName());
            // measure(0, 0) asks for the natural size, so getMeasuredWidth is usable before the
            // view is laid out.
            tv.measure(0, 0);
            viewHolder.linlayTagWidth += layoutParams.leftMargin + tv.getMeasuredWidth();

            if (viewHolder.linlayTagWidth >= DeviceUtil.getScreenWidth()) {
                viewHolder.linlayTagWidth = DeviceUtil.getScreenWidth();
            } else {
                tv.setOnClickListener(hotkeyClickListener);
                // The entity is stored under the same key that hotkeyClickListener reads.
                tv.setTag("entity".hashCode(), tagEntity);
                layout.addView(tv, layoutParams);
            }
        }
    }

    private View.OnClickListener hotkeyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag("entity".hashCode()) != null) {
                HotKeySelectCacheBean cacheBean = new HotKeySelectCacheBean();
                cacheBean.data = (HotKeyResult.DataEntity.TagListEntity) v.getTag("entity".hashCode());
                ActivityExchangeController.goActivity(mContext, HotDetailActivity.class, cacheBean);
            }
        }
    };

    @Override
    public long getItemId(int i) {
        return i;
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

    /**
     * Holds the views of one row, bound through ButterKnife, plus the running tag width used by
     * addTag.
     */
    static class ViewHolder {
        @InjectView(R.id.hoteventover)
        ImageView hoteventOver;
        @InjectView(R.id.video_icon_flag)//是否是视频文件
        ImageView videoIcon;//video icon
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
        int linlayTagWidth = 0 ;


        public ViewHolder(View view) {
            // 根据注解绑定控件
            ButterKnife.inject(this, view);
            // A width-to-height ratio of 1.34, so an image 670 pixels wide is drawn 500 high.
            img.setAspectRatio((float) 1.34);
        }
    }
}

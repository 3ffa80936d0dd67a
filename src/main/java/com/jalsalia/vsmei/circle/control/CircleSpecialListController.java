/*
 * Turns server responses into the list state held in CircleSpectialListCacheBean and maps category
 * names to colors and drawables for display. parseCircleListInfo converts each article into a
 * CircleListItemModel, replacing or appending to the cached list, and updates the paging fields
 * hasMore, offset and totalCount. parseAdItems fills three top ad slots chosen by pic_subfield and
 * pads empty slots with placeholders, while parseInsertAdItems copies insert ads in order.
 * getTitleColor and getArticleTypeResId fill static maps on first use and then answer from them,
 * so the maps are shared by every caller.
 */
package com.jalsalia.vsmei.circle.control;

import android.text.TextUtils;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.manager.BaseBusinessController;
import com.jalsalia.vsmei.base.model.BusinessResult;
import com.jalsalia.vsmei.circle.model.bean.AdItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleQuestionListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleSpectialListCacheBean;
import com.jalsalia.vsmei.circle.model.response.CircleListResponse;
import com.jalsalia.vsmei.sale.model.SalesADDataItem;
import com.jalsalia.vsmei.sale.model.response.ADDataResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class CircleSpecialListController extends BaseBusinessController {
    /**
     * Colors are given by index: the i-th type in CircleQuestionListCacheBean's typeList gets the
     * i-th color.
     */
    public static int[] localTitleColors = { 0xFFFF5959, 0xFFFFA454, 0xFFFF80A7, 0xFF738CFF, 0xFFAF80FF, 0xFF48CCA4 };
    public static HashMap<String, Integer> titleColorMap = new HashMap<String, Integer>();
    public static HashMap<String, Integer> articleTypeResMap = new HashMap<String, Integer>();
    public static int[] localArticleTypeImgs = {R.drawable.head_icon_caizhuang, R.drawable.head_icon_gehu, R.drawable.head_icon_hufu,
        R.drawable.head_icon_nanshi, R.drawable.head_icon_qita, R.drawable.head_icon_xiangshui, R.drawable.head_icon_qianggou };


    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * isAppend false starts a fresh first page; true adds the next page after the cached items.
     */
    public static BusinessResult parseCircleListInfo(CircleListResponse object, CircleSpectialListCacheBean cacheBean, boolean isAppend) {
        BusinessResult result = checkResponse(object);
        // Clearing comes before the null check, so a refresh that returns no data still leaves the
        // list empty.
        if (!isAppend) {
            cacheBean.listitems.clear();
        }
        // Without data the result is marked failed; otherwise the result from checkResponse is
        // returned unchanged.
        if (object.data == null) {
            result.isSuccess = false;
            return result;
        }

        ArrayList<CircleListResponse.Article> sourceItems = object.data.article_list;
        for (CircleListResponse.Article item : sourceItems) {
            CircleListItemModel circleListItemModel = new CircleListItemModel();
            // status must be a numeric string; anything else makes parseInt throw and stops the
            // whole parse.
            circleListItemModel.status = Integer.parseInt(item.status);
            circleListItemModel.postId = item.postId;

            circleListItemModel.url = item.url;
            circleListItemModel.title = item.title;
            // summary
            circleListItemModel.summary = item.postExcerpt;
            circleListItemModel.typeName = item.typeName;
            circleListItemModel.imgurl = item.coverImage;
            circleListItemModel.zan = String.valueOf(item.likeCount);
            circleListItemModel.weiguan = String.valueOf(item.pv);
            circleListItemModel.time = item.postTime;
            circleListItemModel.isVideo = item.is_vedio == 1;
            circleListItemModel.isCream = item.is_enlighten == 1;

            circleListItemModel.tag = item.tag;

            //userFans
            circleListItemModel.userFans = item.userFans;
            //userName
            circleListItemModel.userName = item.userName;
            //userIcon
            circleListItemModel.userIcon = item.userIcon;
            //userType
            circleListItemModel.userType = item.userType;
            if (item.extData != null) {
                // subCateId_level_3
                if (!TextUtils.isEmpty(item.extData.article_type_level3)) {
                    circleListItemModel.subCateId = item.extData.article_type_level3;
                } else if (item.extData.article_type != null) {
                    circleListItemModel.subCateId = item.extData.article_type.subCateId;
                }

                if (item.extData.article_type != null)
                    circleListItemModel.titleType = item.extData.article_type.categoryName;
                // videoId
                if (circleListItemModel.isVideo) {
                    circleListItemModel.videoId = item.extData.weimei_video_unique;
                    circleListItemModel.videoRatio = item.extData.weimei_video_ratio;
                }

                // system_time is copied only when extData exists, since it sits inside this
                // branch.
                circleListItemModel.system_time = item.system_time;

                // 推广开始时间及推广图
                if (!TextUtils.isEmpty(item.extData.weimei_promote_start)) {
                    try {
                        circleListItemModel.extData.weimei_promote_start = item.extData.weimei_promote_start;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    circleListItemModel.extData.weimei_promote_start_url = item.extData.weimei_promote_start_url;
                }

            }

            cacheBean.listitems.add(circleListItemModel);
        }
        // A full page is 20 items. Exactly 20 means more may follow and the offset moves on, for
        // example from 40 to 60; 13 items end paging and leave the offset where it was.
        if (sourceItems.size() == 20) {
            cacheBean.hasMore = true;
            cacheBean.offset += sourceItems.size();
        } else {
            cacheBean.hasMore = false;
        }
        cacheBean.totalCount = object.data.count;
        return result;
    }

    /**
     * Empty ad data leaves topAdItems empty instead of three placeholders.
     */
    public static void parseAdItems(CircleSpectialListCacheBean cacheBean, ADDataResult object) {
        cacheBean.topAdItems.clear();
        if (object.data.size() == 0)
            return;

        AdItemModel[] itemTemps = new AdItemModel[3];
        for (SalesADDataItem b : object.data) {
            AdItemModel item = new AdItemModel();
            item.imgUrl = b.filename;
            item.jumpUrl = b.url;
            item.gomethod = b.gomethod;
            // Slot 0, 1 or 2 comes from pic_subfield. A later ad with the same value replaces an
            // earlier one, and any other value is ignored.
            if ("0".equals(b.pic_subfield))
                itemTemps[0] = item;
            else if ("1".equals(b.pic_subfield))
                itemTemps[1] = item;
            else if ("2".equals(b.pic_subfield))
                itemTemps[2] = item;

        }

        // When data is present this yields exactly three entries in slot order, so a slot without
        // an ad gets a placeholder with empty URLs.
        for (int i = 0; i < 3; i++) {
            AdItemModel item = itemTemps[i];
            if (item == null) {
                // 没有广告，填充空的占位项
                item = new AdItemModel();
                item.imgUrl = "";
                item.jumpUrl = "";
                item.gomethod = "1";
            }
            cacheBean.topAdItems.add(item);
        }
    }

    /**
     * Keeps every ad, in the order received, after clearing the previous list.
     */
    public static void parseInsertAdItems(CircleSpectialListCacheBean cacheBean, ADDataResult object) {
        cacheBean.insertAdItems.clear();
        if (object.data.size() == 0)
            return;

        for (SalesADDataItem b : object.data) {
            AdItemModel item = new AdItemModel();
            item.imgUrl = b.filename;
            item.jumpUrl = b.url;
            item.gomethod = b.gomethod;
            cacheBean.insertAdItems.add(item);
        }
    }

    /**
     * 获取标签颜色
     *
     * @return 颜色值，未找到时为0
     */
    public static int getTitleColor(String titleType) {
        // The map is built only while it is empty; if typeList is still empty the map stays empty
        // and the next call tries again.
        if (titleColorMap.isEmpty()) {
            CircleQuestionListCacheBean questionListCacheBean = CircleQuestionListCacheBean.getInstance();
            if (questionListCacheBean.typeList.size() != 0)
                for (int i = 0; i < questionListCacheBean.typeList.size(); i++) {
                    titleColorMap.put(questionListCacheBean.typeList.get(i).name, localTitleColors[i]);
                }
        }
        Integer id = titleColorMap.get(titleType);
        return id != null ? id : 0;
    }

    /**
     * 获取文章类型图标
     *
     * @return 图标资源id，未找到时为0
     */
    public static int getArticleTypeResId(String categoryName) {
        // A null or empty name returns 0 without building the map.
        if (!TextUtils.isEmpty(categoryName)) {
            // Several names, in Chinese and in English with either first-letter case, map to the
            // same drawable. Lookup is exact, so any other spelling returns 0.
            if (articleTypeResMap.isEmpty()) {
                articleTypeResMap.put("彩妆", localArticleTypeImgs[0]);
                articleTypeResMap.put("彩妆社", localArticleTypeImgs[0]);
                articleTypeResMap.put("Cosmetics", localArticleTypeImgs[0]);
                articleTypeResMap.put("cosmetics", localArticleTypeImgs[0]);
                articleTypeResMap.put("个人护理", localArticleTypeImgs[1]);
                articleTypeResMap.put("PersonalCare", localArticleTypeImgs[1]);
                articleTypeResMap.put("personalCare", localArticleTypeImgs[1]);
                articleTypeResMap.put("护肤", localArticleTypeImgs[2]);
                articleTypeResMap.put("护肤党", localArticleTypeImgs[2]);
                articleTypeResMap.put("Skin", localArticleTypeImgs[2]);
                articleTypeResMap.put("skin", localArticleTypeImgs[2]);
                articleTypeResMap.put("男士", localArticleTypeImgs[3]);
                articleTypeResMap.put("Man", localArticleTypeImgs[3]);
                articleTypeResMap.put("man", localArticleTypeImgs[3]);
                articleTypeResMap.put("其他", localArticleTypeImgs[4]);
                articleTypeResMap.put("Other", localArticleTypeImgs[4]);
                articleTypeResMap.put("other", localArticleTypeImgs[4]);
                articleTypeResMap.put("香水香薰", localArticleTypeImgs[5]);
                articleTypeResMap.put("Perfume", localArticleTypeImgs[5]);
                articleTypeResMap.put("perfume", localArticleTypeImgs[5]);

            }
            Integer id = articleTypeResMap.get(categoryName);
            return id != null ? id : 0;
        }
        return 0;
    }

}

/*
 * Holds the state a detail page needs, filled from either a CMS list entry or a circle list item
 * through one of two save overloads. Both overloads copy the URL, type name, numeric post ID,
 * promotion start time and image, and server time, and both derive pageTypeForStatistics from the
 * type name. The list-item overload also copies title, like count, sequence and video flag, keeps
 * subCateId only for articles, and builds a passport hash for logged-in users on posts with status
 * 2 or 3.
 */
package com.jalsalia.vsmei.circle.model.bean;

import com.synerel.sdk.base.secure.encode.MD5;
import com.synerel.sdk.session.Session;
import com.jalsalia.vsmei.base.model.CacheBean;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.circle.model.response.NewCmsListBaseResponseModelData;

/**
 * 详情页逻辑缓存类1
 */
public class CircleDetailCacheBean extends CacheBean {


    /**
     * 页面初始化参数
     */
    public boolean isFromDaren = false;//判断此页面que是否从点击达人点击悔恨而来，默认为否，只有缓存是达人那个详情页的时候才是真
    public String url = "";
    public String title = "";

    /**
     * 还需要缓存其他的东西，请在类里面另外添加
     */
    public String likeNum;//缓存点赞数

    public boolean isLike;//缓存点赞状态

    public boolean isCollect;//缓存收藏状态
    public String summary = "";
    public String headImgUrl = "";

    public String bannerUrl = "";

    /**
     * 视频收藏需要得两个参数
     */
    public String comment;//收藏 需输入评论!  1~255字符 【必填】
    public int postId; // 0(普通帖子)   号(视频),其余扩展
    public String passport;

    public boolean isVideo;//是否新的视频类型
    public long activityStartTime;

    public String subCateId;//搜藏需要加上的一个参数

    public String typeName;

    public long system_time;

    public int page_origin = -1;


    public int sequence = -1;


    public int favorite_id;

    public String pageTypeForStatistics = ""; //统计参数  (内容详情，问问详情)

    public String activityStartImg = "";//文章中如果有配置promote_start则 需要在详情中显示小图标跳到该链接


    public int commentId;//视频收藏需要得两个参数，当专门给视频设额度类型



    public String sendCommentResultToJs = "";//发表成功直接刷新到分享页面的参数


    public void save(NewCmsListBaseResponseModelData msg) {
        typeName = msg.typeName;

        url  = msg.url;

        // The CMS path always sets page_origin to 6; the list-item path leaves page_origin
        // unchanged.
        page_origin = 6;
        // Integer.parseInt throws NumberFormatException unless msg.postId is a decimal integer
        // string, so that field must hold one.
        postId = Integer.parseInt(msg.postId);
        summary = msg.postExcerpt;

        // Reads through msg.extData, so the entry must have extData set; DateUtil turns the start
        // string into a timestamp.
        activityStartTime = DateUtil.getTimeStampSertime(msg.extData.weimei_promote_start);
        headImgUrl = msg.coverImage;
        system_time =msg.system_time;

        activityStartImg = msg.extData.weimei_promote_start_url;


        // Maps the type name to a statistics label: "article" gives "information", "question"
        // gives "question_detail", and any other value, including null, is used unchanged.
        if( "article".equals(msg.typeName)){
            pageTypeForStatistics = "information";
        }else if("question".equals(msg.typeName)){
            pageTypeForStatistics = "question_detail";
        }else {
            pageTypeForStatistics = typeName;
        }

    }

    public void save(CircleListItemModel item) {
        // Relies on item.extData being non-null; CircleListItemModel creates one by default.
        activityStartImg = item.extData.weimei_promote_start_url;
        activityStartTime = DateUtil.getTimeStampSertime(item.extData.weimei_promote_start);
        system_time =item.system_time;
        postId = Integer.parseInt(item.postId);
        url = item.url;
        title = item.title;
        typeName = item.typeName;

        likeNum = item.zan;
        sequence = item.sequence;

        // Only articles keep a second-level category. Other types set subCateId to null, so a
        // value from an earlier save on this object is not carried over.
        if( "article".equals(item.typeName)){
            subCateId = item.subCateId;
        }else {
            subCateId = null;
        }


        isVideo = item.isVideo;

        /* postId + userId 然后进行MD5加密 */
        if (item.status == 3||item.status==2) {

            if(Session.isLogin()){
                this.passport = MD5.digest2Str(postId + Session.getUserEntity().getUserId());
            }
        }

        bannerUrl = item.imgurl;


        if( "article".equals(item.typeName)){
            pageTypeForStatistics = "information";
        }else if("question".equals(item.typeName)){
            pageTypeForStatistics = "question_detail";
        }else {
            pageTypeForStatistics = typeName;
        }
    }


}

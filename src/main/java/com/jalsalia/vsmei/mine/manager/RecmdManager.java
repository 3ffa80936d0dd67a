/*
 * Fetches goods suggestions and hands them to the screens that asked for them. A video's related
 * goods go into the caller's CircleVideoDetailCacheBean, reported through a ServerController.
 * Skin-test goods are regrouped into two-item pages kept in the singleton and announced by local
 * broadcast. Both requests copy the stored token and secret into the request when the token is
 * non-empty, build query and headers with ParametersUtils and send them through an AQuery made on
 * the calling activity. A screen should read getmSkinTestData only after the
 * SKIN_TEST_RCMD_PRODUCT broadcast arrives.
 */
package com.jalsalia.vsmei.mine.manager;

import android.app.Activity;
import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.circle.model.CircleApi;
import com.jalsalia.vsmei.circle.model.bean.CircleVideoDetailCacheBean;
import com.jalsalia.vsmei.circle.model.request.VideoRelationGoodsListRequest;
import com.jalsalia.vsmei.circle.model.response.VideoRelationGoodsResponse;
import com.jalsalia.vsmei.mine.model.model.RecmdGood;
import com.jalsalia.vsmei.mine.model.model.RecmdGoodList;
import com.jalsalia.vsmei.mine.model.request.SkinRecmdParam;
import com.jalsalia.vsmei.mine.model.response.SkinRecmdResp;

import java.util.ArrayList;

/**
 * 推荐管理类
 * 
 */
public class RecmdManager {
    /**
     * 单例对象
     */
    public static RecmdManager manager = null;
    private AQuery aq = null;
    /**
     * The getter hands out this same list, and the callback clears and refills it in place, so a
     * held reference sees each successful load.
     */
    private ArrayList<RecmdGoodList> mSkinTestData = new ArrayList<RecmdGoodList>();

    private RecmdManager() {
        aq = new AQuery(com.jalsalia.vsmei.base.BeautyApplication.getAppContext());
    }

    /**
     * @return RecmdManager
     */
    public static RecmdManager getInstance() {
        if (manager == null) {
            manager = new RecmdManager();
        }
        return manager;
    }

    /**
     * Reports through controller only; results go into videoDetailCacheBean, which the caller must
     * keep and read after businessSuccess. Success needs code 100200 or 200 and non-null data;
     * otherwise both fields keep their old values and businessFail is sent.
     */
    public void getVideoRelationGoodsList(String postId, final CircleVideoDetailCacheBean videoDetailCacheBean,
            Activity activity, final ServerController controller) {
        controller.businessStart();
        VideoRelationGoodsListRequest request = new VideoRelationGoodsListRequest();
        request.articleId = postId;

        String userToken = UserEntityKeeper.readAccessToken().getUserToken();
        if (userToken.length() != 0) {
            request.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }

        final ParametersUtils mParams = new ParametersUtils(request);
        // A fresh AQuery on the passed activity rather than the field aq.
        AQuery mAquery = new AQuery(activity);

        VipAjaxCallback<VideoRelationGoodsResponse> cb = new VipAjaxCallback<VideoRelationGoodsResponse>(
                mParams.getHeaderMap()) {
            @Override
            public void callback(String url, VideoRelationGoodsResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null && (object.code == 100200 || object.code == 200) && object.data != null) {
                    // Goods and their reasons are set together from the same response, so the two
                    // never come from different answers.
                    videoDetailCacheBean.recmdGoods = object.data.goods_list;
                    videoDetailCacheBean.recmdReasons = object.data.goods_remark_list;
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("加载失败"));
                }

            }
        };

        String url = CircleApi.getVideoRelationGoodslist() + mParams.getReqURL();

        mAquery.ajax(url, null, VideoRelationGoodsResponse.class, cb);
    }

    /**
     * Loads the goods suggested for the skin type of the test result into getmSkinTestData, two a
     * page (the second of an odd last page is null), and broadcasts SKIN_TEST_RCMD_PRODUCT: code 1
     * on success, 0 on failure, when the earlier pages stay.
     */
    public void reqRecommendGood(Activity activity, SkinRecmdParam param) {
        String userToken = UserEntityKeeper.readAccessToken().getUserToken();
        if (userToken.length() != 0) {
            param.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }

        final ParametersUtils mParams = new ParametersUtils(param);
        AQuery mAquery = new AQuery(activity);

        VipAjaxCallback<SkinRecmdResp> cb = new VipAjaxCallback<SkinRecmdResp>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, SkinRecmdResp object, AjaxStatus status) {
                super.callback(url, object, status);
                Intent it = new Intent("SKIN_TEST_RCMD_PRODUCT");
                // Only code 200 counts here, unlike the 100200 the video request also accepts;
                // null data fails as well.
                if (object != null && object.code == 200 && object.data != null) {
                    mSkinTestData.clear();
                    // Pairs the goods two at a time: 5 goods give i = 0, 2, 4 and three pages,
                    // [g0, g1], [g2, g3], [g4, null]. An empty list leaves no pages yet still
                    // reports code 1.
                    for (int i = 0; i < object.data.size(); i += 2) {
                        RecmdGoodList page = new RecmdGoodList();
                        page.dataArray = new RecmdGood[2];
                        page.dataArray[0] = object.data.get(i);
                        if (i + 1 < object.data.size()) {
                            page.dataArray[1] = object.data.get(i + 1);
                        }
                        mSkinTestData.add(page);
                    }
                    it.putExtra("message_code", 1);
                } else {
                    it.putExtra("message_code", 0);
                    it.putExtra("message_content", "获取推荐商品失败");
                }
                // Sent on both paths, so a listener hears back from every request whose callback
                // runs; message_content is set only on failure.
                LocalBroadcasts.sendLocalBroadcast(it);
            }
        };

        mAquery.ajax(APIConfig.SUGGEST_GOOD_URL + mParams.getReqURL(), SkinRecmdResp.class, cb);
    }

    /**
     * Returns the live list, not a copy; its pages are replaced whenever a load succeeds.
     */
    public ArrayList<RecmdGoodList> getmSkinTestData() {
        return mSkinTestData;
    }

}

/*
 * Talks to the CMS backend for the circle publish screen: it fetches the question type list,
 * publishes a post, and uploads an image. Type-list fetches reset the paging offset and store
 * their result in the CircleQuestionListCacheBean singleton. Publishing reads the draft from the
 * CirclePublishCacheBean singleton, so callers must fill it first, and writes the returned url and
 * postId back into it. Results reach callers either through a ServerController callback or through
 * local broadcasts, depending on the method. Every request is built by filling a CircleBaseRequest
 * or BaseRequest, wrapping it in ParametersUtils, and sending its URL or parameter map with its
 * header map.
 */
package com.jalsalia.vsmei.circle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.network.BaseRequest;
import com.jalsalia.vsmei.base.utils.SessionUtil;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.circle.model.CircleApi;
import com.jalsalia.vsmei.circle.model.CircleBaseRequest;
import com.jalsalia.vsmei.circle.model.bean.CirclePublishCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleQuestionListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.CircleTypItem;
import com.jalsalia.vsmei.circle.model.request.CircleListTypeRequestModel;
import com.jalsalia.vsmei.circle.model.request.PublishRequestModel;
import com.jalsalia.vsmei.circle.model.response.CircleCollectResponse;
import com.jalsalia.vsmei.circle.model.response.CircleTypeResponse;
import com.jalsalia.vsmei.circle.model.response.PublishResponse;
import com.jalsalia.vsmei.circle.model.response.UpLoadImgResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * A single eagerly built instance serves all callers; its only state is mAquery, which each
 * type-list fetch replaces.
 */
public class CirclePublishManager {

    /**
     * Session attribute key under which uploadImg stores the image URL returned by the server.
     */
    public static final String SESSIONKEY_URL = "url";

    /**
     * Holds the AQuery created by the most recent type-list fetch; each fetch overwrites it.
     */
    private AQuery mAquery;

    private static CirclePublishManager sCirclePublishManager = new CirclePublishManager();


    public static CirclePublishManager getInstance() {
        return sCirclePublishManager;
    }

    /**
     * Private so getInstance is the only way to reach the shared instance.
     */
    private CirclePublishManager() {

    }


    /**
     * 发-获取类型资讯列表
     */
    public void getCircleQuestionTypeInfo(Activity activity, final ServerController controller, CircleBaseRequest httpReq) {
        // The paging offset goes back to zero before the type list is fetched again.
        CircleQuestionListCacheBean.getInstance().offset = 0;
        CircleListTypeRequestModel questionRequestModel = new CircleListTypeRequestModel();
        // The CMS path travels inside the JSON detail field, not in the request URL root.
        questionRequestModel.cmsUrl = "type/getType/3/question";

        Gson gson = new Gson();
        httpReq.detail = gson.toJson(questionRequestModel);
        final ParametersUtils mParams = new ParametersUtils(httpReq);
        mAquery = new AQuery(activity);
        // The header map from ParametersUtils is handed to VipAjaxCallback, which applies it to
        // the request.
        VipAjaxCallback<CircleTypeResponse> callback = new VipAjaxCallback<CircleTypeResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, CircleTypeResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // Unlike the broadcast overload, this path stores the type list in server order,
                // without sorting.
                if (object != null && object.code == 200) {
                    CircleQuestionListCacheBean mCacheBean = CircleQuestionListCacheBean.getInstance();
                    mCacheBean.typeList = object.data;
                    controller.businessSuccess();
                } else {
                    controller.businessFail(new ServerErrorResult("获取资讯类型失败"));
                }

            }
        };


        // With a null params map AQuery sends a GET, so all request data is carried in the URL
        // from getReqURL.
        mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, CircleTypeResponse.class, callback);
    }

    /**
     * 发-获取类型资讯列表
     */
    public void getCircleQuestionTypeInfo(Activity activity) {
        CircleQuestionListCacheBean.getInstance().offset = 0;
        CircleBaseRequest httpReq = new CircleBaseRequest();
        String accessToken = UserEntityKeeper.readAccessToken().getUserToken();
        // Token and secret are attached only when the stored user token is non-empty; otherwise
        // the request goes out without user credentials.
        if (accessToken.length() != 0) {
            httpReq.userToken = accessToken;
            httpReq.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        CircleListTypeRequestModel questionRequestModel = new CircleListTypeRequestModel();
        questionRequestModel.cmsUrl = "type/getType/3/question";

        Gson gson = new Gson();
        httpReq.detail = gson.toJson(questionRequestModel);
        final ParametersUtils mParams = new ParametersUtils(httpReq);
        mAquery = new AQuery(activity);
        VipAjaxCallback<CircleTypeResponse> callback = new VipAjaxCallback<CircleTypeResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, CircleTypeResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // Success sends this action with no extras, while failure adds message_code 0 and
                // a message, so receivers tell the cases apart by the extras.
                Intent it = new Intent("action_publish_get_circle_question_type_result");
                // Only a response with code 200 replaces the type list; the broadcast is sent in
                // every case.
                if (object != null && object.code == 200) {
                    parseQuestionType(object);
                } else {
                    it.putExtra("message_code", 0);
                    it.putExtra("message_content", "加载失败");
                }
                LocalBroadcasts.sendLocalBroadcast(it);

            }
        };


        mAquery.ajax(APIConfig.NEW_CMS_API_ROOT + mParams.getReqURL(), null, CircleTypeResponse.class, callback);
    }

    /**
     * 解析问答类型数据
     */
    private void parseQuestionType(CircleTypeResponse object) {
        CircleQuestionListCacheBean mCacheBean = CircleQuestionListCacheBean.getInstance();
        ArrayList<CircleTypItem> rawList = object.data;
        // Sorts the response list in place by ascending order, then stores that same list object
        // in the cache.
        Collections.sort(rawList, new MyComparator());
        mCacheBean.typeList = rawList;
    }

    /**
     * 最新版本发布
     */
    public void publishNew(final Activity activity){
        // Every draft field is read from the cache bean when this method runs, so later edits to
        // the bean do not change a request already sent.
        final CirclePublishCacheBean mCacheBean = CirclePublishCacheBean.getInstance();
        CircleBaseRequest httpReq = new CircleBaseRequest();
        final PublishRequestModel model = new PublishRequestModel();
        model.cmsUrl = "article/addWeimeiPosts/3";
        model.data.articleTypeName = mCacheBean.articleTypeName;
        model.data.title = mCacheBean.title;
        model.data.typeName = mCacheBean.typeName;
        model.data.userName = mCacheBean.userName;
        model.data.content = mCacheBean.content;
        // Images are serialized to a JSON string inside the model, so the detail field carries
        // JSON nested within JSON.
        model.data.images =StringUtil.object2Json(mCacheBean.images);
        httpReq.detail = StringUtil.object2Json(model);
        // The same rule as the type fetch applies: credentials are sent only for a non-empty
        // token.
        String accessToken = UserEntityKeeper.readAccessToken().getUserToken();
        if (accessToken.length() != 0) {
            httpReq.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            httpReq.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        final ParametersUtils mParams = new ParametersUtils(httpReq);
        final AQuery query = new AQuery(activity);
        // A non-null params map makes AQuery send a POST, posting the fields from getReqMap to the
        // CMS root.
        query.ajax(APIConfig.NEW_CMS_API_ROOT, mParams.getReqMap(), PublishResponse.class, new VipAjaxCallback<PublishResponse>(mParams.getHeaderMap()) {
            @Override
            public void callback(String url, PublishResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                Intent it = new Intent();
                it.setAction("action_publish_result");
                // Only code 200 counts as success here, whereas publish also accepts 100200.
                if (object != null && object.code == 200) {
                    CirclePublishCacheBean mCirclePublishCacheBean = CirclePublishCacheBean.getInstance();
                    if (object.data != null) {
                        mCirclePublishCacheBean.url = object.data.url;
                        mCirclePublishCacheBean.postId = object.data.postId;
                        // typeName picks an extra broadcast: "article" sends pub1, "question"
                        // sends pub2, and any other value sends none. The extra broadcast goes out
                        // before the generic result.
                        if (TextUtils.equals("article", model.data.typeName)) {
                            sendBroadForStarPage("action_publish_result_pub1");
                        } else if (TextUtils.equals("question", model.data.typeName)) {
                            sendBroadForStarPage("action_publish_result_pub2");
                        }
                    }
                } else {
                    it.putExtra("message_code", 0);
                    it.putExtra("message_content", "发布失败:" + (object == null ? "" : object.msg));
                }
                // The generic result is broadcast on every callback, with failure extras only when
                // the code is not 200.
                LocalBroadcasts.sendLocalBroadcast(it);
            }
        });
    }

    /**
     * 发布
     */
    public void publish(final Activity activity) {
        // Builds the same payload as publishNew but sends it through Apache HttpClient on its own
        // thread instead of AQuery.
        final CirclePublishCacheBean mCacheBean = CirclePublishCacheBean.getInstance();
        CircleBaseRequest httpReq = new CircleBaseRequest();
        final PublishRequestModel model = new PublishRequestModel();
        model.data.articleTypeName = mCacheBean.articleTypeName;
        model.data.title = mCacheBean.title;
        model.data.typeName = mCacheBean.typeName;
        model.data.userName = mCacheBean.userName;
        model.data.content = mCacheBean.content;
        Gson gson = new Gson();
        model.data.images =StringUtil.object2Json(mCacheBean.images);
        model.cmsUrl = "article/addWeimeiPosts/3";
        httpReq.detail = gson.toJson(model);
        String accessToken = UserEntityKeeper.readAccessToken().getUserToken();
        if (accessToken.length() != 0) {
            httpReq.userToken = UserEntityKeeper.readAccessToken().getUserToken();
            httpReq.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        final ParametersUtils mParams = new ParametersUtils(httpReq);
        // The headers from ParametersUtils are copied one by one onto the POST, because HttpClient
        // does not take the map directly.
        final HttpPost httpPost = new HttpPost(APIConfig.NEW_CMS_API_ROOT);
        Map<String, String> headerMap = mParams.getHeaderMap();
        for (Map.Entry<String, String> data : headerMap.entrySet()) {
            httpPost.setHeader(data.getKey(), data.getValue());
        }

        // The request map becomes form fields, built here on the calling thread before the worker
        // starts.
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        Map<String, String> paramMap = mParams.getReqMap();
        for (Map.Entry<String, String> data : paramMap.entrySet()) {
            params.add(new BasicNameValuePair(data.getKey(), data.getValue()));
        }

        final DefaultHttpClient mDefaultHttpClient = new DefaultHttpClient();

        // The network call runs on a new thread, so all broadcasts from this path are sent from
        // that thread, not from the caller's.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Intent it = new Intent();
                it.setAction("action_publish_result");
                try {
                    // UTF-8 form encoding keeps non-ASCII title and content intact.
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                    HttpResponse response = mDefaultHttpClient.execute(httpPost);
                    int statusCode = response.getStatusLine().getStatusCode();
                    // The body is parsed only for HTTP status 200; any other status gives the
                    // generic failure message without reading the body.
                    if (statusCode == 200) {
                        String result = EntityUtils.toString(response.getEntity());
                        Gson gson = new Gson();
                        PublishResponse circleBaseResponse = gson.fromJson(result, PublishResponse.class);
                        // Two success codes are accepted: a body with code 100200 takes the same
                        // path as 200, storing url and postId and sending the type broadcast.
                        if (circleBaseResponse != null && (200 == circleBaseResponse.code || 100200 == circleBaseResponse.code)) {
                            CirclePublishCacheBean mCirclePublishCacheBean = CirclePublishCacheBean.getInstance();
                            if (circleBaseResponse.data != null) {
                                mCirclePublishCacheBean.url = circleBaseResponse.data.url;
                                mCirclePublishCacheBean.postId = circleBaseResponse.data.postId;
                                if (TextUtils.equals("article", model.data.typeName)) {
                                    sendBroadForStarPage("action_publish_result_pub1");
                                } else if (TextUtils.equals("question", model.data.typeName)) {
                                    sendBroadForStarPage("action_publish_result_pub2");
                                }
                            }
                        } else {
                            it.putExtra("message_code", 0);
                            it.putExtra("message_content", "发布失败:" + (circleBaseResponse == null ? "" : circleBaseResponse.msg));
                        }
                    } else {
                        it.putExtra("message_code", 0);
                        it.putExtra("message_content", "发布失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    it.putExtra("message_code", 0);
                    it.putExtra("message_content", "发布失败");
                } finally {
                    // Sending in finally means one action_publish_result broadcast goes out on
                    // every path of the try block, including exceptions.
                    LocalBroadcasts.sendLocalBroadcast(it);
                }
            }
        }.start();
    }

    /**
     * These secondary broadcasts carry no extras; only the action tells receivers which post type
     * succeeded.
     */
    private void sendBroadForStarPage(String actionStr) {
        Intent it = new Intent();
        it.setAction(actionStr);
        LocalBroadcasts.sendLocalBroadcast(it);
    }

    private void parsePostConmentData(CircleCollectResponse object) {
    }

    public void uploadImg(Activity activity, final ServerController controller, String path) {
        // businessStart is called before the request is built, so the controller is notified even
        // if building the request fails.
        controller.businessStart();
        BaseRequest httpReq = new BaseRequest();
        // Unlike the other methods, this one copies the token and secret without checking whether
        // the token is empty.
        httpReq.userToken = UserEntityKeeper.readAccessToken().getUserToken();
        httpReq.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        String url = CircleApi.getImgUploadUrl();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("apiKey", httpReq.apiKey);
        params.put("timestamp", httpReq.timestamp);
        // A File value in the params map makes AQuery send a multipart upload, with the image
        // under the field name "avatar".
        params.put("avatar", new File(path));
        params.put("userToken", httpReq.userToken);
        params.put("marsCid", httpReq.marsCid);

        final ParametersUtils mParams = new ParametersUtils(httpReq);
        AQuery aq = new AQuery(activity);
        aq.ajax(url, params, UpLoadImgResponse.class, new VipAjaxCallback<UpLoadImgResponse>(mParams.getHeaderMap()) {

            @Override
            public void callback(String url, UpLoadImgResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                if (object != null) {
                    // businessSuccess runs before the URL is written to the session, so code that
                    // runs inside that callback still sees the previous value.
                    if (object.code == 200) {
                        controller.businessSuccess();
                        if (object.data != null){
                            SessionUtil.getSession().putAttribute(SESSIONKEY_URL,object.data.url);
                        }
                    } else {
                        // A server failure passes the server's own msg to the controller, while a
                        // null response uses the fixed upload-failed text.
                        controller.businessFail(new ServerErrorResult(object.msg));
                    }
                } else {
                    controller.businessFail(new ServerErrorResult("上传失败"));
                }
            }

        });

    }

    /**
     * Raw comparator for CircleTypItem elements, ordering by ascending order: orders 3, 1, 2 sort
     * to 1, 2, 3. Any other element type causes a ClassCastException.
     */
    class MyComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            int r1 = ((CircleTypItem) o1).order;
            int r2 = ((CircleTypItem) o2).order;
            // Comparing with relational operators instead of r1 - r2 avoids int overflow when the
            // order values have opposite signs and large magnitudes.
            return r1 < r2 ? -1 : (r1 == r2 ? 0 : 1);

        }
    }


}

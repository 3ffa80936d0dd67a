/*
 * Lists the user's received sahua messages from the shared UserMsgCacheBean singleton. The screen
 * offers pull-to-refresh, load-more, an edit mode for deleting entries, and a tap that opens the
 * linked article. UserMsgManager fills that cache, and each success callback then calls
 * setMessageData. setMessageData binds the cache list to the adapter, turns load-more on or off
 * from hasMore, and shows an empty state when the list is empty. The requestAction string comes
 * from the launching intent, defaults to "comment", and is sent with every list, more and read
 * request. isFirstRequest decides whether a failure fills the screen through LoadingLayout or only
 * shows a toast.
 */
package com.jalsalia.vsmei.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.base.utils.JsonUtils;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.CircleDetailManager;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.mine.adapter.MsgSahuaAdapter;
import com.jalsalia.vsmei.mine.listener.DeleteMsgListener;
import com.jalsalia.vsmei.mine.manager.UserMsgManager;
import com.jalsalia.vsmei.mine.model.bean.UserMsgActionDetailModel;
import com.jalsalia.vsmei.mine.model.bean.UserMsgCacheBean;
import com.jalsalia.vsmei.mine.model.bean.UserMsgModel;
import com.jalsalia.vsmei.mine.model.bean.UserMsgPostDetailModel;
import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;

/**
 * 收到的撒花消息
 */
public class MsgBoxSahuaActivity extends BaseActivity implements View.OnClickListener,
        ISDKTitleBar,DeleteMsgListener , XListView.IXListViewListener {

    private MsgSahuaAdapter adapter;
    protected SDKTitleBar titleBar;
    protected String requestAction = "comment";
    /**
     * Tracks normal versus edit mode. onRightClicked flips it and passes the same value to the
     * adapter, so the two always agree.
     */
    private MyStarActivity.StatusList status = MyStarActivity.StatusList.NORMAL;
    private LoadingLayout loadingLayout;
    private Button setnCommmentBtn;
    private EditText editComment;
    private View editCommentLaout;
    private LinearLayout msg_input_box;
    private SimpleDraweeView iconView;
    private UserMsgManager userMsgManager;
    /**
     * Position in userMsgList of the message being replied to. While it is -1, requestSendComment
     * sends nothing.
     */
    private int currentReplyIndex = -1;
    /**
     * Stays true until the first list load succeeds. While true, a request shows the full loading
     * view, and a failure shows the full error view instead of a toast.
     */
    private boolean isFirstRequest = true;
    private XListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        String action = null;
        // Two cases fall back to "comment": there are no extras at all, or the extras lack the
        // key, in which case getString returns null and the check below catches it.
        if (bundle != null) {
            action = bundle.getString("requestAction");
        } else {
            action = "comment";
        }
        if (action == null) {
            action = "comment";
        }
        requestAction = action;
        setContentView(R.layout.activity_msgbox_reply);
        userMsgManager = UserMsgManager.getInstance();
        initView();
        // Page statistics are recorded under the configured page prefix followed by
        // "received_flower".
        CpPage page = new CpPage(CpConfig.page_prefix+ "received_flower");
        CpPage.enter(page);
    }


    /**
     * Binds views, hides the reply input box, wires the title bar, list and retry listeners, then
     * starts the first load and sets the user icon.
     */
    private void initView(){
        msg_input_box = (LinearLayout)findViewById(R.id.msg_input_box);
        msg_input_box.setVisibility(View.GONE);
        titleBar = (SDKTitleBar)findViewById(R.id.sdk_titlebar);
        listView = (XListView)findViewById(R.id.msg_reply_list);
        loadingLayout = (LoadingLayout)findViewById(R.id.loadinglayout);
        editComment = (EditText)findViewById(R.id.edit_comment);
        iconView = (SimpleDraweeView)findViewById(R.id.userimgurl);
        editCommentLaout = findViewById(R.id.msg_input_layout);
        setnCommmentBtn = (Button) findViewById(R.id.send_comment_btn);

        titleBar.setSDKTitlebarListener(this);
        listView.setXListViewListener(this);
        setnCommmentBtn.setOnClickListener(this);
        titleBar.setTitle(getResources().getString(R.string.msg_box_sahua_title));
        // The retry button on the error view reruns the first-page request.
        loadingLayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSahuaData();
            }
        });
        // requestSahuaData calls onLoadingStart again while isFirstRequest is true, so the loading
        // view is shown before any response can arrive.
        loadingLayout.onLoadingStart();
        requestSahuaData();
        setLoginUserIcon();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // XListView counts its header rows in position, so they are subtracted to get an
                // index into the cache list. For example, with one header, position 3 becomes
                // index 2.
                int index = position - listView.getHeaderViewsCount();
                Intent intent = new Intent(MsgBoxSahuaActivity.this, CircleWebViewActivity.class);
                CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
                if (checkValid(index)) {
                    UserMsgModel model = UserMsgCacheBean.getInstance().userMsgList.get(index);
                    // The first article in posts_ext supplies the server time and the promotion
                    // start image and time for the detail page.
                    if (model.posts_ext.article_list != null && model.posts_ext.article_list.size() > 0) {
                        circleDetailCacheBean.system_time = model.posts_ext.article_list.get(0).system_time;
                        circleDetailCacheBean.activityStartImg = model.posts_ext.article_list.get(0).extData.weimei_promote_start_url;
                        circleDetailCacheBean.activityStartTime = DateUtil.getTimeStampSertime(model.posts_ext.article_list.get(0).extData.weimei_promote_start);
                    }
                    // 获取封面图
                    String postDetailStr = model.getPost_detail();
                    UserMsgPostDetailModel coverimgmodel = (UserMsgPostDetailModel) JsonUtils.parseJson2Obj(postDetailStr,
                            UserMsgPostDetailModel.class);
                    if (coverimgmodel != null) {
                        circleDetailCacheBean.headImgUrl = coverimgmodel.getCover_image();
                    }
                    // Integer.parseInt throws NumberFormatException if the post id is not numeric.
                    circleDetailCacheBean.postId = Integer.parseInt(model.getPost_id());
                    // The article URL is API_ROOT followed by "/out/d/3/" and the post id. A post
                    // id of 42 gives API_ROOT + "/out/d/3/42".
                    circleDetailCacheBean.url = com.jalsalia.vsmei.base.constants.APIConfig.API_ROOT + "/out/d/3/" + model.getPost_id();
                    circleDetailCacheBean.typeName = "article";
                    // Fixed origin and statistics tags travel with the bean to
                    // CircleWebViewActivity.
                    circleDetailCacheBean.page_origin = 8;
                    circleDetailCacheBean.pageTypeForStatistics = "information";
                    ActivityExchangeController.goActivity(MsgBoxSahuaActivity.this, CircleWebViewActivity.class, circleDetailCacheBean);
                }
            }
        });
    }

    /**
     * Returns true only when the adapter exists, is non-empty, and 0 <= index < count. With 5
     * rows, index 4 passes, while 5 and -1 fail.
     */
    private boolean checkValid(int index) {
        if (adapter == null
                || adapter.getCount() == 0) {
            return false;
        }
        if (index > -1 && index < adapter.getCount()) {
            return true;
        }
        return false;
    }


    /**
     * Loads the first page for requestAction into the cache. On success it clears isFirstRequest,
     * binds the data, reports the messages as read and hides the loading view.
     */
    private void requestSahuaData() {

        if (isFirstRequest) {
            loadingLayout.onLoadingStart();
        }
        userMsgManager.getUserMsgList(new DefaultServerInterface() {
            @Override
            public void businessStart() {
                super.businessStart();
            }

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                isFirstRequest = false;
                setMessageData();
                // The read report is sent only after a successful load, so messages are marked
                // read only once they have been shown.
                readActionMsg();
                loadingLayout.onLoadingFinish();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // With no data loaded, the edit button is hidden so edit mode cannot be entered.
                titleBar.setRightVisibility(View.GONE);
                // Both spinners are stopped because the request may have been started by
                // pull-to-refresh, load-more or the first load.
                listView.stopLoadMore();
                listView.stopRefresh();
                // A first-load failure has no list behind it, so it shows the error view with its
                // retry button. Later failures keep the current list and only show a toast.
                if (isFirstRequest) {
                    loadingLayout.onLoadFail(data.code, data.errorStr);
                } else {
                    ToastUtils.showToast(data.errorStr);
                }
            }
        }, requestAction);
    }

    /**
     * Asks UserMsgManager for the next page under requestAction, then rebinds the whole cache list
     * through setMessageData. A failure always shows a toast, since a list is already on screen.
     */
    private void requestMoreData() {
        userMsgManager.getUserMsgMoreList(new DefaultServerInterface() {
            @Override
            public void businessStart() {
                super.businessStart();
            }

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                setMessageData();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                listView.stopLoadMore();
                listView.stopRefresh();
                ToastUtils.showToast(data.errorStr);
            }
        }, requestAction);
    }


    /**
     * Creates the adapter once and attaches it once. Refresh, load-more and delete all reuse it by
     * passing the cache list again.
     */
    private void setMessageData() {
        if (adapter == null) {
            adapter = new MsgSahuaAdapter(this);
            adapter.setDeleteMsgListener(this);
        }
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
        // Stops both header and footer spinners, whichever gesture triggered the reload.
        listView.stopLoadMore();
        listView.stopRefresh();
        // hasMore from the latest response decides whether the load-more footer stays active.
        if (UserMsgCacheBean.getInstance().hasMore) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
        // For an empty list, it shows the no-data view, hides the edit button, swaps in the sahua
        // empty text and hides the retry button. The error views are looked up across the whole
        // activity and null-checked before use.
        if (UserMsgCacheBean.getInstance().userMsgList.size() == 0) {
            loadingLayout.showNoDataError();
            titleBar.setRightVisibility(View.GONE);
			TextView emptyTxt = (TextView) findViewById(
					R.id.error_text);
			Button emptyBtn = (Button) findViewById(
					R.id.error_btn);
			if (emptyBtn != null) {
				emptyBtn.setVisibility(View.GONE);
			}
			if (emptyTxt != null) {
				emptyTxt.setText(R.string.msg_empty_sahua);
			}


        } else {
            titleBar.setRightVisibility(View.VISIBLE);
            // The adapter receives the shared cache list itself, so later removals from that list
            // are reflected on the next setData.
            adapter.setData(UserMsgCacheBean.getInstance().userMsgList);
        }

    }

    @Override
	public void onTitleClicked() {

	}

    @Override
    public void onLeftClicked() {
        finish();
    }

    /**
     * Toggles between edit and normal mode and relabels the right title-bar button "finish" or
     * "edit". The list state is saved before the adapter status changes and restored afterwards,
     * so the list keeps its scroll position.
     */
    @Override
    public void onRightClicked() {
        Parcelable listState = listView.onSaveInstanceState();
        if (status == MyStarActivity.StatusList.NORMAL) {
            titleBar.setRight(R.string.finish_action, -1, -1);
            adapter.setStatus(MyStarActivity.StatusList.EDIT);
            status = MyStarActivity.StatusList.EDIT;
        } else if (status == MyStarActivity.StatusList.EDIT) {
            titleBar.setRight(R.string.edit_action, -1, -1);
            adapter.setStatus(MyStarActivity.StatusList.NORMAL);
            status = MyStarActivity.StatusList.NORMAL;
        }
        listView.onRestoreInstanceState(listState);
    }

    /**
     * Only the send button is handled. Null, empty or whitespace-only text shows a toast and sends
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_comment_btn:
                if (editComment.getText() == null || TextUtils.isEmpty(editComment.getText().toString().trim())) {
                    ToastManager.show(this, "不能为空");
                    break;
                }
                requestSendComment();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the typed reply against the message at currentReplyIndex through CircleDetailManager,
     * after firing a "reply" statistics event. The result callbacks only call their super methods.
     */
    private void requestSendComment() {
        if (currentReplyIndex != -1 && adapter != null) {
            if (UserMsgCacheBean.getInstance().userMsgList.get(currentReplyIndex) == null) {
                return;
            }
            UserMsgModel model = UserMsgCacheBean.getInstance().userMsgList.get(currentReplyIndex);
            // The event payload is built by string concatenation. A post id of 42 gives
            // {"page_origin": "1" ,"information_id": "42"}.
            CpEvent.trig(CpConfig.event_prefix+"reply", "{\"page_origin\": \"1\" ,\"information_id\": \"" + model.getPost_id() + "\"}");
            CircleDetailManager.getInstance().postContent(MsgBoxSahuaActivity.this, createCircleDetailCacheBean(model), new ServerController(
                    MsgBoxSahuaActivity.this) {
                @Override
                public void businessStart() {
                    super.businessStart();
                }

                @Override
                public void businessSuccess() {
                    super.businessSuccess();
                }

                @Override
                public void businessFail(ServerErrorResult data) {
                    super.businessFail(data);


                }
            });

        }

    }

    /**
     * Builds the reply bean from three things: the numeric post id, the untrimmed input text, and,
     * when action_detail is non-empty, the comment_id parsed from that JSON so the reply targets
     * that comment.
     */
    private CircleDetailCacheBean createCircleDetailCacheBean(UserMsgModel model) {
        String replyStr = editComment.getText().toString();
        CircleDetailCacheBean postBean = new CircleDetailCacheBean();
        postBean.postId = Integer.parseInt(model.getPost_id());
        postBean.comment = replyStr;
        if (!TextUtils.isEmpty(model.getAction_detail())) {
            UserMsgActionDetailModel actionDetailModel = (UserMsgActionDetailModel) JsonUtils.parseJson2Obj(model.getAction_detail(),
                    UserMsgActionDetailModel.class);
            postBean.commentId = actionDetailModel.getComment_id();
        }
        return postBean;
    }

    /**
     * Uses the default head drawable when the cached URL is empty. Otherwise it appends "?" and
     * the current time in milliseconds, so each call loads a distinct URL rather than a cached
     * copy.
     */
    private void setLoginUserIcon() {
        String url = UserPersonalInfoCacheBean.getInstance().headImgUrl;
        if (TextUtils.isEmpty(url)) {
            iconView.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.icon_login_head));
        } else {
            FrescoImageUtil.displayImgFromNetwork(iconView, url + "?" + System.currentTimeMillis());
        }
    }


    /**
     * Reports this requestAction's messages as read. The empty callback ignores the outcome.
     */
    protected void readActionMsg() {
        userMsgManager.requestReadActionMsg(new DefaultServerInterface() {
        },requestAction);

    }

    /**
     * index is a position in userMsgList. The message is taken when the request is built, and
     * that same message is removed only after the server confirms.
     */
    @Override
    public void deleteMsg(final int index) {
        // An empty list has nothing to delete, so the method returns before any request is sent.
        if (UserMsgCacheBean.getInstance().userMsgList.size() == 0) {
            return;
        }
        final UserMsgModel msg = UserMsgCacheBean.getInstance().userMsgList.get(index);
        userMsgManager.requestDeleteMsg(new DefaultServerInterface() {
            @Override
            public void businessStart() {
                super.businessStart();
            }

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // remove(Object) drops the first entry equal to msg. setMessageData then rebinds
                // the list, and shows the empty view if this was the last message.
                UserMsgCacheBean.getInstance().userMsgList.remove(msg);
                setMessageData();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }
        }, msg.getId());
    }

    /**
     * Pull-to-refresh reruns the first-page request. After the first success, the loading view is
     * not shown again.
     */
    @Override
    public void onRefresh() {
        requestSahuaData();
    }

    /**
     * Scrolling to the footer fetches the next page.
     */
    @Override
    public void onLoadMore() {
        requestMoreData();
    }
}

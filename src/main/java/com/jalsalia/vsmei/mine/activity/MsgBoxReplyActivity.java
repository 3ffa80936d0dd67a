/*
 * Shows the user's received messages of one category in a pull-to-refresh list, where the user can
 * open the related post, delete messages in edit mode, or reply inline with text and emoji.
 * UserMsgManager loads pages into the shared UserMsgCacheBean singleton, and setMessageData
 * redraws from that cache after every successful load, load-more or delete. Tapping reply on a row
 * stores its cache index in currentReplyIndex, and requestSendComment later uses that index to
 * build the post request. A global layout listener compares view heights to detect the soft
 * keyboard, and onSoftInputChange, driveEmojiKeyboard and dispatchTouchEvent keep the emoji panel,
 * the emoji toggle and the avatar in step.
 */
package com.jalsalia.vsmei.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalsalia.vsmei.base.constants.WeimeiConfig;
import com.jalsalia.vsmei.base.emoji.EmojiListener;
import com.jalsalia.vsmei.base.emoji.EmojiView;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.manager.BeautyInputMethodManager;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.utils.DateUtil;
import com.jalsalia.vsmei.base.utils.JsonUtils;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.widget.LoadingLayout;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.base.widget.XListView;
import com.jalsalia.vsmei.circle.CircleDetailManager;
import com.jalsalia.vsmei.circle.activity.CircleWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.mine.adapter.MsgReplyAdapter;
import com.jalsalia.vsmei.mine.listener.DeleteMsgListener;
import com.jalsalia.vsmei.mine.listener.OnReplyClickListener;
import com.jalsalia.vsmei.mine.manager.UserMsgManager;
import com.jalsalia.vsmei.mine.model.bean.UserMsgActionDetailModel;
import com.jalsalia.vsmei.mine.model.bean.UserMsgCacheBean;
import com.jalsalia.vsmei.mine.model.bean.UserMsgModel;
import com.jalsalia.vsmei.mine.model.bean.UserMsgPostDetailModel;
import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;

/**
 * The activity is its own title-bar, list-refresh, delete, reply-click and emoji listener, so the
 * adapter, list and emoji panel all call back into the methods below.
 */
public class MsgBoxReplyActivity extends BaseActivity implements View.OnClickListener, ISDKTitleBar, DeleteMsgListener,
        OnReplyClickListener, XListView.IXListViewListener, EmojiListener {

    protected SDKTitleBar titleBar;
    /**
     * Message category sent with every list, load-more and mark-read request; onCreate replaces it
     * with the intent's "requestAction" extra when that extra is present.
     */
    protected String requestAction = "comment";

    private MsgReplyAdapter adapter;
    private XListView listView;
    private LoadingLayout loadingLayout;
    /**
     * Toggled between NORMAL and EDIT only by onRightClicked, which passes the same value to the
     * adapter so both stay in the same mode.
     */
    private MyStarActivity.StatusList status = MyStarActivity.StatusList.NORMAL;
    private UserMsgManager userMsgManager;
    /**
     * Cache index of the message being replied to, or -1 while no reply target is chosen;
     * requestSendComment posts nothing while it is -1.
     */
    private int currentReplyIndex = -1;

    /**
     * Stays true until the first successful list load and decides whether a failure shows the
     * full-page error or only a toast.
     */
    private boolean isFirstRequest = true;
    private Button mSendCommentBtn;
    private EditText mCommentEdittext;
    private LinearLayout editCommentLaout;
    private EmojiView emojiView;
    private ImageView emojiIcon;
    private SimpleDraweeView iconView;
    private boolean isEmojiKeyboardShowing = false; // 表情键盘是否显示
    private boolean isSoftInputShowing = false; // 软键盘是否显示
    private boolean firstInovkerSoftGlobal = true;
    private View bottomLayout;
    /**
     * Height gap between the window root and the activity root, captured on the first layout pass
     * and subtracted from later gaps as a baseline.
     */
    private int correctValue = 0;
    private int heightDiff = 0;
    /**
     * Holds heightDiff from the moment the keyboard was last detected as shown; stays -1 until
     * that first happens.
     */
    private int softInputHeight = -1;
    // 表情数量超过28个时才支持自定义表情键盘输入
    private boolean isSupportCustomEmoji = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();
        // A missing extras bundle and a bundle without the key (getString returns null) both fall
        // back to "comment".
        String action = "comment";
        if (b != null) {
            action = b.getString("requestAction");
        }
        if (action == null) {
            action = "comment";
        }
        requestAction = action;
        setContentView(com.jalsalia.vsmei.R.layout.activity_msgbox_reply);
        userMsgManager = UserMsgManager.getInstance();
        initView();

        editCommentLaout = (LinearLayout) findViewById(com.jalsalia.vsmei.R.id.msg_input_box);
        // The input box stays hidden until onClick(int) opens it for a chosen reply target.
        editCommentLaout.setVisibility(View.GONE);
        mCommentEdittext = (EditText) findViewById(com.jalsalia.vsmei.R.id.edit_comment);
        mCommentEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // mSendCommentBtn is only assigned a few lines below, which works because this watcher
            // runs on later edits and not while it is being registered. Whitespace-only text still
            // enables the button; onClick rejects it after trimming.
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (content.length() != 0) {
                    mSendCommentBtn.setEnabled(true);
                } else {
                    mSendCommentBtn.setEnabled(false);
                }
            }
        });

        mSendCommentBtn = (Button) findViewById(com.jalsalia.vsmei.R.id.send_comment_btn);
        mSendCommentBtn.setOnClickListener(this);
        // Starts disabled because the field is empty and afterTextChanged has not run yet.
        mSendCommentBtn.setEnabled(false);

        emojiView = (EmojiView) findViewById(com.jalsalia.vsmei.R.id.emoji);

        emojiView.setEmojiListener(this);

        emojiIcon = (ImageView) findViewById(com.jalsalia.vsmei.R.id.emoji_icon);
        emojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmojiKeyboardShowing) {
                    driveEmojiKeyboard(false);
                } else {
                    driveEmojiKeyboard(true);
                }
                // The flag is flipped only after driveEmojiKeyboard has acted on its old value, so
                // each tap alternates between the emoji panel and the soft keyboard.
                isEmojiKeyboardShowing = !isEmojiKeyboardShowing;
            }
        });

        // 统计
        CpPage page = new CpPage(CpConfig.page_prefix + "comment");
        CpPage.enter(page);
        // 为根视图设置监听器
        final View activityRootView = findViewById(com.jalsalia.vsmei.R.id.root_view);
        // Runs on every layout pass of the root view. Example: window root 1920 and activity root
        // 1800 on the first pass gives correctValue 120; when a keyboard later shrinks the
        // activity root to 1100, heightDiff = (1920 - 1100) - 120 = 700, which is above 100, so
        // the keyboard counts as shown.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Only the first pass sets the baseline, so any gap that exists before a keyboard
                // appears is not mistaken for one.
                if (firstInovkerSoftGlobal) {
                    firstInovkerSoftGlobal = false;
                    int h1 = activityRootView.getRootView().getHeight();
                    int h2 = activityRootView.getHeight();
                    correctValue = h1 - h2;
                }
                heightDiff = (activityRootView.getRootView().getHeight() - activityRootView.getHeight()) - correctValue;
                if (heightDiff > 100) { // 说明键盘是弹出状态
                    onSoftInputChange(true);
                } else { // 键盘隐藏
                    onSoftInputChange(false);
                }
            }
        });
    }

    /**
     * 键盘状态改变，如果掉起则将自定义键盘收起，如果键盘收起，则判断自定义键盘当前是否显示
     */
    private void onSoftInputChange(boolean isshow) {
        // Acts only when the state changes, so repeated layout passes with the keyboard still up
        // or still down do nothing.
        if (isshow != isSoftInputShowing) {
            isSoftInputShowing = isshow;
            if (isSoftInputShowing) {
                // A rising keyboard closes the emoji panel, so at most one of the two is visible.
                if (isEmojiKeyboardShowing) {
                    emojiView.setVisibility(View.GONE);
                    isEmojiKeyboardShowing = false;
                }
                emojiIcon.setImageResource(com.jalsalia.vsmei.R.drawable.emoji_icon_emoji);
                showEmojiIcon(true);
                softInputHeight = heightDiff;
            } else {
                emojiIcon.setImageResource(com.jalsalia.vsmei.R.drawable.emoji_icon_keyboard);
                // When the keyboard drops while the emoji panel is closed, the avatar takes the
                // toggle's place again and the hint goes back to replying to the thread owner.
                if (!isEmojiKeyboardShowing) {
                    showEmojiIcon(false);
                    mCommentEdittext.setHint("回复楼主");
                }
            }
        }
    }

    private void initView() {
        titleBar = (SDKTitleBar) findViewById(com.jalsalia.vsmei.R.id.sdk_titlebar);
        listView = (XListView) findViewById(com.jalsalia.vsmei.R.id.msg_reply_list);
        loadingLayout = (LoadingLayout) findViewById(com.jalsalia.vsmei.R.id.loadinglayout);
        iconView = (SimpleDraweeView) findViewById(com.jalsalia.vsmei.R.id.userimgurl);
        titleBar.setSDKTitlebarListener(this);
        listView.setXListViewListener(this);
        titleBar.setTitle(getResources().getString(com.jalsalia.vsmei.R.string.msg_box_reply_title));

        bottomLayout = findViewById(com.jalsalia.vsmei.R.id.msg_input_box);

        loadingLayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReplyData();
            }
        });
        // The loading view is started before the first request, so the list area shows progress
        // until a callback finishes or fails it.
        loadingLayout.onLoadingStart();
        requestReplyData();

        setLoginUserIcon();
        // Until this is true, showEmojiIcon does nothing, so the avatar stays in place and the
        // emoji toggle keeps its layout visibility.
        if (WeimeiConfig.emoji.emoji != null && WeimeiConfig.emoji.emoji.size() > 28) {
            isSupportCustomEmoji = true;
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView rows include header views, so the tap position is shifted to a cache
                // index; with one header, tapped position 3 becomes index 2.
                position = position - listView.getHeaderViewsCount();
                Intent intent = new Intent(MsgBoxReplyActivity.this, CircleWebViewActivity.class);
                CircleDetailCacheBean circleDetailCacheBean = new CircleDetailCacheBean();
                // Taps on header or footer rows give -1 or an index past the data, and checkValid
                // drops them.
                if (checkValid(position)) {
                    UserMsgModel model = UserMsgCacheBean.getInstance().userMsgList.get(position);
                    String postDetailStr = model.getPost_detail();
                    UserMsgPostDetailModel coverimgmodel = (UserMsgPostDetailModel) JsonUtils.parseJson2Obj(
                            postDetailStr, UserMsgPostDetailModel.class);
                    // The cover image is copied only when the post-detail JSON parses into a
                    // model.
                    if (coverimgmodel != null) {
                        circleDetailCacheBean.headImgUrl = coverimgmodel.getCover_image();
                    }
                    // Timing and promotion fields come from the first article in the list and are
                    // left unset when it is missing or empty.
                    if (model.posts_ext.article_list != null && model.posts_ext.article_list.size() > 0) {
                        circleDetailCacheBean.system_time = model.posts_ext.article_list.get(0).system_time;
                        circleDetailCacheBean.activityStartImg = model.posts_ext.article_list.get(0).extData.weimei_promote_start_url;
                        circleDetailCacheBean.activityStartTime = DateUtil
                                .getTimeStampSertime(model.posts_ext.article_list.get(0).extData.weimei_promote_start);
                    }

                    // Integer.parseInt throws NumberFormatException if the post id is not a
                    // decimal integer.
                    circleDetailCacheBean.postId = Integer.parseInt(model.getPost_id());
                    circleDetailCacheBean.url = com.jalsalia.vsmei.base.constants.APIConfig.API_ROOT + "/out/d/3/" + model.getPost_id();
                    circleDetailCacheBean.typeName = "article";
                    circleDetailCacheBean.page_origin = 8;
                    circleDetailCacheBean.pageTypeForStatistics = "information";
                    ActivityExchangeController.goActivity(MsgBoxReplyActivity.this, CircleWebViewActivity.class,
                            circleDetailCacheBean);
                }
            }
        });
    }

    /**
     * The emoji toggle and the login avatar share one slot, and this shows exactly one of them,
     * but only when custom emoji are supported.
     */
    private void showEmojiIcon(boolean needShow) {
        if (isSupportCustomEmoji) {
            if (needShow) {
                emojiIcon.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
            } else {
                emojiIcon.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True only when an adapter exists and 0 <= postion < its count; with 5 rows, 4 is valid and 5
     * or -1 is not.
     */
    private boolean checkValid(int postion) {
        boolean ret = false;
        if (adapter != null && adapter.getCount() != 0) {
            int size = adapter.getCount();
            if (postion > -1 && postion < size) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Reloads the first page. It is used for the initial load, the retry button and
     * pull-to-refresh; a success redraws, marks the category read and closes the loading view.
     */
    private void requestReplyData() {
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
                readActionMsg();
                loadingLayout.onLoadingFinish();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // On failure the edit button is hidden, and both list indicators are stopped so
                // the pull header and footer do not spin forever.
                titleBar.setRightVisibility(View.GONE);
                listView.stopLoadMore();
                listView.stopRefresh();

                // Before any success, the full-page error with its retry button is shown; after a
                // success, the list keeps its content and only a toast appears.
                if (isFirstRequest) {
                    loadingLayout.onLoadFail(data.code, data.errorStr);
                } else {
                    ToastUtils.showToast(data.errorStr);
                }
            }
        }, requestAction);
    }

    /**
     * Fetches the next page for the same category; on success the list is redrawn from the shared
     * cache.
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
     * Creates and attaches the adapter only once, then redraws from the shared cache. Load-more is
     * enabled from the cache's hasMore flag.
     */
    private void setMessageData() {
        if (adapter == null) {
            adapter = new MsgReplyAdapter(this);
            adapter.setDeleteMsgListener(this);
            adapter.setOnReplyClickListener(this);
        }
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
        listView.stopLoadMore();
        listView.stopRefresh();

        if (UserMsgCacheBean.getInstance().hasMore) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }

        // An empty cache shows the no-data view with this screen's own text, hides the retry
        // button and the edit button, and does not update the adapter.
        if (UserMsgCacheBean.getInstance().userMsgList.size() == 0) {
            loadingLayout.showNoDataError();
            titleBar.setRightVisibility(View.GONE);
            TextView emptyTxt = (TextView) findViewById(com.jalsalia.vsmei.R.id.error_text);
            Button emptyBtn = (Button) findViewById(com.jalsalia.vsmei.R.id.error_btn);
            if (emptyBtn != null) {
                emptyBtn.setVisibility(View.GONE);
            }
            if (emptyTxt != null) {
                emptyTxt.setText(com.jalsalia.vsmei.R.string.msg_empty_reply);
            }
        } else {
            titleBar.setRightVisibility(View.VISIBLE);
            // The adapter gets the whole cached list, so any earlier pages stay on screen.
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
     * Toggles between normal and edit mode, swapping the right button's label. The list's scroll
     * state is saved before the adapter status changes and restored after, so the visible position
     * is kept across the switch.
     */
    @Override
    public void onRightClicked() {
        Parcelable parcelable = listView.onSaveInstanceState();
        if (status == MyStarActivity.StatusList.NORMAL) {
            titleBar.setRight(com.jalsalia.vsmei.R.string.finish_action, -1, -1);
            adapter.setStatus(MyStarActivity.StatusList.EDIT);
            status = MyStarActivity.StatusList.EDIT;
        } else if (status == MyStarActivity.StatusList.EDIT) {
            titleBar.setRight(com.jalsalia.vsmei.R.string.edit_action, -1, -1);
            adapter.setStatus(MyStarActivity.StatusList.NORMAL);
            status = MyStarActivity.StatusList.NORMAL;
        }
        listView.onRestoreInstanceState(parcelable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.send_comment_btn:
            // Input such as "   " is rejected here even though the send button was enabled.
            if (mCommentEdittext.getText() == null || mCommentEdittext.getText().toString().trim().length() == 0) {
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
     * Hides the keyboard, the emoji panel and the input box before posting. The typed text is
     * cleared only on success, so after a failure the text is still there when the box is
     * reopened.
     */
    private void requestSendComment() {
        // 首先收起键盘
        BeautyInputMethodManager.hideSoftInput(mCommentEdittext);
        if (isEmojiKeyboardShowing) {
            emojiView.setVisibility(View.GONE);
            showEmojiIcon(false);
        }
        if (editCommentLaout.getVisibility() != View.GONE) {
            mCommentEdittext.clearFocus();
            editCommentLaout.setVisibility(View.GONE);
        }

        // Posts only when a reply target has been chosen and the cached message at that index is
        // non-null.
        if (currentReplyIndex != -1 && adapter != null
                && UserMsgCacheBean.getInstance().userMsgList.get(currentReplyIndex) != null) {
            UserMsgModel model = UserMsgCacheBean.getInstance().userMsgList.get(currentReplyIndex);
            // Records a reply event whose JSON payload carries a page origin and the post id.
            CpEvent.trig(CpConfig.event_prefix + "reply",
                    "{\"page_origin\": \"1\" ,\"information_id\": \"" + model.getPost_id() + "\"}");
            CircleDetailManager.getInstance().postContent(this, createCircleDetailCacheBean(model),
                    new ServerController(this) {
                        @Override
                        public void businessStart() {
                            super.businessStart();
                        }

                        @Override
                        public void businessSuccess() {
                            super.businessSuccess();
                            mCommentEdittext.setText("");
                            // 设置文字提示
                            mCommentEdittext.setHint("");
                            ToastManager.show(MsgBoxReplyActivity.this, "评论成功");
                        }

                        @Override
                        public void businessFail(ServerErrorResult data) {
                            super.businessFail(data);
                            ToastManager.show(MsgBoxReplyActivity.this, "评论失败，请重试");
                        }
                    });
        }
    }

    /**
     * true shows the emoji panel and hides the soft keyboard; false hides the panel and brings the
     * keyboard back. Each call also swaps the toggle's image.
     */
    private void driveEmojiKeyboard(boolean flag) {
        if (flag) {
            emojiView.setVisibility(View.VISIBLE);
            BeautyInputMethodManager.hideSoftInput(mCommentEdittext);
            emojiIcon.setImageResource(com.jalsalia.vsmei.R.drawable.emoji_icon_emoji);
        } else {
            emojiView.setVisibility(View.GONE);
            BeautyInputMethodManager.showSoftInput(mCommentEdittext);
            emojiIcon.setImageResource(com.jalsalia.vsmei.R.drawable.emoji_icon_keyboard);
        }
    }

    private CircleDetailCacheBean createCircleDetailCacheBean(UserMsgModel model) {
        CircleDetailCacheBean postBean = null;
        // Reads the field at call time, which is before a successful post clears it.
        String replyStr = mCommentEdittext.getText().toString();
        postBean = new CircleDetailCacheBean();
        postBean.postId = Integer.parseInt(model.getPost_id());
        postBean.comment = replyStr;
        // commentId is set only when the message carries action-detail JSON; otherwise the request
        // has just the post id and text.
        if (!StringUtil.isEmpty(model.getAction_detail())) {
            UserMsgActionDetailModel actionDetailModel = (UserMsgActionDetailModel) JsonUtils.parseJson2Obj(
                    model.getAction_detail(), UserMsgActionDetailModel.class);
            postBean.commentId = actionDetailModel.getComment_id();
        }
        return postBean;
    }

    private void setLoginUserIcon() {
        String url = UserPersonalInfoCacheBean.getInstance().headImgUrl;
        if (TextUtils.isEmpty(url)) {
            iconView.setImageURI(FrescoImageUtil.getUriFromRes(com.jalsalia.vsmei.R.drawable.icon_login_head));
        } else {
            // Appending the current time makes each URL unique, so a cached copy of an older
            // avatar is not reused.
            FrescoImageUtil.displayImgFromNetwork(iconView, url + "?" + System.currentTimeMillis());
        }
    }

    /**
     * Called after each successful first-page load to mark messages of requestAction's category as
     * read; the callback adds no handling of its own.
     */
    protected void readActionMsg() {
        userMsgManager.requestReadActionMsg(new DefaultServerInterface() {

        }, requestAction);
    }

    /**
     * The message at the index is captured when the request starts and removed from the cache
     * only after the server confirms.
     */
    @Override
    public void deleteMsg(final int index) {
        if (UserMsgCacheBean.getInstance().userMsgList.size() != 0) {
            // The message object, not the index, is kept, so a refresh that reorders the cache
            // before the response arrives still removes the right item.
            final UserMsgModel target = UserMsgCacheBean.getInstance().userMsgList.get(index);
            userMsgManager.requestDeleteMsg(new DefaultServerInterface() {
                @Override
                public void businessStart() {
                    super.businessStart();
                }

                @Override
                public void businessSuccess() {
                    super.businessSuccess();
                    // remove(Object) drops the first equal element; the redraw then shows the
                    // no-data view if the list is now empty.
                    UserMsgCacheBean.getInstance().userMsgList.remove(target);
                    setMessageData();
                }

                @Override
                public void businessFail(ServerErrorResult data) {
                    super.businessFail(data);
                }

            }, target.getId());
        }
    }

    /**
     * Called by the adapter when a row's reply action is tapped. It opens the input box, focuses
     * it, raises the keyboard, stores the target index and puts the target's username in the hint.
     */
    @Override
    public void onClick(int postion) {

        if (editCommentLaout.getVisibility() != View.VISIBLE) {
            editCommentLaout.setVisibility(View.VISIBLE);
        }
        mCommentEdittext.requestFocus();
        BeautyInputMethodManager.showSoftInput(mCommentEdittext);
        // 设置文字提示
        currentReplyIndex = postion;
        UserMsgModel userMsgModel = UserMsgCacheBean.getInstance().userMsgList.get(currentReplyIndex);
        String replyTargetUserName;
        if (StringUtil.isEmpty(userMsgModel.getAction_detail())) {
            // Without action-detail JSON the sender is unknown, so a placeholder name from
            // resources is used in the hint.
            replyTargetUserName = this.getResources().getString(R.string.msg_unknown_user);
        } else {
            UserMsgActionDetailModel model = (UserMsgActionDetailModel) JsonUtils.parseJson2Obj(userMsgModel.getAction_detail(), UserMsgActionDetailModel.class);
            replyTargetUserName = model.getFrom_username();
        }
        mCommentEdittext.setHint(this.getResources().getString(R.string.msg_reply_hint_text, replyTargetUserName));
    }

    /**
     * On each ACTION_DOWN outside the bottom input box, the keyboard and emoji panel are
     * dismissed. The event is always passed on, so the touched view still gets its normal
     * handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = mCommentEdittext;
            boolean isShouldHideInput = isShouldHideInput(v, ev);
            if (isShouldHideInput) {
                BeautyInputMethodManager.hideSoftInput(v);
                if (emojiView.isShown()) {
                    emojiView.setVisibility(View.GONE);
                    showEmojiIcon(false);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否需要隐藏输入框
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Hit-tests the touch against the input box's window position. Example: a box at left 0,
        // top 1700, size 1080x120 gives bottom 1820, so y 1750 is inside (false) and y 500 is
        // outside (true). The edges are exclusive, so y exactly 1700 counts as outside.
        if (v != null && v == mCommentEdittext) {
            int[] l = {0, 0};
            bottomLayout.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + bottomLayout.getHeight();
            int right = left + bottomLayout.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    public void onRefresh() {
        requestReplyData();
    }

    @Override
    public void onLoadMore() {
        requestMoreData();
    }

    @Override
    public void onEmojiClick(String emoji) {
        // Emoji are inserted only while the comment field has focus and are appended at the end of
        // the text, not at the cursor.
        if (mCommentEdittext != null && mCommentEdittext.hasFocus()) {
            mCommentEdittext.append(emoji);
        }
    }

    @Override
    public void onBackClick() {
        if (mCommentEdittext != null && mCommentEdittext.hasFocus()) {
            // Sends a DEL key-down to the field, so the emoji panel's back key deletes the same
            // way the soft keyboard's backspace does.
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            mCommentEdittext.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
        }
    }
}

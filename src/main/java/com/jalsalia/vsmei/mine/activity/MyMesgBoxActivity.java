/*
 * Shows a message box screen with three rows for comments, praise and other notices, each with an
 * unread badge, above a message list fragment. Tapping a row, or arriving from a push, starts that
 * kind's list screen with a requestAction extra naming the kind. On every resume the badges are
 * drawn from the cached unread counts in UserMsgCacheBean. When the user is logged in, they are
 * drawn again after UserMsgManager has asked the server for fresh counts.
 */
package com.jalsalia.vsmei.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.session.Session;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.utils.PushUtil;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.mine.fragment.MyMesgFragment;
import com.jalsalia.vsmei.mine.manager.UserMsgManager;
import com.jalsalia.vsmei.mine.model.bean.UserMsgCacheBean;
import com.jalsalia.vsmei.mine.model.response.MsgUnreadAccountResponse;
import com.jalsalia.vsmei.mine.widget.WMMineItemView;

/**
 * 消息盒子: one row each for comments, praise (撒花) and notices, with their unread counts, over
 * the list of the user's messages (MyMesgFragment). A row opens that kind's screen. Opened from a
 * push, it goes straight to the screen of the pushed kind.
 */
public class MyMesgBoxActivity extends BaseActivity implements ISDKTitleBar, View.OnClickListener {

    private WMMineItemView replyItem;
    private WMMineItemView sahuaItem;
    private WMMineItemView notifyItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mesgbox);
        SDKTitleBar titleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);
        titleBar.setSDKTitlebarListener(this);
        titleBar.setTitle("消息");

        replyItem = (WMMineItemView) findViewById(R.id.mesgbox_reply_item);
        sahuaItem = (WMMineItemView) findViewById(R.id.mesgbox_sahua_item);
        notifyItem = (WMMineItemView) findViewById(R.id.mesgbox_notify_item);
        replyItem.setOnClickListener(this);
        sahuaItem.setOnClickListener(this);
        notifyItem.setOnClickListener(this);

        // Only on first creation: after a restore the fragment manager brings back the list
        // fragment itself, and the push jump is not repeated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mesgbox_list_container, new MyMesgFragment(), "mesg_list").commit();
            // FROM_PUSH defaults to false, so an ordinary launch opens no sub-screen.
            if (getIntent().getBooleanExtra(PushUtil.FROM_PUSH, false)) {
                openPushedType();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws the cached counts at once, so the badges show something while the request runs.
        updateBadges();
        // When logged out, no request is sent and updateBadges clears all three badges.
        if (Session.isLogin()) {
            UserMsgManager.getInstance().requestUnReadedMsgCount(new DefaultServerInterface() {
                @Override
                public void businessSuccess() {
                    super.businessSuccess();
                    // Redraws from the cache after the request reports success.
                    updateBadges();
                }
            });
        }
    }

    /**
     * The kind of the last push message: gg notice, pl comment, dz praise. It is read once.
     */
    private void openPushedType() {
        String type = SharePreferencesUtil.getString(PushUtil.LAST_KEY_TYPE, "");
        PushUtil.clearMessageNotifyType();
        // Matching ignores case; a type that matches none of the three opens nothing.
        if (PushUtil.GG.equalsIgnoreCase(type)) {
            openMsgList(MsgBoxNotifyActivity.class, UserMsgManager.USER_MSG_ACTION_OTHER);
        } else if (PushUtil.PL.equalsIgnoreCase(type)) {
            openMsgList(MsgBoxReplyActivity.class, UserMsgManager.USER_MSG_ACTION_COMMENT);
        } else if (PushUtil.DZ.equalsIgnoreCase(type)) {
            openMsgList(MsgBoxSahuaActivity.class, UserMsgManager.USER_MSG_ACTION_PRAISE);
        }
    }

    private void updateBadges() {
        MsgUnreadAccountResponse.DataEntity count = UserMsgCacheBean.getInstance().unReadCountEntity;
        // Counts are shown only when the user is logged in and counts are cached; otherwise each
        // row gets null, the same value badgeText returns for zero.
        boolean known = Session.isLogin() && count != null;
        // Example: comment 5, praise 0 and other 120 give "5", no badge and "···".
        replyItem.setmRightTvRedStr(known ? badgeText(count.getComment()) : null);
        sahuaItem.setmRightTvRedStr(known ? badgeText(count.getPraise()) : null);
        notifyItem.setmRightTvRedStr(known ? badgeText(count.getOther()) : null);
    }

    /**
     * The text of an unread count: none for 0 or less, "···" from 100 on, else the number.
     */
    public static String badgeText(int count) {
        if (count <= 0) {
            return null;
        } else if (count >= 100) {
            return "···";
        }
        return String.valueOf(count);
    }

    private void openMsgList(Class<?> screen, String action) {
        Intent intent = new Intent(this, screen);
        // The list screen gets its kind as the requestAction extra, with the same value whether it
        // was opened by a tap or by a push.
        intent.putExtra("requestAction", action);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Row ids map to the same screen and action pairs that openPushedType uses; any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.mesgbox_reply_item:
                openMsgList(MsgBoxReplyActivity.class, UserMsgManager.USER_MSG_ACTION_COMMENT);
                break;
            case R.id.mesgbox_sahua_item:
                openMsgList(MsgBoxSahuaActivity.class, UserMsgManager.USER_MSG_ACTION_PRAISE);
                break;
            case R.id.mesgbox_notify_item:
                openMsgList(MsgBoxNotifyActivity.class, UserMsgManager.USER_MSG_ACTION_OTHER);
                break;
        }
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    /**
     * The right button and the title need no action, but ISDKTitleBar requires these methods.
     */
    @Override
    public void onRightClicked() {
    }

    @Override
    public void onTitleClicked() {
    }
}

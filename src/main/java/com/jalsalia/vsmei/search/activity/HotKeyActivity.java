/*
 * Fetches the hot tag list through HotKeyManager and shows each named tag as a "#name" chip in a
 * FlowLayout; tapping a chip opens HotDetailActivity for that tag. Control runs from onCreate
 * through initView to the request, whose success callback stores the result and builds the chips.
 * Each chip carries its tag entity under the key "entity".hashCode(), and onClick reads it back
 * into a HotKeySelectCacheBean. A failed request leaves the layout empty. onDestroy clears
 * HotKeyListCacheBean1.
 */
package com.jalsalia.vsmei.search.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.base.widget.flow.FlowLayout;
import com.jalsalia.vsmei.search.manager.HotKeyManager;
import com.jalsalia.vsmei.search.model.cachebean.HotKeyListCacheBean1;
import com.jalsalia.vsmei.search.model.cachebean.HotKeySelectCacheBean;
import com.jalsalia.vsmei.search.model.response.HotKeyResult;

import java.util.List;

public class HotKeyActivity extends BaseActivity implements ISDKTitleBar, android.view.View.OnClickListener {
    private SDKTitleBar titleBar;
    private FlowLayout flowLayout;
    /**
     * Set only by a successful request whose payload is a HotKeyResult.
     */
    private HotKeyResult hotKeyResult;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_hotkey);
        initView();

        CpPage page = new CpPage(CpConfig.page_prefix  + "hot_labels");
        CpPage.enter(page);
    }

    private void initView() {
        titleBar = (SDKTitleBar) findViewById(R.id.sdk_titlebar);
        flowLayout = (FlowLayout) findViewById(R.id.hotkey_flow_layout);
        titleBar.setSDKTitlebarListener(this);
        // 网络请求
        requestHotKeyList();
    }

    private void requestHotKeyList() {
        HotKeyManager.getInstance().requestHotkeyList(new HotKeyManager.HotKeyRequestResultCallBack() {

            @Override
            public void requestSuccess(Object data) {
                // The instanceof test also rules out null, so a response of any other type is
                // ignored and no chips are added.
                if (data != null && data instanceof HotKeyResult) {

                    hotKeyResult = (HotKeyResult) data;
                    initFlowView();
                }
            }

            @Override
            public void requestFailed(Object data) {
                return;
            }
        });
    }

    void initFlowView() {
        if (hotKeyResult == null || hotKeyResult.getData() == null) {
            return;
        }

        List<HotKeyResult.DataEntity.TagListEntity> tag_list = hotKeyResult.getData().getTag_list();
        // All chips share one params object: left and right margins of hotkey_pad_lr and a top
        // margin of hotkey_flowlayout_top_margin.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        // add view`s margin (left and right)
        lp.rightMargin = lp.leftMargin = (int) getResources().getDimension(R.dimen.hotkey_pad_lr);
        lp.topMargin = (int) getResources().getDimension(R.dimen.hotkey_flowlayout_top_margin);
        for (HotKeyResult.DataEntity.TagListEntity tag : tag_list) {
            // add a word to flowlayout
            if (tag != null && !Utils.isNull(tag.getName())) {
                flowLayout.addView(getWordView(tag), lp);
            }
        }

    }

    View getWordView(HotKeyResult.DataEntity.TagListEntity entity) {

        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.hotkey_word, null);
        // The name is trimmed, so a name like " lip " is shown as "#lip".
        tv.setText("#" + entity.getName().trim());
        tv.setOnClickListener(this);
        // onClick reads the entity back under this same key; both places must use the same key.
        tv.setTag("entity".hashCode(), entity);
        return tv;
    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }

    @Override
    public void onClick(View v) {
        // Views without the entity tag are ignored.
        if (v.getTag("entity".hashCode()) != null) {
            HotKeySelectCacheBean cacheBean = new HotKeySelectCacheBean();
            cacheBean.data = (HotKeyResult.DataEntity.TagListEntity) v.getTag("entity".hashCode());
            // Source code 3 marks entry from this screen, and HotDetailActivity reports it as the
            // page origin. The chip's own entity object is changed here, so the value stays 3 for
            // later taps.
            cacheBean.data.cp_from = 3;
            cacheBean.needKeyTab = false;
            ActivityExchangeController.goActivity(HotKeyActivity.this, HotDetailActivity.class, cacheBean);
        }
    }

    @Override
    protected void onDestroy() {
        HotKeyListCacheBean1.getInstance().cleanData();
        super.onDestroy();
    }
}

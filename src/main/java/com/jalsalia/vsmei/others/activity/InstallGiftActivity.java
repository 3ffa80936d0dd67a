/*
 * Collects a name, phone number and address for a post given by the "id" extra, checks them, and
 * submits them to the server. onCreate needs that id, parses it into the post ID of a new
 * InstallGiftCacheBean, and shows the "img" extra as a header image. The submit button runs
 * checkInput. Only if that passes does it copy the four fields into the same bean and hand the
 * bean, with a ServerController, to WeimeiHuodongManager. On success the controller's callback
 * shows a confirmation dialog whose right button opens MainActivity; on failure it toasts the
 * server's error text.
 */
package com.jalsalia.vsmei.others.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.warehouse.WareHouse;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.BeautyInputMethodManager;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.others.manager.WeimeiHuodongManager;
import com.jalsalia.vsmei.others.model.bean.InstallGiftCacheBean;

public class InstallGiftActivity extends BaseActivity implements
        ISDKTitleBar {

    @InjectView(R.id.title)
    SDKTitleBar titleBar;

    /**
     * Created only after the id check passes. Each submit overwrites its contact fields and sends
     * this same instance again, with the post ID set once.
     */
    private InstallGiftCacheBean installGiftCacheBean;

    @InjectView(R.id.username_edit)
    EditText username_edit;
    @InjectView(R.id.phonenumber_edit)
    EditText phonenumber_edit;
    @InjectView(R.id.area_edit)
    EditText area_edit;
    @InjectView(R.id.area_detail_edit)
    EditText area_detail_edit;

    @Override
    protected void onCreate(Bundle model) {
        super.onCreate(model);
        setContentView(R.layout.install_gift_layout);
        ButterKnife.inject(this);
        String id = getIntent().getStringExtra("id");
        // With no id the screen closes. The return also skips registering the title bar and submit
        // listeners, so nothing can touch the null bean. A non-numeric id makes Integer.parseInt
        // below throw NumberFormatException.
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        titleBar.setSDKTitlebarListener(this);
        installGiftCacheBean = new InstallGiftCacheBean();
        installGiftCacheBean.postId = Integer.parseInt(id);

        String img = getIntent().getStringExtra("img");
        SimpleDraweeView head_img = (SimpleDraweeView) findViewById(R.id.head_img);
        // Fixes the header's width-to-height ratio at 1.34, so a view 402 pixels wide is drawn 300
        // pixels tall.
        head_img.setAspectRatio(1.34f);
        FrescoImageUtil.displayImgFromNetwork(head_img, img);

        // 设置当前的省份
        area_edit.setText(WareHouse.getCurrentProvince(this));

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInstallGift();
            }
        });
    }

    private void submitInstallGift() {
        // check input
        if (checkInput()) {
            // Reads the views again instead of reusing checkInput's strings. Both reads happen in
            // the same click handler, so the values match.
            installGiftCacheBean.telephone = phonenumber_edit.getText().toString();
            installGiftCacheBean.delivery_addr = area_edit.getText().toString();
            installGiftCacheBean.detail_addr = area_detail_edit.getText().toString();
            installGiftCacheBean.user_name = username_edit.getText().toString();
            ServerController serverController = new ServerController(InstallGiftActivity.this);
            serverController.setCallBackInterface(new DefaultServerInterface() {

                @Override
                public void businessSuccess() {
                    super.businessSuccess();
                    // Only the right button has a listener, so only it leads on to MainActivity
                    // and closes this form.
                    Dialog dialog = new CustomDialogBuilder(InstallGiftActivity.this).text("小编已经收到你的申请信息，成功后第一时间通知你哦").leftBtn("取消", null).rightBtn("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(InstallGiftActivity.this, MainActivity.class));
                            finish();
                        }
                    }).build();
                    dialog.show();

                }

                @Override
                public void businessFail(ServerErrorResult data) {
                    super.businessFail(data);
                    // The form keeps its contents on failure, so the user can correct them and
                    // submit again.
                    ToastUtils.showToast(data.errorStr);
                }
            });

            WeimeiHuodongManager.getInstance().submitInstallGift(InstallGiftActivity.this, installGiftCacheBean, serverController);
        }


    }

    /**
     * 检查用户的输入
     */
    private boolean checkInput() {
        // The checks run in a fixed order (name, phone, area, detailed address) and stop at the
        // first failure, so at most one toast appears per submit.
        String phoneStr = phonenumber_edit.getText().toString();
        String arreStr = area_edit.getText().toString();
        String detailStr = area_detail_edit.getText().toString();
        String username = username_edit.getText().toString();

        // Only emptiness is tested here, so a name made only of spaces passes.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast("请填写姓名");
            return false;
        }

        // The number must be exactly 11 characters and start with "1"; the other characters are
        // not checked. "12345678901" passes, while the 10-character "2345678901" fails.
        if (phoneStr.length() != 11 || !phoneStr.startsWith("1")) {
            ToastUtils.showToast("请填写正确的手机号码");
            return false;
        }


        if (TextUtils.isEmpty(arreStr)) {
            ToastUtils.showToast("请填写地区");
            return false;
        }
        if (TextUtils.isEmpty(detailStr)) {
            ToastUtils.showToast("请填写详细地址信息");
            return false;
        }

        return true;
    }

    @Override
    protected void onStop() {
        // Hides the soft keyboard through username_edit before the activity stops, whichever field
        // has focus.
        BeautyInputMethodManager.hideSoftInput(username_edit);
        super.onStop();
    }

    /**
     * Taps on the title and the right button are ignored; only the left button acts, by closing
     * the screen.
     */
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
}

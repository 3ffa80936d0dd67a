/*
 * Lets the user type a coupon activation code and sends it to VoucherManager, then reacts
 * according to pageIndex, which comes from the "KEY_COUPON_PAGEFLAG" extra. On success, page 1
 * broadcasts "broadcast_key_actcode_success" and closes. Pages 2 and 3 first save the
 * usable-coupon list stored in the session under "coupon", then broadcast, reload the list and
 * compare sizes. If the size did not change, a dialog says the coupon does not fit the current
 * goods and offers to go back or view coupons; otherwise the screen closes. setProcess switches
 * the activate button between busy and idle around the activation request.
 */
package com.jalsalia.vsmei.base.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.base.utils.ViewUtils;
import com.synerel.sdk.checkout.model.HaitaoGoodsInfo;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.vippms.VipPMSCreator;
import com.synerel.sdk.vippms.model.CouponItem;
import com.synerel.sdk.vippms.model.CouponListV2Info;
import com.synerel.sdk.vippms.model.CouponListV3Info;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.model.VoucherInfoBundle;
import com.jalsalia.vsmei.base.utils.SessionUtil;
import com.jalsalia.vsmei.base.utils.Utils;
import com.jalsalia.vsmei.mine.activity.YHQActivity;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.sdk.coupon.YHQRequestBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 优惠券界面激活码输入界面
 */
public class VoucherEnableActivity extends BaseActivity implements ISDKTitleBar {
    private SDKTitleBar mTitleBar;
    private ProgressBar loadbar;
    private EditText etInputCode;
    private ImageView cleanBtn;
    private TextView activeBtn;
    /**
     * Stays 0 when the intent has no extras, and 0 matches none of the success branches, so a
     * successful activation then only shows the toast.
     */
    private int pageIndex = 0;// 页面标示，0--未定义
    /**
     * Set only for page 3, where the list reload sends its goods and count and the "view coupons"
     * button passes it on.
     */
    public HaitaoGoodsInfo goodsInfo = null;
    /**
     * Snapshot of the usable coupons taken before the list is reloaded; it must be captured before
     * requesetHYQlistData runs, or the size comparison would compare the new list with itself.
     */
    private List<CouponItem> oldDataList;
    private VoucherInfoBundle voucherInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        goodsInfo = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageIndex = bundle.getInt("KEY_COUPON_PAGEFLAG");
            switch (pageIndex) {
                case 3:
                    goodsInfo = (HaitaoGoodsInfo) bundle
                            .getSerializable("KEY_COUPON_HITAOINFO");
                    break;
            }
        }
        voucherInfo = (VoucherInfoBundle) getIntent().getSerializableExtra("data");
        setContentView(R.layout.voucher_enable_layout);
        mTitleBar = (SDKTitleBar) findViewById(R.id.title);
        mTitleBar.setSDKTitlebarListener(this);
        loadbar = (ProgressBar) findViewById(R.id.loadbar);
        etInputCode = (EditText) findViewById(R.id.etinputcode);
        cleanBtn = (ImageView) findViewById(R.id.del_btn);
        activeBtn = (TextView) findViewById(R.id.activebtn);
        MyCleanLis mLis = new MyCleanLis();
        cleanBtn.setOnClickListener(mLis);
        activeBtn.setOnClickListener(mLis);
        etInputCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field holds text, so it disappears
                // after it empties the field.
                if (TextUtils.isEmpty(etInputCode.getText())) {
                    ViewUtils.setViewGone(cleanBtn);
                } else {
                    ViewUtils.setViewVisible(cleanBtn);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * @param status 0--结束，1--开始，加载中等待状态
     */
    private void setProcess(int status) {
        // Status values other than 0 and 1 change nothing.
        switch (status) {
            case 0:
                loadbar.setVisibility(View.INVISIBLE);
                activeBtn.setText("激活");
                activeBtn.setClickable(true);
                break;
            case 1:
                loadbar.setVisibility(View.VISIBLE);
                activeBtn.setText("");
                // Making the button unclickable while busy stops a second activation request from
                // starting before the first one answers.
                activeBtn.setClickable(false);
                break;

        }
    }

    /**
     * 请求服务端，进行激活
     */
    private void requestActivCode(String couponSn) {
        // 判断是否有网络,若没有给出提示
        if (!Utils.isNetworkAvailable(VoucherEnableActivity.this)) {
            // Returns before setProcess(1), so the button stays idle and clickable when there is
            // no network.
            ToastUtils.showToast("当前无可用网络!");
            return;
        }
        setProcess(1);
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                ToastUtils.showToast("恭喜你，优惠券已激活");
                setProcess(0);
                switch (pageIndex) {
                    case 1:
                        Intent itCustom = new Intent();
                        itCustom.setAction("broadcast_key_actcode_success");
                        LocalBroadcasts.sendLocalBroadcast(itCustom);
                        finish();
                        break;
                    case 2:
                    case 3:
                        if (pageIndex == 2) {
                            // 1.1 旧的优惠券
                            CouponListV2Info v2Info = (CouponListV2Info) SessionUtil.getSession().getAttribute("coupon");
                            // Page 2 reads the session value as a CouponListV2Info and page 3 as a
                            // CouponListV3Info; a missing value leaves oldDataList null, which
                            // later makes the screen simply close.
                            oldDataList = v2Info == null ? null : v2Info.usable;
                            // 1.2发送广播
                            Intent it = new Intent();
                            it.setAction("broadcast_key_actcode_success");
                            // Only the page 2 broadcast carries this extra; page 1 and page 3 send
                            // the same action without it.
                            it.putExtra("message_content", "is_from_active_code");
                            LocalBroadcasts.sendLocalBroadcast(it);
                        } else {
                            // 1.1 旧的优惠券
                            CouponListV3Info v3Info = (CouponListV3Info) SessionUtil.getSession().getAttribute("coupon");
                            oldDataList = v3Info == null ? null : v3Info.usableCouponList;
                            // 1.2发送广播
                            Intent itHaitao = new Intent();
                            itHaitao.setAction("broadcast_key_actcode_success");
                            LocalBroadcasts.sendLocalBroadcast(itHaitao);


                        }
                        // 2刷新列表
                        requesetHYQlistData(pageIndex);
                        break;
                }

            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // On failure the server's error text is shown and the button is reset so the user
                // can retry.
                ToastUtils.showToast(data.errorStr);
                setProcess(0);
            }
        });
        VoucherManager.getInstance().requestActcode(couponSn, serverController);

    }


    private void requesetHYQlistData(int typeFlag) {
        ServerController serverController = new ServerController(this);
        serverController.setCallBackInterface(new DefaultServerInterface() {

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // Page 2 reads the V2 type from the session and page 3 the V3 type. Any other page
                // leaves the result null, which leads straight to finish.
                List<CouponItem> resultDataList = null;
                switch (pageIndex) {
                    case 2:
                        CouponListV2Info v2Info = (CouponListV2Info) SessionUtil.getSession().getAttribute("coupon");
                        if (v2Info != null) {
                            resultDataList = v2Info.usable; // 新的数据集合
                        }
                        break;

                    case 3:
                        CouponListV3Info v3Info = (CouponListV3Info) SessionUtil.getSession().getAttribute("coupon");
                        if (v3Info != null) {
                            resultDataList = v3Info.usableCouponList; // 新的数据集合
                        }
                        break;
                }


                // 3逻辑判断
                if ((resultDataList != null && oldDataList != null && resultDataList.size() == oldDataList.size())) {
                    ShowTipsDialogDialServicer();
                } else {
                    finish();
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                // A failed reload leaves the screen open with the button already reset, and no
                // dialog is shown.
                super.businessFail(data);
            }
        });
        YHQRequestBean paramBean = new YHQRequestBean();
        paramBean.supplierId = VipPMSCreator.getVipPMSController().getSelectPMSParam().supplierId;
        switch (typeFlag) {
            case 3:
                // Page 3 sends the goods and their count so the list is built for those checkout
                // items; it reads goodsInfo, which onCreate sets only for page 3.
                paramBean.sizeId = goodsInfo.getGoods();
                paramBean.goodsNum = goodsInfo.getGoodsNum();
                break;
        }
        VoucherManager.getInstance().requestYHQListData(serverController, paramBean, VoucherEnableActivity.this, pageIndex);

    }

    /**
     * @param paramstr
     * @return true-合法,false-不合法 正则表达式 15位大写英文字母或阿拉伯数字
     */
    public static boolean isValid(String paramstr) {
        // Accepts exactly 15 characters, each an uppercase letter A-Z or a digit.
        // "ABC123DEF456GHI" matches, while lowercase letters or 14 characters do not.
        String regexTemp = "^[A-Z0-9]{15}$";
        Pattern pattern = Pattern.compile(regexTemp);
        Matcher mc = pattern.matcher(paramstr);
        return mc.matches();
    }

    /**
     * Explains that the code was activated but cannot be used on the current goods. The wording
     * names the shopping bag, or the checkout page when pageIndex is 3.
     */
    private void ShowTipsDialogDialServicer() {
        // 1购物车弹框
        String titleStr = "当前购物袋里商品不满足使用此券的条件，该券已发至我的优惠券处";
        if (pageIndex == 3) {
            titleStr = "当前结算页里商品不满足使用此券的条件，该券已发至我的优惠券处";
        }
        Dialog dialog = new CustomDialogBuilder(VoucherEnableActivity.this)
                .text(titleStr)
                .leftBtn("返回", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only page 2 goes back to MainActivity, with tab extra 2; pages 1
                                // and 3 just broadcast and close.
                                switch (pageIndex) {
                                    case 1:
                                        break;
                                    case 2:
                                        Intent intent = new Intent(VoucherEnableActivity.this, MainActivity.class);
                                        intent.putExtra("TAB_SELECT_LEVEL_1_TAG", 2);
                                        ActivityExchangeController.goActivity(VoucherEnableActivity.this, intent);
                                        break;
                                }

                                Intent it = new Intent();
                                it.setAction("broadcast_key_useable_fail");
                                LocalBroadcasts.sendLocalBroadcast(it);
                                finish();
                            }
                        }
                ).rightBtn("查看优惠券", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 发通知
                        Intent it = new Intent();
                        // Both buttons send "broadcast_key_useable_fail" before leaving, so
                        // listeners learn the coupon is not usable here whichever button is
                        // chosen.
                        it.setAction("broadcast_key_useable_fail");
                        LocalBroadcasts.sendLocalBroadcast(it);

                        Intent pageIntent = new Intent();
                        pageIntent.setClass(VoucherEnableActivity.this, YHQActivity.class);
                        // 1上页对象
                        pageIntent.putExtra("KEY_COUPON_PAGEFLAG", pageIndex);
                        switch (pageIndex) {
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                pageIntent.putExtra("KEY_COUPON_HITAOINFO",
                                        goodsInfo);
                                break;
                        }

                        VoucherEnableActivity.this.startActivity(pageIntent);
                        finish();
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first back press is handled here: it closes the screen and consumes the event.
        // Repeats and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * One listener serves both the clear button and the activate button, told apart by view id.
     */
    private class MyCleanLis implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.del_btn:
                    etInputCode.setText("");
                    break;
                case R.id.activebtn:
                    String inputCodeStr = etInputCode.getText().toString();
                    // Empty or whitespace-only input is rejected with a prompt; otherwise the
                    // trimmed code is sent, so surrounding spaces never reach the server.
                    if (TextUtils.isEmpty(inputCodeStr) || TextUtils.isEmpty(inputCodeStr.trim())) {
                        ToastUtils.showToast("请输入激活码！");
                    } else {
                        requestActivCode(inputCodeStr.trim());
                    }
                    break;
            }
        }
    }

    @Override
    public void onTitleClicked() {
    }

    @Override
    public void onLeftClicked() {
        // The title bar's left button closes the screen; its title and right clicks do nothing.
        this.finish();
    }

    @Override
    public void onRightClicked() {
    }
}

/*
 * Runs the withdrawal form. It shows the bank name and masked card from the shared wallet info,
 * limits the amount field to two decimals, and on submit checks the amount before asking for the
 * withdrawal password in a DialogViewer1. The password is sent MD5-hashed with the amount through
 * WalletManager. Success opens WalletItem21Activity with the amount and closes this page, while
 * failure shows the server's error text in a dialog. The wallet info reference is taken when the
 * activity object is created, and without it the page closes right after opening.
 */
package com.jalsalia.vsmei.wallet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sdk.base.utils.Md5Util;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.manager.BeautyInputMethodManager;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.dialog.DialogViewer1;
import com.jalsalia.vsmei.wallet.manager.WalletManager;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletInfo1CacheBean;
import com.jalsalia.vsmei.wallet.model.requestbean.WalletBankcardInfoItem3Param;
import com.jalsalia.vsmei.wallet.model.responsebean.WalletInfo1ResponseData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能:我的钱包 中的 提现 Activity
 */
public class WalletItem2Activity extends BaseActivity implements ISDKTitleBar,View.OnClickListener {

    private SDKTitleBar titleBar;

    private Button withdrawalsBtn;//提现按钮
    private WalletItem2Activity mContext;

    /**
     * Holds the last parsed amount. requestWithDraw and the success intent both read it, so the
     * submit click must set it before the password dialog can call back.
     */
    private double dmoney = 0.0;

    private TextView tipsBankinfo;//提示语

    private TextView shuoming;

    private EditText etMoney;//输入金额框

    private ImageView btnDel;//右方删除按钮


    /**
     * The reference is taken once at construction. If the cache bean's wallBaseinfo is replaced
     * later, this page keeps the old object.
     */
    private WalletInfo1ResponseData resultCacheBean = WalletInfo1CacheBean.getInstance().wallBaseinfo;//钱包数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_item2);
        // 没有钱包数据时不初始化界面，随后直接关闭
        if (resultCacheBean != null) {
            initView();
        }

        // 曝光提现页面
        CpPage page = new CpPage(CpConfig.page_prefix + "withdrawal");
        // The exposure is recorded even when the page is about to close for lack of wallet data.
        CpPage.enter(page);

        if (resultCacheBean == null) {
            finish();
        }
    }

    private void initView(){
        mContext = this;

        titleBar = (SDKTitleBar) findViewById(R.id.titlebar);
        titleBar.setSDKTitlebarListener(this);//设置监听事件

        tipsBankinfo = (TextView)findViewById(R.id.tips_bankinfo);

        // 显示提示语
        StringBuilder sb = new StringBuilder();
        String bankNameStr = resultCacheBean.bankName;
        String bankCardStr = resultCacheBean.bankCard;
        if (!TextUtils.isEmpty(bankNameStr)) {
            sb.append(bankNameStr).append("\t\t");
        }
        // Masked the same way as on the success page: a card ending in 7890 shows as (*7890) after
        // the bank name and two tabs.
        if (!TextUtils.isEmpty(bankCardStr) && bankCardStr.length() > 4) {
            sb.append("(*").append(bankCardStr.substring(bankCardStr.length() - 4)).append(")");
        }
        tipsBankinfo.setText(sb.toString());

        shuoming = (TextView)findViewById(R.id.wallet_withdrawals_shuoming_txt);

        withdrawalsBtn = (Button)findViewById(R.id.wallet_withdrawals_btn);

        etMoney = (EditText)findViewById(R.id.et_money);

        btnDel = (ImageView) findViewById(R.id.btn_del);

        shuoming.setOnClickListener(this);
        withdrawalsBtn.setOnClickListener(this);

        //删除按钮默认隐藏
        btnDel.setVisibility(View.GONE);
        btnDel.setOnClickListener(this);

        // 设置etMoney的hint
        if (resultCacheBean.normalMoney >= 1200.00) {
            etMoney.setHint(getResources().getString(
                            R.string.wallet_withdrawals_money_hint, 1200+""));
        } else {
            etMoney.setHint(getResources().getString(
                            R.string.wallet_withdrawals_money_hint, resultCacheBean.normalMoney));
        }

        etMoney.addTextChangedListener(new TextWatcher() {
            // 最多保留两位小数，多余部分在group(2)中
            protected Pattern mInputTextPattern = Pattern
                    .compile("^[0-9]+(\\.{0,1}[0-9]{0,2}(.*))?$");

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Any non-blank text enables the withdraw button and shows the clear icon. Blank
                // text disables the button and makes the icon invisible, though it keeps its
                // space.
                if (s != null && s.toString().trim() != null
                        && s.toString().trim().length() > 0) {
                    withdrawalsBtn.setEnabled(true);
                    btnDel.setVisibility(View.VISIBLE);

                } else {
                    withdrawalsBtn.setEnabled(false);
                    btnDel.setVisibility(View.INVISIBLE);
                }

                // Trace for 12.345: the digits take 12, the optional group takes .34 and group(2)
                // takes 5, so the text is cut to 12.34 and the cursor moves to the end. Setting
                // the text calls this watcher again, where group(2) is empty and nothing changes.
                // Text that does not start with a digit does not match and is left alone.
                Matcher m = mInputTextPattern.matcher(s);
                if (m.find()) {
                    try {
                        String supperStr = m.group(2);
                        if (!TextUtils.isEmpty(supperStr)) {
                            etMoney.setText(s.subSequence(0,
                                    s.length() - supperStr.length()));
                            etMoney.setSelection(etMoney.getText().length());
                        }
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
        switch (v.getId()){
            case R.id.btn_del:
                // Clearing the field goes through the watcher, which disables the withdraw button
                // and hides this icon.
                etMoney.setText("");
                break;
            case R.id.wallet_withdrawals_shuoming_txt:
                ActivityExchangeController.goActivity(
                        this, WalletItem20Activity.class, null);
                break;
            case R.id.wallet_withdrawals_btn:

                //金额校验
                int flag = 0;
                // Empty text, or text that is not a number, makes parseDouble throw. The catch
                // then sets flag to -1, so the dialog is skipped.
                try {
                    String smoney = etMoney.getText().toString();
                    dmoney = Double.parseDouble(smoney);

                    // Amounts above 1200 are stopped with a toast. The break leaves the whole
                    // switch, so no password dialog opens.
                    if (dmoney > 1200) {
                        ToastUtils.showToast("单次提现金额最大为1200元");
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("别瞎闹！");
                    flag = -1;
                }

                if (flag == 0) {
                    // The dialog receives the parsed amount and passes the typed password back
                    // through onDialogClick.
                    DialogViewer1 dialogView = new DialogViewer1(mContext, dmoney,
                            new DialogViewer1.DialogListenerPSW() {
                                @Override
                                public void onDialogClick(String mimaStr) {

                                    //请求提现
                                    requestWithDraw(mimaStr);
                                }
                            });
                    dialogView.show();
                }
                break;
        }
    }

    /**
     * 功能:向服务器提交提现请求
     *
     * @param mimaStr 提现密码
     */
    private synchronized void requestWithDraw(String mimaStr) {
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true);
        serverController
                .setCallBackInterface(new DefaultServerInterface() {
                    @Override
                    public void businessSuccess() {
                        super.businessSuccess();

                        // 提现成功
                        Intent intent = new Intent();
                        // The amount travels as a string: 250 parsed as a double becomes 250.0,
                        // which the success page shows after the ￥ sign.
                        intent.putExtra("emoney", "" + dmoney);
                        intent.setClass(WalletItem2Activity.this,WalletItem21Activity.class);
                        startActivity(intent);
                        // Finishing here removes the form, so going back from the success page
                        // does not return to it.
                        finish();
                    }

                    @Override
                    public void businessFail(ServerErrorResult data) {
                        super.businessFail(data);
                        CustomDialogBuilder dialog = new CustomDialogBuilder(
                                mContext);
                        // The dialog shows the server's error text, and the form stays open so the
                        // amount can be changed and submitted again.
                        dialog.text(data.errorStr);
                        dialog.midBtn(R.string.button_comfirm,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.build().show();
                    }
                });
        WalletBankcardInfoItem3Param request = new WalletBankcardInfoItem3Param();


        request.money = dmoney;
        // The password goes into the request only as its MD5 hash.
        request.password = Md5Util.makeMD5(mimaStr);

        WalletManager.getInstance().getWithDraw(serverController, request);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard opened for the amount field whenever the page leaves the foreground.
        BeautyInputMethodManager.hideSoftInput(etMoney);
    }
}

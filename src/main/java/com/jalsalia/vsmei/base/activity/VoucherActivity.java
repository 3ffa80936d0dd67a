/*
 * Shows a coupon popup whose tip panel stays hidden until a coupon is shown. The "page" intent
 * extra picks the source: "2" fills the panel from a serialized coupon in the "data" extra, and
 * "3" sends a draw request for the order number in "data" through VoucherManager, then fills the
 * panel from the DrawCouponsCacheBean singleton on success. Any other value, or no value, leaves
 * the panel hidden. The confirm button opens YHQActivity and closes this screen. Cancel, any key
 * press, a failed draw or an empty cache close it with a fade.
 */
package com.jalsalia.vsmei.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.base.model.DrawCouponsCacheBean;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.mine.activity.YHQActivity;
import com.jalsalia.vsmei.mine.manager.VoucherManager;
import com.jalsalia.vsmei.mine.model.request.DrawCouponsReqParam;

/**
 * 代金券 弹框Activity
 */
public class VoucherActivity extends BaseActivity {
    private TextView couponFav;
    private TextView couponFavDesc;
    private TextView usedfanwei;
    private Button sureBtn;
    private ImageButton cancel;
    private ImageView voucher_content_word;
    private ImageView girlicon;
    private LinearLayout tipsWindow;
    /**
     * Holds the "page" extra, compared as text, so "2" and "3" are the only values that load
     * anything.
     */
    private String page;// 2=个人中心点击点亮 3=结算页自动点亮
    private UserEntity.CouponItem couponItem;// 2=个人中心点击点亮传递的参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.voucher_type_dialog_layout_new);
        tipsWindow = (LinearLayout) findViewById(R.id.popwindowtips);
        // Kept invisible until refreshUI runs, so an empty panel never shows while a draw request
        // is pending or after a failure.
        tipsWindow.setVisibility(View.INVISIBLE);
        cancel = (ImageButton) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                exitCur();
            }
        });
        voucher_content_word = (ImageView) findViewById(R.id.voucher_content_word);
        girlicon = (ImageView) findViewById(R.id.girlicon);
        couponFav = (TextView) findViewById(R.id.couponFav);
        couponFavDesc = (TextView) findViewById(R.id.couponFavDesc);
        sureBtn = (Button) findViewById(R.id.surebtn);
        usedfanwei = (TextView) findViewById(R.id.usedfanwei);
        sureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityExchangeController.goActivity(VoucherActivity.this, YHQActivity.class, null);
                finish();
            }
        });

        page = getIntent().getStringExtra("page");
        if (TextUtils.equals("2", page)) {
            couponItem = (UserEntity.CouponItem) getIntent().getSerializableExtra("data");
            // A "2" launch without a usable coupon closes at once instead of showing empty fields.
            if (couponItem == null) {
                finish();
            } else {
                refreshUI(couponItem);
            }
        } else if (TextUtils.equals("3", page)) {
            String orderId = getIntent().getStringExtra("data");
            requesetCoupon(orderId);
        }
    }

    /**
     * Shows the tip panel and writes the coupon's amount, description and field name into it; the
     * girl icon is hidden only when the coupon came from the page "3" draw.
     */
    private void refreshUI(UserEntity.CouponItem resultBean) {
        if (TextUtils.equals("3", page)) {
            girlicon.setVisibility(View.GONE);
        } else {
            girlicon.setVisibility(View.VISIBLE);
        }
        tipsWindow.setVisibility(View.VISIBLE);
        voucher_content_word.setImageResource(R.drawable.getvou_bg_word2);
        couponFav.setText(resultBean.couponFav);
        couponFavDesc.setText(resultBean.couponFavDesc);
        usedfanwei.setText(resultBean.couponFieldName);

    }

    /**
     * Every exit path except the confirm button goes through here so the fade transition is
     * applied after finish.
     */
    private void exitCur() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        exitCur();
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 前往结算页 自动领券,或者通过orderId去服务端找券
     *
     * @param orderSn 订单号
     */
    private synchronized void requesetCoupon(final String orderSn) {
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // Success alone does not guarantee a coupon: a missing cache or cache data shows a
                // "claim failed" toast and closes the screen.
                DrawCouponsCacheBean cacheBean = DrawCouponsCacheBean.getInstance();
                if (cacheBean != null && cacheBean.data != null) {
                    refreshUI(cacheBean.data);
                } else {
                    ToastUtils.showToast("领取失败");
                    exitCur();
                }

            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                exitCur();
            }
        });

        DrawCouponsReqParam paramRequest = new DrawCouponsReqParam();
        // The fixed "on_payment" scenario, together with the order number and the request type 3
        // passed below, asks for the coupon tied to checkout.
        paramRequest.scenario = "on_payment";
        paramRequest.orderSn = orderSn;
        VoucherManager.getInstance().requestDrawCoupons(3, paramRequest, serverController);
    }

}

/*
 * Shows a dialog-styled prompt for a favourite item passed as a FaverNativeModel in the model
 * extra. It deletes the matching stored notification each time it resumes. Confirm opens the
 * item's product or brand page; cancel just closes the prompt. Without the extra it finishes
 * before any layout is set.
 */
package com.jalsalia.vsmei.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.model.FaverNativeModel;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.utils.FaverNativeNotificationUtil;
import com.jalsalia.vsmei.sale.activity.ProductDetailActivity;
import com.jalsalia.vsmei.sale.activity.ProductListActivity;
import com.jalsalia.vsmei.sale.model.WMBrand;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;

/**
 * 收藏本地通知的提示弹窗
 */
public class NativeFaverNotifiActivity extends BaseActivity implements View.OnClickListener {
    TextView DailogMessageTv = null;
    TextView cancelTv = null;
    TextView confirmTv = null;

    FaverNativeModel model = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside does not close the prompt, so it ends only through a button;
        // setFinishOnTouchOutside exists from API 11.
        if (DeviceUtil.isHigherThanSDK11()) {
            setFinishOnTouchOutside(false);
        }

        // Finishing here before setContentView leaves model null, which onResume checks before
        // deleting.
        if (getIntent().getSerializableExtra("model") == null) {
            finish();
            return;
        }

        model = (FaverNativeModel) getIntent().getSerializableExtra("model");

        setContentView(R.layout.prompt_dialog);
        DailogMessageTv = (TextView) findViewById(R.id.tv_dialog_msg);
        cancelTv = (TextView) findViewById(R.id.tv_dialog_cancel);
        confirmTv = (TextView) findViewById(R.id.tv_dialog_confirm);

        DailogMessageTv.setText(getResources().getString(R.string.notification_faver_dialog_content, model.getName()));
        cancelTv.setText(R.string.cancel);
        confirmTv.setText(R.string.go_look);

        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (model != null) {
            // Removes the stored notification for this model once the prompt is on screen.
            FaverNativeNotificationUtil.getInstance(BeautyApplication.getBeautyApplication()).delete(model);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_confirm:
                goActivity();
                break;
            case R.id.tv_dialog_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    private void goActivity() {
        Intent intent = new Intent();
        // Type 4 opens the product detail with model.id as gid; type 7 opens the brand's product
        // list with model.id as bid.
        if (model.type == 4) {
            intent.setClass(this, ProductDetailActivity.class);
            ProductDetailCacheBean bean = new ProductDetailCacheBean();
            bean.gid = model.id;
            intent.putExtra("BaseExchangeModel", bean);
            intent.putExtra("goods_rank", "-99");
            intent.putExtra("cp_from", "-1");
        } else if (model.type == 7) {
            intent.setClass(this, ProductListActivity.class);
            WMBrand brandData = new WMBrand();
            brandData.bid = model.id;
            intent.putExtra("brand", brandData);
        }

        startActivity(intent);
        // Finishing after the launch keeps the prompt from staying under the opened page.
        finish();
    }
}

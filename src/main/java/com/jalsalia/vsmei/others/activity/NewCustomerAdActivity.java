/*
 * Shows the launch ad held in NewCustomerAdCacheBean, then moves on to MainActivity. With no ad
 * model it goes straight to MainActivity. Otherwise it loads the ad image, and the skip button or
 * a 4-second timer leads to MainActivity. A tap on the image records a click event with the ad
 * type and dispatches the ad instead. onDestroy removes the pending timer from delayHandler.
 */
package com.jalsalia.vsmei.others.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.activity.MainActivity;
import com.jalsalia.vsmei.base.manager.AdDispatchManager;
import com.jalsalia.vsmei.others.model.bean.NewCustomerAdCacheBean;

public class NewCustomerAdActivity extends BaseActivity {

    /**
     * Kept in a field so that onDestroy can remove exactly the instance that onCreate posted.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            goNext();
        }
    };
    private Handler delayHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_customer_ad_layout);
        findViewById(R.id.skip_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });

        final NewCustomerAdCacheBean newCustomerAdCacheBean = NewCustomerAdCacheBean.getInstance();
        if(newCustomerAdCacheBean.launchAdModel == null){
            goNext();
        }else {
            SimpleDraweeView ad_image = (SimpleDraweeView) findViewById(R.id.ad_image);
            FrescoImageUtil.displayImgFromNetwork(ad_image, newCustomerAdCacheBean.launchAdModel.imgUrl);
            ad_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CpEvent.trig(CpConfig.event_prefix + "first_ad_click",newCustomerAdCacheBean.launchAdModel.type);
                    AdDispatchManager.dispatchAd(NewCustomerAdActivity.this,newCustomerAdCacheBean.launchAdModel);
                    finish();
                }
            });
            // Posted only when an ad is shown. The timer and the skip button both end in goNext.
            delayHandler.postDelayed(delayRunnable,4000);
        }
    }

    /**
     * Reached from the skip button, the timer, or a missing ad model; it opens MainActivity and
     * closes this screen.
     */
    private void goNext() {
        startActivity(new Intent(NewCustomerAdActivity.this,MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        delayHandler.removeCallbacks(delayRunnable);
        super.onDestroy();
    }
}

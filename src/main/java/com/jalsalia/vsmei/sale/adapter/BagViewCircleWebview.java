/*
 * A clickable cart badge that inflates a single layout and shows either an empty icon or the
 * cart's item count with a countdown. The constructors bind the child views before anything else
 * runs. updateBagView reads the shared cart cache and remaining time. In the non-empty state it
 * also fades the content in and widens the bag icon. A click runs the login flow and then opens
 * the cart screen with a fixed cp_from of 2.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.base.widget.TimeTickerView;
import com.jalsalia.vsmei.cart.CartMainActivity;
import com.jalsalia.vsmei.cart.controller.CartController;
import com.jalsalia.vsmei.cart.model.cachebean.CartCachebean;

public class BagViewCircleWebview extends FrameLayout implements View.OnClickListener {
    private Context mContext;

    @InjectView(R.id.tv_bag_num)
    TextView productNumTV;
    @InjectView(R.id.iv_cart_bag)
    ImageView bagIV;
    @InjectView(R.id.ttv_bag_timer)
    TimeTickerView bagTickerView;

    @InjectView(R.id.empty_view)
    ImageView emptyView;
    @InjectView(R.id.not_empty_view)
    RelativeLayout notEmptyView;

    public BagViewCircleWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public BagViewCircleWebview(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    private void initViews() {
        setOnClickListener(this);

        // Inflated with no parent, so the layout root's own layout attributes are dropped and
        // addView applies this FrameLayout's defaults.
        View bagView = LayoutInflater.from(mContext).inflate(R.layout.web_bag_detail_layout, null);

        ButterKnife.inject(this, bagView);
        addView(bagView);
    }

    /**
     * 更新购物车显示
     */
    public void updateBagView() {
        CartCachebean cartCachebean = CartCachebean.getsInstance();
        long time = CartController.calculateCartRemainTime();
        // Time is in milliseconds and is cut to whole seconds; below 4000 ms, e.g. 3500 ms giving
        // 3, the badge shows empty just as for an empty cart.
        if (cartCachebean.numTotal == 0 || time / 1000 <= 3) {
            emptyView.setVisibility(VISIBLE);
            notEmptyView.setVisibility(GONE);
            bagTickerView.stop();
        } else {
            // When this view is hidden nothing changes and no animation runs.
            if (getVisibility() == VISIBLE) {
                productNumTV.setText(String.valueOf(cartCachebean.numTotal));
                bagTickerView.setVisibility(View.VISIBLE);
                // The ticker is started in whole seconds, e.g. 90000 ms starts it at 90.
                bagTickerView.start(time / 1000);
                emptyView.setVisibility(GONE);
                notEmptyView.setVisibility(VISIBLE);

                // 显示计时弹动画
                Animation animationAlphaIn = AnimationUtils.loadAnimation(mContext, R.anim.leftime_alpha_in);
                notEmptyView.startAnimation(animationAlphaIn);

                // Widens the bag icon from 44 dp to 80 dp in pixels; every call that reaches this
                // branch replays both the fade and the widening.
                startXAnimation(DeviceUtil.dip2px(44), DeviceUtil.dip2px(80));
            }
        }
    }

    private void startXAnimation(int startW, int endW) {
        // When isHigherThanSDK11 is false no width animation runs, and the icon keeps its layout
        // width.
        if (DeviceUtil.isHigherThanSDK11()) {
            ValueAnimator animator = ValueAnimator.ofInt(startW, endW);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame writes the animated integer as the icon's width and sets the
                    // params again so a new layout is requested; after 500 ms the width stays at
                    // the end value.
                    int mCurrentWidth = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams pa = bagIV.getLayoutParams();
                    pa.width = mCurrentWidth;
                    bagIV.setLayoutParams(pa);
                }
            });
            animator.start();
        }
    }

    @Override
    public void onClick(View v) {
        Session.startNormalLogin(mContext, new SessionCallback() {
            @Override
            public void callback(UserEntity userEntity) {
                if (Session.isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CartMainActivity.class);
                    intent.putExtra("cp_from", 2);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Stops the running countdown; the badge itself stays in place.
     */
    public void destory() {
        bagTickerView.stop();
    }
}

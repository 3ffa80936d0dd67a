/*
 * A clickable cart badge that shows either an empty icon or the cart's item count with a countdown
 * of the cart's remaining time. A constructor picks one of two layouts, inflates it and binds the
 * child views, so the fields are set before any other method runs. updateBagView reads the shared
 * cart cache and the remaining time and switches between the two states. A click runs the login
 * flow and then opens the cart screen with the cp_from value given through setCp_from. destory
 * stops the countdown.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalsalia.vsmei.base.widget.TimeTickerView;
import com.jalsalia.vsmei.cart.CartMainActivity;
import com.jalsalia.vsmei.cart.controller.CartController;
import com.jalsalia.vsmei.cart.model.cachebean.CartCachebean;

public class BagView extends FrameLayout implements View.OnClickListener {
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
    private Context mContext;

    // 页面来源
    int cp_from = -1;

    public BagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        boolean isIndetail = false;
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BagView);
            if (null != typedArray) {
                // Index 0 of the BagView styleable is read as a boolean; true selects the
                // in-detail layout, and a null attrs leaves it false.
                isIndetail = typedArray.getBoolean(0, false);
            }
        }
        initViews(isIndetail);
    }

    public BagView(Context context) {
        super(context);
        mContext = context;
        initViews(false);
    }

    public void setCp_from(int cp_from) {
        this.cp_from = cp_from;
    }

    private void initViews(boolean isIndetail) {
        setOnClickListener(this);

        View bagView = null;
        if (isIndetail) {
            // The two layouts must both contain every id BagView$$ViewInjector looks up, or
            // binding fails.
            bagView = LayoutInflater.from(mContext).inflate(R.layout.cart_bag_in_detail_layout, null);
        } else {
            bagView = LayoutInflater.from(mContext).inflate(R.layout.sale_cart_bag, null);
        }

        // Binding happens here, before addView, so the fields are ready when updateBagView is
        // first called.
        ButterKnife.inject(this, bagView);
        // The tree was inflated with no parent, so its root's layout attributes are not applied
        // and this FrameLayout's default params are used instead.
        addView(bagView);
    }

    /**
     * 更新购物车显示
     */
    public void updateBagView() {
        CartCachebean cartCachebean = CartCachebean.getsInstance();
        long time = CartController.calculateCartRemainTime();
        // The remaining time is in milliseconds and is cut to whole seconds, so anything under
        // 4000 ms counts as ended: 3999 ms gives 3 and shows the empty state, the same as an empty
        // cart.
        if (cartCachebean.numTotal == 0 || time / 1000 <= 3) {
            emptyView.setVisibility(VISIBLE);
            notEmptyView.setVisibility(GONE);
            bagTickerView.stop();
        } else {
            // While this view is not visible nothing changes here, so the previous count and state
            // stay until a later call made while visible.
            if (getVisibility() == VISIBLE) {
                productNumTV.setText(String.valueOf(cartCachebean.numTotal));
                bagTickerView.setVisibility(View.VISIBLE);
                // The ticker takes whole seconds, e.g. 125000 ms starts it at 125.
                bagTickerView.start(time / 1000);
                emptyView.setVisibility(GONE);
                notEmptyView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Session.startNormalLogin(mContext, new SessionCallback() {
            @Override
            public void callback(UserEntity userEntity) {
                // Only a logged-in session leads on to the cart screen.
                if (Session.isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CartMainActivity.class);
                    intent.putExtra("cp_from", cp_from);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public void destory() {
        bagTickerView.stop();
    }
}

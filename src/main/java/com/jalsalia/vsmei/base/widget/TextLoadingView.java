/*
 * Runs a looping wave over seven letter images: each letter hops up and falls back, one after
 * another, and the sequence restarts when the last letter lands. onFinishInflate finds the letters
 * by id and builds one animation per letter, so start is only meaningful after inflation. cancel
 * stops the loop from being restarted but does not interrupt the round already running.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class TextLoadingView extends RelativeLayout {

    /**
     * Once set by cancel it is never cleared, so a cancelled view cannot be looped again.
     */
    private boolean isDismiss = false;
    /**
     * The letter views and their animations share indices: entry n of this list is animated by
     * entry n of translateAnimations.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<TranslateAnimation> translateAnimations = new ArrayList<TranslateAnimation>();

    ImageView v, i, p, dot, c, o, m;

    public TextLoadingView(Context context) {
        super(context);
    }

    public TextLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        v = (ImageView)findViewById(R.id.loading_text_v);
        i = (ImageView)findViewById(R.id.loading_text_i);
        p = (ImageView)findViewById(R.id.loading_text_p);
        dot = (ImageView)findViewById(R.id.loading_text_dot);
        c = (ImageView)findViewById(R.id.loading_text_c);
        o = (ImageView)findViewById(R.id.loading_text_o);
        m = (ImageView)findViewById(R.id.loading_text_m);

        imageViews.add(v);
        imageViews.add(i);
        imageViews.add(p);
        imageViews.add(dot);
        imageViews.add(c);
        imageViews.add(o);
        imageViews.add(m);

        // Every letter rises by 9 dp, converted to pixels for the current screen.
        int translate = DeviceUtil.dip2px(9);
        // Staggers the letters by 50 ms: start offsets run 100, 150, and so on up to 400 ms for
        // the seventh letter, so a round ends 800 ms after it starts.
        long offset = 100;
        for (int i = 0; i < imageViews.size(); i++) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -translate);
            animation.setStartOffset(offset);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {

                    // Maps the 400 ms run to up then down: the first fifth rises from 0 to the
                    // full lift and the rest falls back to 0; an input of 0.1 gives 0.5 and an
                    // input of 0.6 gives 1 - 0.4 / 0.8 = 0.5.
                    if (input <= 0.2f) {
                        return input / 0.2f;
                    } else {
                        return 1 - (input - 0.2f) / 0.8f;
                    }
                }
            });
            animation.setDuration(400);
            translateAnimations.add(animation);
            offset += 50;

            // the last letter's animation restarts the whole sequence
            if (i == imageViews.size() - 1) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startOnce();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void start() {
        startOnce();
    }

    /**
     * Restarts every letter's animation, so each round replays the same offsets from zero; the
     * flag check is what ends the loop after cancel.
     */
    private void startOnce() {
        if (!isDismiss) {
            for (int i = 0; i < imageViews.size(); i++) {
                imageViews.get(i).startAnimation(translateAnimations.get(i));
            }
        }
    }

    public void cancel() {
        isDismiss = true;
    }
}

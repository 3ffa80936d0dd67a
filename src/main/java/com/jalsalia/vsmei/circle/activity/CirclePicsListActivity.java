/*
 * Shows a list of picture URLs as pages of a ViewPager, starting at a chosen index. entryGallery
 * writes the list and index into the shared CirclePicsgalleryCacheBean singleton and starts the
 * activity. onCreate reads them back from that same object, so the bean must be filled before the
 * activity starts. Each page change writes the new index back to the bean and updates the position
 * label. Tapping any picture finishes the activity with the same fade transition used to open it.
 */
package com.jalsalia.vsmei.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.circle.model.bean.CirclePicsgalleryCacheBean;

import java.util.List;

/**
 * 图集浏览: the pictures of an article or product, one a page, opened at the tapped one. The
 * urls and the index travel in CirclePicsgalleryCacheBean. Tapping a picture closes the gallery.
 */
public class CirclePicsListActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private TextView mIndexText;
    private CirclePicsgalleryCacheBean mCacheBean;

    public static void entryGallery(Activity activity, List<String> imgUrls, int position) {
        CirclePicsgalleryCacheBean cacheBean = CirclePicsgalleryCacheBean.getInstance();
        cacheBean.urls = imgUrls;
        cacheBean.currentIndex = position;
        activity.startActivity(new Intent(activity, CirclePicsListActivity.class));
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_pics_list_layout);
        mCacheBean = CirclePicsgalleryCacheBean.getInstance();
        // With no pictures the activity closes at once. The return matters because the adapter and
        // showIndex both read urls.size().
        if (mCacheBean.urls == null || mCacheBean.urls.isEmpty()) {
            finish();
            return;
        }
        // An index out of the list opens the first picture.
        if (mCacheBean.currentIndex < 0 || mCacheBean.currentIndex >= mCacheBean.urls.size()) {
            mCacheBean.currentIndex = 0;
        }
        mIndexText = (TextView) findViewById(R.id.pics_index);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(new PicsAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        mViewPager.setCurrentItem(mCacheBean.currentIndex);
        // The label is set directly here, so the first page shows its position without depending
        // on a page change callback.
        showIndex(mCacheBean.currentIndex);
    }

    /**
     * Shows e.g. "2/5" on the second of five pictures.
     */
    private void showIndex(int position) {
        // Writing the index back keeps the bean on the last viewed picture.
        mCacheBean.currentIndex = position;
        // Example: position 1 of five urls shows 2/5.
        mIndexText.setText((position + 1) + "/" + mCacheBean.urls.size());
    }

    @Override
    public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private class PicsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mCacheBean.urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the page view itself, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built for each page, and destroyItem removes it. Pages that leave the
            // pager's kept range are rebuilt and reloaded when scrolled back to.
            SimpleDraweeView picture = new SimpleDraweeView(CirclePicsListActivity.this);
            FrescoImageUtil.displayImgFromNetwork(picture, mCacheBean.urls.get(position));
            picture.setOnClickListener(CirclePicsListActivity.this);
            // The view is added with match_parent in both directions, so the picture fills the
            // page.
            container.addView(picture, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return picture;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

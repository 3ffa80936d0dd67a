/*
 * Shows four favourites lists in a ViewPager, one fragment per page, with a row of four tab
 * buttons and an underline view under the active tab. Tab clicks move the pager. Page changes move
 * the underline and show the edit text only when the current page's fragment reports entries. The
 * adapter records each fragment it builds in fragMap so the page listener can query it, and
 * onDestroy empties the favourite lists behind the pages.
 */
package com.jalsalia.vsmei.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.circle.model.bean.UserCollectNewsListCacheBean;
import com.jalsalia.vsmei.circle.model.bean.UserCollectQuestionListCacheBean;
import com.jalsalia.vsmei.mine.fragment.MyStarBaseFragment;
import com.jalsalia.vsmei.mine.fragment.MyStarFragment1Brand;
import com.jalsalia.vsmei.mine.fragment.MyStarFragment2Goods;
import com.jalsalia.vsmei.mine.fragment.MyStarFragment3News;
import com.jalsalia.vsmei.mine.fragment.MyStarFragment4Ques;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;

import java.util.HashMap;

public class MyStarActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.my_tag1) Button btn_tag1;
    @InjectView(R.id.my_tag2) Button btn_tag2;
    @InjectView(R.id.my_tag3) Button btn_tag3;
    @InjectView(R.id.my_tag4) Button btn_tag4;
    @InjectView(R.id.line_type1) View lineType1;
    @InjectView(R.id.line_type2) View lineType2;
    @InjectView(R.id.line_type3) View lineType3;
    @InjectView(R.id.line_type4) View lineType4;
    @InjectView(R.id.edit_txt) TextView editTxt;

    /**
     * These constants double as ViewPager positions and as indexes into tagBtnArr and lines, so
     * they must stay 0 to 3 in button order.
     */
    public static final int TAB1 = 0;
    public static final int TAB2 = 1;
    public static final int TAB3 = 2;
    public static final int TAB4 = 3;

    public static enum StatusList {
        NORMAL, EDIT
    }

    View lines[] = null;
    public Button tagBtnArr[] = null;

    private ViewPager vpPager;
    /**
     * Filled only by MyPagerAdapter.getItem; a page whose fragment was not built through getItem
     * has no entry here.
     */
    HashMap<Integer, Object> fragMap = new HashMap<Integer, Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_my_star);
        ButterKnife.inject(this);

        // The order follows TAB1 to TAB4, so tagBtnArr[i] and lines[i] belong to page i.
        tagBtnArr = new Button[] { btn_tag1, btn_tag2, btn_tag3, btn_tag4, };
        lines = new View[] { lineType1, lineType2, lineType3, lineType4 };
        for (int i = 0; i < tagBtnArr.length; i++) {
            tagBtnArr[i].setOnClickListener(this);
        }

        vpPager = (ViewPager) findViewById(R.id.vpPager);
        MyPagerAdapter adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());

        vpPager.setAdapter(adapterViewPager);
        vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == TAB3 || position == TAB4) {
                    // keep all pages loaded once one of the last two tabs is reached
                    vpPager.setOffscreenPageLimit(3);
                }
                refreshLine(position);

                // With no map entry, the edit text keeps its previous visibility. Example:
                // getCurrentFragmData returning 3 shows it; 0 makes it invisible while it keeps
                // its space.
                MyStarBaseFragment baseFragment = (MyStarBaseFragment) fragMap.get(position);
                if (baseFragment != null) {
                    int listSize = baseFragment.getCurrentFragmData();
                    if (listSize > 0) {
                        editTxt.setVisibility(View.VISIBLE);
                    } else {
                        editTxt.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * type must be 0 to 3; any other value throws on the array index after every line has already
     * been hidden.
     */
    private void refreshLine(int type) {
        for (int i = 0; i < lines.length; i++) {
            lines[i].setVisibility(View.INVISIBLE);
        }
        lines[type].setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Tapping the active tab does nothing. setCurrentItem to a different page also fires
        // onPageSelected, which redraws the underline again and updates the edit text.
        int currentItemIndex = vpPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.my_tag1:
                if (currentItemIndex != TAB1) {
                    refreshLine(TAB1);
                    vpPager.setCurrentItem(TAB1);
                }
                break;
            case R.id.my_tag2:
                if (currentItemIndex != TAB2) {
                    refreshLine(TAB2);
                    vpPager.setCurrentItem(TAB2);
                }
                break;
            case R.id.my_tag3:
                if (currentItemIndex != TAB3) {
                    refreshLine(TAB3);
                    vpPager.setCurrentItem(TAB3);
                }
                break;
            case R.id.my_tag4:
                if (currentItemIndex != TAB4) {
                    refreshLine(TAB4);
                    vpPager.setCurrentItem(TAB4);
                }
                break;
        }
    }

	@OnClick(R.id.title_left)
	void goBack() {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// These lists are reached through static getInstance calls rather than held by the
		// activity, so they are emptied here to keep cached favourites from outlasting the screen.
		MyFavorListManager.getInstance().getMyFavorBrandResults().clear();
		MyFavorListManager.getInstance().getmFavorProductItems().clear();
		UserCollectNewsListCacheBean.getInstance().listitems.clear();
		UserCollectQuestionListCacheBean.getInstance().listitems.clear();
		super.onDestroy();
	}

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Four pages, one for each of TAB1 to TAB4.
         */
        private int NUM_ITEMS = 4;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment
            // for that position yet, so the map is written on first creation; positions outside 0
            // to 3 get null.
            switch (position) {
                case TAB1:
                    MyStarFragment1Brand brands = MyStarFragment1Brand.newInstance();
                    fragMap.put(position, brands);
                    return brands;
                case TAB2:
                    MyStarFragment2Goods goods = MyStarFragment2Goods.newInstance();
                    fragMap.put(position, goods);
                    return goods;
                case TAB3:
                    MyStarFragment3News news = MyStarFragment3News.newInstance();
                    fragMap.put(position, news);
                    return news;
                case TAB4:
                    MyStarFragment4Ques ques = MyStarFragment4Ques.newInstance();
                    fragMap.put(position, ques);
                    return ques;
                default:
                    return null;
            }
        }

        // Returns the page title
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles only carry the position; for example, position 2 gives "page 2".
            return "page " + position;
        }

    }

}

/*
 * Hosts the "my favor" screen, switching between a goods fragment and a brand fragment with the
 * product and brand buttons. InnerFragmentManager keeps both fragments in the support
 * FragmentManager, tagged by tab index, and records currentIndex. Switching hides the current
 * fragment and then shows or adds the next one. updateBtnTitle reads currentIndex to mark the
 * selected button, and onSaveInstanceState stores it so a recreated activity can hide the restored
 * fragments and reshow that tab. A current_tab intent extra can then switch tabs after creation.
 */
package com.jalsalia.vsmei.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.mine.fragment.MyStarFragment1Brand;
import com.jalsalia.vsmei.mine.fragment.MyStarFragment2Goods;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * “我的关注”
 *
 */
public class MyFavorActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The same key is used for the saved-state bundle and for the launching intent's extra.
     */
    public static final String CURRENT_TAB = "current_tab";

    /**
     * TAB1 pairs with the product button and goods fragment, TAB2 with the brand button and brand
     * fragment. Their String values "0" and "1" are the fragment tags.
     */
    public static final int TAB1 = 0;
    public static final int TAB2 = 1;

    private InnerFragmentManager myManager;

    @InjectView(R.id.my_product)
    Button btnProduct;
    @InjectView(R.id.my_brand)
    Button btnBrand;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_my_favor);
        // Injection must come before init, which sets listeners on the injected buttons.
        ButterKnife.inject(this);

        init();

        if (savedInstanceState != null) {
            // TAB2 is used when the saved bundle lacks the key.
            int currentIndex = savedInstanceState.getInt(CURRENT_TAB , TAB2);
            myManager.resetFragmentStatus(getSupportFragmentManager() , currentIndex);
        } else {
            myManager.startShow(getSupportFragmentManager());
        }

        // -1 means the intent asked for no particular tab.
        final int index = getIntent().getIntExtra(CURRENT_TAB , -1);

        if (index != -1) {
            // Posted to the main thread's queue, so it runs after onCreate returns and after the
            // initial show transaction.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    myManager.showFragment(getSupportFragmentManager(), index);
                }
            });
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves -1 if no fragment was ever shown.
        outState.putInt(CURRENT_TAB , myManager.getCurrentIndex());
    }

    @OnClick(R.id.title_left)
    void goBack() {
        this.finish();
    }


    private class InnerFragmentManager {
        /**
         * Stays -1 until the first successful showFragment.
         */
        private int currentIndex = -1;

        public int getCurrentIndex(){
            return currentIndex;
        }

        /**
         * Shows TAB1 the first time. If a tab was already chosen, it reshows that tab instead.
         */
        public void startShow(FragmentManager fm ) {
            if(currentIndex == -1 ){
                showFragment(fm,TAB1);
            } else {
                showFragment(fm,currentIndex);
            }
        }

        /**
         * After recreation, hides the fragment for each tab, found by tag or newly created, in one
         * transaction, then shows the saved tab.
         */
        public void resetFragmentStatus(FragmentManager fm , int savedIndex ) {
            FragmentTransaction ft = fm.beginTransaction();

            Map<Integer , BaseFragment> map = new HashMap<Integer, BaseFragment>();
            map.put(TAB1 , getFragment(fm,TAB1));
            map.put(TAB2 , getFragment(fm,TAB2));
            Iterator<Map.Entry<Integer, BaseFragment>> iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, BaseFragment> entry = iter.next();
                ft.hide(entry.getValue());
            }
            ft.commit();

            // An index that is neither tab falls back to TAB2. For example, a saved -1 shows the
            // brand tab.
            if(map.containsKey(savedIndex)){
                showFragment(fm, savedIndex);
            } else {
                showFragment(fm, TAB2);
            }
        }

        /**
         * An unknown index yields a null fragment and changes nothing. Otherwise it hides the
         * previous tab if different, shows the fragment if already added or adds it with its index
         * as tag, then commits and updates the buttons.
         */
        public void showFragment(FragmentManager fm ,int index ) {
            FragmentTransaction ft = fm.beginTransaction();
            BaseFragment fragment = getFragment(fm,index);
            if(fragment != null){
                if(currentIndex != -1 && currentIndex != index ) {
                    ft.hide(getFragment(fm,currentIndex));
                }
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.my_favor_content_fragment, fragment,String.valueOf(index));
                }
                // currentIndex is updated before updateBtnTitle runs, so the buttons reflect the
                // new tab.
                currentIndex = index;
                ft.commit();
                updateBtnTitle();
            }
        }

        /**
         * Looking up by tag first keeps one instance per tab. A miss returns a new, unadded
         * fragment that showFragment adds.
         */
        private BaseFragment getFragment(FragmentManager fm ,int index ){
            BaseFragment fragment = (BaseFragment)fm.findFragmentByTag(String.valueOf(index));
            if (fragment == null) {
                fragment = createFragment(index);
            }
            return fragment;
        }

        /**
         * Any index other than TAB1 or TAB2 returns null.
         */
        private BaseFragment createFragment(int index) {
            BaseFragment fragment = null;
            switch (index) {
                case TAB1:
                    fragment = new MyStarFragment2Goods();
                    break;
                case TAB2:
                    fragment = new MyStarFragment1Brand();
                    break;
            }
            return fragment;
        }

    }


    private void init() {
        btnProduct.setOnClickListener(this);
        btnBrand.setOnClickListener(this);
        myManager = new InnerFragmentManager();
    }

    /**
     * 更新按钮状态
     */
    private void updateBtnTitle() {
        // With currentIndex at -1, neither button's selection is changed.
        switch (myManager.getCurrentIndex()) {
            case TAB1:
                btnProduct.setSelected(true);
                btnBrand.setSelected(false);
                break;
            case TAB2:
                btnProduct.setSelected(false);
                btnBrand.setSelected(true);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.my_product:
            // Tapping the tab already shown does not rerun the transaction.
            if(myManager.getCurrentIndex() != TAB1) {
                myManager.showFragment(getSupportFragmentManager(),TAB1);
            }

            break;
        case R.id.my_brand:
            if(myManager.getCurrentIndex() != TAB2) {
                myManager.showFragment(getSupportFragmentManager(),TAB2);
            }
            break;
        }

        // The button states are refreshed even when no tab change happened.
        updateBtnTitle();
    }

    public static class DataObj {
        public String title; // 文章标题
        public String time; // 发布时间
        public String focus; // 关注人数
        public String zan; // 点赞数
        public boolean bPlay; // 是否支持播放
    }
}

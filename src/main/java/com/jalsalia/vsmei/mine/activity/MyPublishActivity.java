/*
 * Shows a two-tab screen that swaps a news fragment and an ask fragment inside one container by
 * hiding and showing them rather than replacing them. Button clicks reach InnerFragmentManager
 * through onClick; it tracks the visible tab in currentIndex, finds fragments by a tag equal to
 * their tab number, and refreshes the buttons' selected state after each switch. The visible tab
 * is saved in the instance state, and on recreation both tab fragments are hidden before the saved
 * one is shown again.
 */
package com.jalsalia.vsmei.mine.activity;

import android.os.Bundle;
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
import com.jalsalia.vsmei.mine.fragment.MyPublishFragmentAsk;
import com.jalsalia.vsmei.mine.fragment.MyPublishFragmentNews;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MyPublishActivity extends BaseActivity implements View.OnClickListener {
    
    @InjectView(R.id.my_publish_news) Button btnNews;
    @InjectView(R.id.my_publish_ask) Button btnAsk;

    private InnerFragmentManager myManager;

    static private final String CURRENT_TAB = "current_tab";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.layout_my_publish);
        
        // Injection must come before init, because init attaches listeners to btnNews and btnAsk,
        // which stay null until ButterKnife fills them.
        ButterKnife.inject(this);
        init();
        // A non-null bundle means the fragment manager may already hold tabs added before, so they
        // are hidden and the saved tab reshown instead of adding fresh ones; TAB1 is used when no
        // tab was saved.
        if (savedInstanceState != null) {
            int currentIndex = savedInstanceState.getInt(CURRENT_TAB, InnerFragmentManager.TAB1);
            myManager.resetFragmentStatus(getSupportFragmentManager(), currentIndex);
        } else {
            myManager.startShow(getSupportFragmentManager());
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }    

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves -1 if no tab was ever shown; restoring then falls back to TAB1, because -1 is not
        // a key in resetFragmentStatus's map.
        outState.putInt(CURRENT_TAB, myManager.getCurrentIndex());
    }

    private void init() {
        btnNews.setOnClickListener(this);
        btnAsk.setOnClickListener(this);

        myManager = new InnerFragmentManager();
    }
    
    private void updateBtnTitle() {
        int currentIndex = myManager.getCurrentIndex(); 
        // Any other index, such as the initial -1, matches no case and leaves both buttons'
        // selected state unchanged.
        switch (currentIndex) {
        case InnerFragmentManager.TAB1 :
            btnNews.setSelected(true);
            btnAsk.setSelected(false);
            break;
        case InnerFragmentManager.TAB2 :
            btnNews.setSelected(false);
            btnAsk.setSelected(true);
            break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.my_publish_news:
            if (myManager.getCurrentIndex() != InnerFragmentManager.TAB1) {
                myManager.showFragment(getSupportFragmentManager(), InnerFragmentManager.TAB1);
            }
            break;
        case R.id.my_publish_ask:
            if (myManager.getCurrentIndex() != InnerFragmentManager.TAB2) {
                myManager.showFragment(getSupportFragmentManager(), InnerFragmentManager.TAB2);
            }
            break;
        }
        
        updateBtnTitle();
    }

	@OnClick(R.id.title_left)
	void goBack() {
		this.finish();
	}
    
    private class InnerFragmentManager {
        private static final int TAB1 = 1; 
        private static final int TAB2 = 2;
        /**
         * -1 means no tab has been shown yet; showFragment checks it to skip hiding a previous
         * fragment.
         */
        private int currentIndex = -1;
        
        public InnerFragmentManager() { 
        }
        
        public int getCurrentIndex() {
            return currentIndex;
        }
        
        public void startShow(FragmentManager fm) {
            if (currentIndex == -1) {
                showFragment(fm, TAB1);
            } else {
                showFragment(fm, currentIndex);
            }
        }
        
        /**
         * currentIndex is still -1 on a new manager, so showFragment hides nothing by itself; this
         * method first hides both tab fragments in one committed transaction. Example: savedIndex
         * 2 shows the ask tab, while savedIndex -1 is not a map key and shows TAB1.
         */
        public void resetFragmentStatus(FragmentManager fm, int savedIndex) {
            FragmentTransaction ft = fm.beginTransaction();
            Map<Integer, BaseFragment> map = new HashMap<Integer, BaseFragment>();
            map.put(TAB1, getFragment(fm, TAB1));
            map.put(TAB2, getFragment(fm, TAB2));
            Iterator<Map.Entry<Integer, BaseFragment>> iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, BaseFragment> entry = iter.next();
                ft.hide(entry.getValue());
            }
            ft.commit();
            if (map.containsKey(savedIndex)) {
                showFragment(fm, savedIndex);
            } else {
                showFragment(fm, TAB1);
            }
        }
        
        /**
         * An index other than TAB1 or TAB2 gives a null fragment and the call changes nothing.
         * Otherwise the previous tab is hidden, and the target is shown if already added or else
         * added with its index as tag (tab 2 gets tag "2") so getFragment finds it later.
         * currentIndex changes before updateBtnTitle runs, so the buttons follow the new tab.
         */
        public void showFragment(FragmentManager fm, int index) {
            FragmentTransaction ft = fm.beginTransaction();
            BaseFragment fragment = getFragment(fm, index);
            if (fragment != null) {
                if ((currentIndex != -1) && (currentIndex != index)) {
                    ft.hide(getFragment(fm, currentIndex));
                }
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.my_follow_content_fragment, fragment, String.valueOf(index));
                }
                currentIndex = index;
                ft.commit();
                
                updateBtnTitle();
            }
        }
        
        /**
         * The tag lookup comes first so a fragment already held by the manager is reused rather
         * than duplicated; a new one is built only when no fragment has that tag.
         */
        private BaseFragment getFragment(FragmentManager fm, int index) {
            BaseFragment fragment = null;
            fragment = (BaseFragment) fm.findFragmentByTag(String.valueOf(index));
            if (fragment == null) {
                fragment = createFragment(index);
            }
            return fragment;
        }
        
        private BaseFragment createFragment(int index) {
            BaseFragment fragment = null;
            switch (index) {
            case TAB1:
                fragment = new MyPublishFragmentNews();
                break;
            case TAB2:
                fragment = new MyPublishFragmentAsk();
                break;
            }
            return fragment;
        }
        
    }
	
	public static class DataObj { 
		
		public String title;
		public String time;
		public String zan;
		public String focus;
		public boolean bPlay;
	}
}

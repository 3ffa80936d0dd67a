/*
 * Shows a titled list screen backed by MainSectionAdapter. onCreate sets the layout, has
 * ButterKnife bind listView, then connects the title bar listener and the adapter. Each resume
 * records a page-entry statistics event. Closing through the left title button or any other finish
 * plays the activity_top_out exit animation.
 */
package com.jalsalia.vsmei.sale.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.sale.adapter.MainSectionAdapter;

/**
 * 分类资讯页面
 */
public class MainSectionActivity extends BaseActivity implements ISDKTitleBar{

    private MainSectionAdapter adapter;
    @InjectView(R.id.main_section_list)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_section);
        // Must run after setContentView and before setUpView, because listView stays null until
        // bound and setUpView sets its adapter.
        ButterKnife.inject(this);
        setUpView();
    }
    
	@Override
	protected void onResume() {
		super.onResume();
	    // A new page entry is recorded on every resume, so coming back from another screen counts
	    // again.
	    CpPage page = new CpPage( CpConfig.page_prefix +"head_classify_information") ;
	    CpPage.enter( page ) ;
	}  
	
	private void setUpView() {
        SDKTitleBar titleBar = (SDKTitleBar)findViewById(R.id.sdk_titlebar);
        titleBar.setSDKTitlebarListener(this);
	    
	    adapter = new MainSectionAdapter(this);
	    listView.setAdapter(adapter);
    }
	
	@Override
	public void finish() {
		super.finish();
		// Called right after super.finish so this exit animation replaces the default one for
		// every close.
		overridePendingTransition(0, R.anim.activity_top_out);
	}

	@Override
	public void onTitleClicked() {
		
	}

	@Override
	public void onLeftClicked() {
		finish();
	}

	@Override
	public void onRightClicked() {
		
	}
}

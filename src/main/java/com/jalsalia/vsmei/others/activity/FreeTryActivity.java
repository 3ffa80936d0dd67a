/*
 * Shows a free-trial application form for one post and submits it. onCreate requires a post id
 * extra, binds views, limits the reason to 200 characters with a live counter, prefills the region
 * and loads the header image from the img extra. On submit, checkInput validates fields in a fixed
 * order and stops at the first problem; the values are then copied into a FreeTryCacheBean and
 * sent through WeimeiHuodongManager with a ServerController whose callbacks show a confirmation
 * dialog or a toast. The skin field is chosen from a bottom dialog whose view is built in
 * showSkinSelectDialog and returned by getCustomerView.
 */
package com.jalsalia.vsmei.others.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.base.utils.NumberUtils;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.warehouse.WareHouse;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.BeautyInputMethodManager;
import com.jalsalia.vsmei.base.manager.DialogManager;
import com.jalsalia.vsmei.base.manager.FragmentExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.circle.activity.HotEventActivity;
import com.jalsalia.vsmei.others.manager.WeimeiHuodongManager;
import com.jalsalia.vsmei.others.model.bean.FreeTryCacheBean;

public class FreeTryActivity extends BaseActivity implements CustomerFragmentCallBack, ISDKTitleBar {

    @InjectView(R.id.title)
    SDKTitleBar titleBar;
    @InjectView(R.id.username_edit)
    EditText  username_edit;
    @InjectView(R.id.sex_edit)
    EditText  sex_edit;
    @InjectView(R.id.age_edit)
    EditText  age_edit;
    @InjectView(R.id.area_edit)
    EditText  area_edit;
    @InjectView(R.id.skin_edit)
    TextView  skin_edit;
    @InjectView(R.id.phonenumber_edit)
    EditText  phonenumber_edit;
    @InjectView(R.id.area_detail_edit)
    EditText  area_detail_edit;
    @InjectView(R.id.reazon_edit)
    EditText  reason_edit;
    @InjectView(R.id.remain_text)
    TextView  remain_text;

    /**
     * Holds the post id from onCreate; form values are written into it only after checkInput
     * passes, just before submitting.
     */
    private FreeTryCacheBean mCacheBean;
    /**
     * One limit feeds both the LengthFilter and the counter text, so the two always agree.
     */
    final int reasonLength = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_try_layout);
        // Must follow setContentView, since the injector looks views up in the layout already set
        // on this activity.
        ButterKnife.inject(this);
        String postid = getIntent().getStringExtra("id");
        // Without an id the screen closes, and the return stops the rest of setup from running.
        if(TextUtils.isEmpty(postid)){
            finish();
            return;
        }
        titleBar.setSDKTitlebarListener(this);

        mCacheBean = new FreeTryCacheBean();
        // The id extra must be numeric text, since Integer.parseInt throws NumberFormatException
        // otherwise.
        mCacheBean.postId = Integer.parseInt(postid);

        reason_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(reasonLength)});;

        area_edit.setText(WareHouse.getCurrentProvince(this));

        reason_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 37 characters shows "37/200"; the filter keeps the first number at
                // most 200.
                remain_text.setText(s.toString().length() + "/" + reasonLength);
            }
        });

        String img = getIntent().getStringExtra("img");

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findViewById(R.id.head_img);
        // Height follows width at a 1.34 ratio, so a 670 px wide image is 500 px tall.
        simpleDraweeView.setAspectRatio(1.34f);
        FrescoImageUtil.displayImgFromNetwork(simpleDraweeView, img);

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFreeTry();
            }
        });
        skin_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkinSelectDialog();
            }
        });
    }

    private void submitFreeTry() {

        // On failure checkInput has already shown a prompt, and the bean is left unchanged.
        if(!checkInput()){
            return;
        }
        mCacheBean.telephone = phonenumber_edit.getText().toString();
        mCacheBean.delivery_addr = area_edit.getText().toString();
        mCacheBean.detail_addr = area_detail_edit.getText().toString();
        mCacheBean.user_name = username_edit.getText().toString();
        mCacheBean.age = NumberUtils.getInt(age_edit.getText().toString());
        mCacheBean.sex = sex_edit.getText().toString();
        mCacheBean.skintype = skin_edit.getText().toString();
        mCacheBean.reason = reason_edit.getText().toString();

        // A new controller is created for each submission, carrying its own callbacks.
        ServerController controller = new ServerController(this);
        controller.setCallBackInterface(new DefaultServerInterface() {

            @Override
            public void businessSuccess() {
                super.businessSuccess();
                Dialog dialog = new CustomDialogBuilder(FreeTryActivity.this).text("小编已经收到你的申请信息，成功后第一时间通知你哦").leftBtn("取消", null).rightBtn("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // CLEAR_TOP brings back an existing HotEventActivity in the task and
                        // closes the activities above it; this screen then finishes.
                        Intent it = new Intent(FreeTryActivity.this, HotEventActivity.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(it);
                        finish();
                    }
                }).build();
                dialog.show();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // Shows the error text carried in the server result.
                ToastUtils.showToast(data.errorStr);
            }
        });
        WeimeiHuodongManager.getInstance().submitFreeTry(this, mCacheBean, controller);
    }

    /**
     * Shows a prompt only for the first failing field in the order below and returns true only
     * when every check passes.
     */
    private boolean checkInput(){
        String telephone = phonenumber_edit.getText().toString();
        String delivery_addr = area_edit.getText().toString();
        String detail_addr = area_detail_edit.getText().toString();
        String user_name = username_edit.getText().toString();
        String age = age_edit.getText().toString();
        String sex = sex_edit.getText().toString();
        String skintype = skin_edit.getText().toString();
        String reason = reason_edit.getText().toString();

        if(TextUtils.isEmpty(user_name)){
            ToastUtils.showToast("请填写姓名");
        }else if(TextUtils.isEmpty(sex)){
            ToastUtils.showToast("请填写性别");
        }else if(TextUtils.isEmpty(age)){
            ToastUtils.showToast("请填写年龄");
        }else if(TextUtils.isEmpty(skintype)){
            ToastUtils.showToast("请填写肤质");
        }else if(telephone.length() != 11 || !telephone.startsWith("1")){
            ToastUtils.showToast("请填写正确的手机号码");
        }else if(TextUtils.isEmpty(delivery_addr)){
            ToastUtils.showToast("请填写地区");
        }else if(TextUtils.isEmpty(detail_addr)){
            ToastUtils.showToast("请填写详细地址信息");
        }else if(TextUtils.isEmpty(reason)){
            ToastUtils.showToast("请填写申请理由");
        }else {
            return true;
        }
        return false;
    }

    /**
     * The same tag opens the dialog and removes it in the click listener.
     */
    private String DIALOG_SELECT_SKIN = "dialog_select_skin";

    private void showSkinSelectDialog(){
        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any tap closes the dialog first; btn_bottom only closes it, while a skin button
                // also copies its label into skin_edit.
                FragmentExchangeController.removeFragment(getSupportFragmentManager(), DIALOG_SELECT_SKIN);
                if(v.getId() != R.id.btn_bottom){
                    Button btn = (Button) v;
                    skin_edit.setText(btn.getText().toString());
                }
            }
        };
        // Inflated without a parent, so its layout params are set explicitly below.
        View root = getLayoutInflater().inflate(R.layout.skin_select_dialog_layout, null);
        Button btn = (Button) root.findViewById(R.id.btn_bottom);
        btn.setOnClickListener(l);
        btn = (Button) root.findViewById(R.id.skin1);
        btn.setOnClickListener(l);
        btn = (Button) root.findViewById(R.id.skin2);
        btn.setOnClickListener(l);
        btn = (Button) root.findViewById(R.id.skin3);
        btn.setOnClickListener(l);
        btn = (Button) root.findViewById(R.id.skin4);
        btn.setOnClickListener(l);
        btn = (Button) root.findViewById(R.id.skin5);
        btn.setOnClickListener(l);

        // Stored so getCustomerView can return this view when the dialog asks for its content.
        mDialogView = root;

        // Full width, wrapped height, anchored to the bottom of a FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mDialogView.setLayoutParams(params);
        DialogManager.showCustomViewDialog(FreeTryActivity.this, null, DIALOG_SELECT_SKIN);
    }

    private View mDialogView;

    @Override
    public View getCustomerView(String mTag) {
        // Returns the view from the latest showSkinSelectDialog call, whatever the tag; it is null
        // before the first call.
        return mDialogView;
    }

    @Override
    protected void onStop() {
        // Hides the soft keyboard before the activity stops.
        BeautyInputMethodManager.hideSoftInput(username_edit);
        super.onStop();
    }

    @Override
    public void onTitleClicked() {

    }

    /**
     * Only the left title button acts, closing the screen; the title and right-button callbacks do
     * nothing.
     */
    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

}

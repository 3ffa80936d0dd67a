package com.jalsalia.vsmei.mine.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.address.Address;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.synerel.sdk.order.Order;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.warehouse.WareHouse;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.pulltozoom.PullToZoomScrollViewEx;
import com.jalsalia.vsmei.mine.activity.MyAssetsActivity;
import com.jalsalia.vsmei.mine.activity.MyMesgBoxActivity;
import com.jalsalia.vsmei.mine.activity.MyPublishActivity;
import com.jalsalia.vsmei.mine.activity.MyStarActivity;
import com.jalsalia.vsmei.mine.activity.SettingsActivity;
import com.jalsalia.vsmei.mine.activity.UserSettingActivity;
import com.jalsalia.vsmei.mine.manager.SkinTestManager;
import com.jalsalia.vsmei.mine.manager.UserMsgManager;
import com.jalsalia.vsmei.mine.manager.UserPersonalInfoManager;
import com.jalsalia.vsmei.mine.model.bean.UserMsgCacheBean;
import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;
import com.jalsalia.vsmei.mine.widget.WMMineItemView;
import com.jalsalia.vsmei.sale.activity.WarePopActivity;

import java.io.Serializable;

public class MineFragment extends BaseFragment {

    public static final String EDIT_INFO_ACTION = "edit_info_action";

    private View mRootView;
    @InjectView(R.id.mine_scroll_view)
    PullToZoomScrollViewEx mainScrollView;


    /**
     * 用户信息相关视图
     */
    @InjectView(R.id.mine_main_login_btn)
    TextView mLoginBtn;
    @InjectView(R.id.mine_main_user_icon_iv)
    SimpleDraweeView mLoginHeadView;

    @InjectView(R.id.imgv_edit)
    ImageView imgvEdit;

    /**
     * 主要内容区域
     */
    @InjectView(R.id.mine_content_item1)
    View gridItem1;
    @InjectView(R.id.mine_content_item2)
    View gridItem2;
    @InjectView(R.id.mine_content_item3)
    View gridItem3;
    @InjectView(R.id.mine_content_item4)
    View gridItem4;
    @InjectView(R.id.mine_content_item5)
    View gridItem5;
    @InjectView(R.id.mine_content_item6)
    View gridItem6;

    /**
     * 列表项
     */
    @InjectView(R.id.mine_main_list_item1)
    WMMineItemView listItem1;
    @InjectView(R.id.mine_main_list_item2)
    WMMineItemView listItem2;
    @InjectView(R.id.mine_main_list_item3)
    WMMineItemView listItem3;
    @InjectView(R.id.mine_main_list_item4)
    WMMineItemView listItem4;

    TextView redot;


    private UserLoginStateLogic mUserLoginStateLogic;

    private UserPersonalInfoCacheBean mUserPersonalInfoCacheBean;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_mine_main, container, false);
        ButterKnife.inject(this, mRootView);

        initView();

        order = new Order();
        CpPage page=new CpPage(CpConfig.page_prefix+"user_center");
        CpPage.enter(page);
        return mRootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mUserPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();

        if (Session.isLogin()) {
            getUserInfoData();
        }

    }

    private void getUserInfoData() {
        ServerController sc = new ServerController(getActivity());
        sc.setbShowProcess(false).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                mUserLoginStateLogic.updateLoginStateToUI();
            }
        });
        UserPersonalInfoManager.getInstance().getPersonalInfo(getActivity(), sc);
    }


    @Override
    public void onResume() {
        super.onResume();


        if(redot!=null){
            redot.setVisibility(View.INVISIBLE);
        }
        listItem2.setRightText(WareHouse.getCurrentProvince(getActivity()));
        mUserLoginStateLogic.updateLoginStateToUI();
        updateRedotUi();
        requestUnreadMsgCount();
        if(isShowing){
            if(CpFrontBack.num!=1){
                CpPage page=new CpPage(CpConfig.page_prefix+"user_center");
                CpPage.enter(page);
            }
        }
    }

    private void requestUnreadMsgCount() {
        UserMsgManager.getInstance().requestUnReadedMsgCount(new DefaultServerInterface() {

            @Override
            public void businessStart() {
                super.businessStart();
            }

            @Override
            public void businessSuccess() {
                updateRedotUi();
                super.businessSuccess();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);

            }
        });
    }

    private boolean isShowing=true;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShowing=!hidden;
        if (!hidden) {//显示时的逻辑
            CpPage page=new CpPage(CpConfig.page_prefix+"user_center");
            CpPage.enter(page);
        }
    }
    public void initView() {
        mainScrollView.setParallax(false);

        mUserLoginStateLogic = new UserLoginStateLogic();
        mLoginBtn.setOnClickListener(headViewClickListener);
        mLoginHeadView.setOnClickListener(headViewClickListener);

        listItem2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WarePopActivity.class));
            }
        });

        ((ImageView) gridItem1.findViewById(R.id.mine_content_item_icon))
                .setImageResource(R.drawable.mine_content_item1);
        ((ImageView) gridItem2.findViewById(R.id.mine_content_item_icon))
                .setImageResource(R.drawable.mine_content_item2);
        ((ImageView) gridItem3.findViewById(R.id.mine_content_item_icon))
                .setImageResource(R.drawable.mine_content_item3);
        ((ImageView) gridItem4.findViewById(R.id.mine_content_item_icon))
                .setImageResource(R.drawable.mine_content_item4);
        ((ImageView) gridItem5.findViewById(R.id.mine_content_item_icon))
                .setImageResource(R.drawable.mine_content_item5);
        ((ImageView) gridItem6.findViewById(R.id.mine_content_item_icon))
                .setImageResource(R.drawable.mine_content_item6);

        ((TextView) gridItem1.findViewById(R.id.mine_content_item_title)).setText("我的订单");
        ((TextView) gridItem2.findViewById(R.id.mine_content_item_title)).setText("收藏");
        ((TextView) gridItem3.findViewById(R.id.mine_content_item_title)).setText("我的资产");
        ((TextView) gridItem4.findViewById(R.id.mine_content_item_title)).setText("消息");
        ((TextView) gridItem5.findViewById(R.id.mine_content_item_title)).setText("我的发布");
        ((TextView) gridItem6.findViewById(R.id.mine_content_item_title)).setText("美肌测试");

         redot = (TextView) gridItem4.findViewById(R.id.img_red_dot);

    }



    private View.OnClickListener headViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (Session.isLogin()) {
                startActivity(new Intent(getActivity(),UserSettingActivity.class));
            } else{
                gotoLogin();
            }
        }
    };

    private class UserLoginStateLogic {
        public void updateLoginStateToUI() {

            if (isLogin()) {
                 imgvEdit.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mUserPersonalInfoCacheBean.nickname)) {
                    mLoginBtn.setText(Session.getUserEntity().getUserName());
                } else {
                    mLoginBtn.setText(mUserPersonalInfoCacheBean.nickname);
                }
                if (TextUtils.isEmpty(mUserPersonalInfoCacheBean.headImgUrl)) {
                    mLoginHeadView.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.icon_login_head));
                } else {
                    FrescoImageUtil.displayImgFromNetwork(mLoginHeadView, mUserPersonalInfoCacheBean.headImgUrl + "?" + System.currentTimeMillis());
                }
            } else {
                 imgvEdit.setVisibility(View.GONE);
                  mLoginBtn.setText("登录");
                  mLoginHeadView.setImageURI(FrescoImageUtil.getUriFromRes(R.drawable.icon_login_head));
            }

        }

        private boolean isLogin() {
            return Session.isLogin();
        }
    }

    private void gotoLogin() {
        Session.startNormalLogin(getActivity(), new SessionCallback() {
            @Override
            public void callback(UserEntity entity) {
            }
        });
    }

    /**
     * 我的订单
     */
    @OnClick(R.id.mine_content_item1)
    void gotoMyOrder() {
        Session.startNormalLogin(getActivity(), new SessionCallback() {

            @Override
            public void callback(UserEntity entity) {
                if (Session.isLogin()) {
                    Order.refreshOrder(getActivity());
                    Order.showOrderAll(getActivity());
                }
            }
        });
    }

    /**
     * 收藏
     */
    @OnClick(R.id.mine_content_item2)
    void gotoMyCollect() {

        Session.startNormalLogin(getActivity(), new SessionCallback() {
            @Override
            public void callback(UserEntity entity) {
                if (Session.isLogin()) {
                    Intent it = new Intent(getActivity(), MyStarActivity.class);
                    startActivity(it);
                }
            }
        });
    }


    @OnClick(R.id.mine_content_item6)
    void gotoTestSkin() {

        SkinTestManager.getInstance().goTestListPage(getActivity(),0);

    }

    /**
     * 我的发布
     */
    @OnClick(R.id.mine_content_item5)
    void gotoPublish() {
        Session.startNormalLogin(getActivity(), new SessionCallback() {
            @Override
            public void callback(UserEntity entity) {
                if (Session.isLogin()) {
                    startActivity(new Intent(getActivity(),MyPublishActivity.class));
                }
            }
        });


    }

    /**
     * 消息
     */
    @OnClick(R.id.mine_content_item4)
    void gotoMesgBox() {
        Session.startNormalLogin(getActivity(), new SessionCallback() {
            @Override
            public void callback(UserEntity entity) {
                if (Session.isLogin()) {
                    startActivity(new Intent(getActivity(),MyMesgBoxActivity.class));
                }
            }
        });

    }

    /**
     * 我的资产
     */
    @OnClick(R.id.mine_content_item3)
    void gotoGiftCard() {
        Session.startNormalLogin(getActivity(), new SessionCallback() {
            @Override
            public void callback(UserEntity entity) {
                if (Session.isLogin()) {


                    startActivity(new Intent(getActivity(), MyAssetsActivity.class));
                }
            }
        });

    }

    /**
     * 地址管理
     */
    @OnClick(R.id.mine_main_list_item1)
    void gotoAddressAdmin() {


        Session.startNormalLogin(getActivity(), new SessionCallback() {
            @Override
            public void callback(UserEntity entity) {
                if (Session.isLogin()) {
                    Address.manageAddress(getActivity());
                }

            }
        });

    }

    /**
     * 联系客服
     */
    @OnClick(R.id.mine_main_list_item3)
    void gotoVIPService() {
        String servicePhoneNumber = getActivity().getResources().getString(R.string.vip_service_toast);

        Dialog dialog = new CustomDialogBuilder(getActivity())
                .text(servicePhoneNumber)
                .leftBtn("取消", null)
                .rightBtn("呼叫", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String number="4000000000";
                        Uri uri = Uri.parse("tel:" + number);
                        Intent call = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(call);
                    }
                }).build();
        dialog.show();
    }

    /**
     * 系统设置
     */
    @OnClick(R.id.mine_main_list_item4)
    void gotoSettings() {
        SettingsActivity.startMe(getActivity());
    }


    @Override
    protected void onMessageReceive(String action, int resultCode, String message, Serializable data) {

        if (action.equals(SessionActionConstants.SESSION_LOGIN_SUCCESS)) {
            getUserInfoData();

        } else if (action.equals(SessionActionConstants.SESSION_LOGOUT)) {
            UserPersonalInfoCacheBean.getInstance().clear();

        }
        else if(action.equals(EDIT_INFO_ACTION)){
            getUserInfoData();
        }

    }

    private void updateRedotUi() {


        if (Session.isLogin()) {
            if (UserMsgCacheBean.getInstance().unReadCountEntity != null) {
                if (UserMsgCacheBean.getInstance().unReadCountEntity.getTotal() <= 0) {
                    redot.setVisibility(View.INVISIBLE);
                } else if (UserMsgCacheBean.getInstance().unReadCountEntity.getTotal() >= 100) {
                    redot.setVisibility(View.VISIBLE);
                    redot.setText("···");
                } else {
                    redot.setVisibility(View.VISIBLE);
                    redot.setText(String.valueOf(UserMsgCacheBean.getInstance().unReadCountEntity.getTotal()));
                }
            } else {
                redot.setVisibility(View.INVISIBLE);
            }
        } else {
            redot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String[] listReceiveActions() {
        return new String[]{SessionActionConstants.SESSION_LOGIN_SUCCESS,
                SessionActionConstants.SESSION_LOGOUT, EDIT_INFO_ACTION};

    }

    private Order order;
}

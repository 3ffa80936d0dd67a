/*
 * Lets the user view and edit a profile: head image, nickname, birthday, phone and sex. The values
 * live in the shared UserPersonalInfoCacheBean instance. onCreate first shows the cached head and
 * nickname, then fetches the base info and fills every row on success. Row clicks open editor or
 * picker fragments over the content view. Their results come back through the public on...Selected
 * and on...Edit methods, which write into the cache. Nickname and head image go to the server at
 * once, while birthday, sex and phone stay in the cache until the right title button calls
 * saveUserInfo.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.file.FileManagerUtils;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseActivity;
import com.jalsalia.vsmei.base.constants.WeimeiConstants;
import com.jalsalia.vsmei.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.CameraManager;
import com.jalsalia.vsmei.base.manager.DialogManager;
import com.jalsalia.vsmei.base.manager.FragmentExchangeController;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.mine.fragment.SelectBirthdayFragment;
import com.jalsalia.vsmei.mine.fragment.SelectSexFragment;
import com.jalsalia.vsmei.mine.fragment.SetNickNameFragment;
import com.jalsalia.vsmei.mine.fragment.SetPhoneNumberFragment;
import com.jalsalia.vsmei.mine.manager.UserPersonalInfoManager;
import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;
import com.jalsalia.vsmei.mine.widget.WMMineItemView;

import java.io.File;
import java.io.IOException;

/**
 * 用户设置
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener,
        CustomerFragmentCallBack, ISDKTitleBar {

    /**
     * Fragment tag shared by showing and removing the photo-source dialog, so both calls must use
     * this same value.
     */
    private final String TAKE_PIC_DIALOG = "take_pic_dialog";

    @InjectView(R.id.title)
    SDKTitleBar mTitleBar;

    @InjectView(R.id.mine_user_set_head)
    WMMineItemView mSetHeadBtn;
    @InjectView(R.id.mine_user_set_nickname)
    WMMineItemView mSetNickNameBtn;
    @InjectView(R.id.mine_user_set_brithday)
    WMMineItemView mSetBirthDayBtn;
    @InjectView(R.id.mine_user_set_phone)
    WMMineItemView mSetPhoneBtn;
    @InjectView(R.id.mine_user_set_sex)
    WMMineItemView mSetSexBtn;
    @InjectView(R.id.mine_user_set_skin)
    WMMineItemView mSetSkinBtn;

    /**
     * Target file for a camera capture. It is kept across recreation through onSaveInstanceState
     * and onCreate, so the capture result can still find the photo.
     */
    private File cameraFile;
    /**
     * Bottom-sheet view built in showTakePicDialog and handed out by getCustomerView when the
     * dialog asks for its content.
     */
    private View mDialogView;
    /**
     * 0X2001 is 8193 in decimal, so it does not collide with the decimal request codes 2001 and
     * 2002 tested in onActivityResult.
     */
    private final int CROP_IMG_CODE = 0X2001;
    private UserPersonalInfoCacheBean mUserPersonalInfoCacheBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture path saved in onSaveInstanceState. A missing key leaves cameraFile
        // null.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
        setContentView(R.layout.mine_user_setting_layout);
        // Must run after setContentView, because the views it binds come from that layout. Every
        // field used below depends on it.
        ButterKnife.inject(this);
        mTitleBar.setSDKTitlebarListener(this);
        
        mUserPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
        mSetHeadBtn.setOnClickListener(this);

        mSetNickNameBtn.setOnClickListener(this);
        // Only the nickname, birthday and phone rows get a "please fill in" hint, shown while
        // their text is empty.
        mSetNickNameBtn.getRightTextView().setHint("请填写");
        mSetBirthDayBtn.setOnClickListener(this);
        mSetBirthDayBtn.getRightTextView().setHint("请填写");
        mSetPhoneBtn.setOnClickListener(this);
        mSetPhoneBtn.getRightTextView().setHint("请填写");
        mSetSexBtn.setOnClickListener(this);
        mSetSkinBtn.setOnClickListener(this);

        // Appending "?" plus the current millis makes the URL different on every load, for example
        // ".../h.jpg?123", so a loader that caches by URL fetches the image again.
        mSetHeadBtn.setHeadImg(mUserPersonalInfoCacheBean.headImgUrl + "?"
                + System.currentTimeMillis());
        mSetNickNameBtn.setRightText(mUserPersonalInfoCacheBean.nickname);

        // The request shows a progress indicator. On success the handler re-reads all five values
        // from the cache instance, because getBaseInfo receives no fields of its own to fill.
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();

                mSetHeadBtn.setHeadImg(mUserPersonalInfoCacheBean.headImgUrl + "?"
                        + System.currentTimeMillis());
                mSetNickNameBtn.setRightText(mUserPersonalInfoCacheBean.nickname);
                mSetBirthDayBtn.setRightText(mUserPersonalInfoCacheBean.birthday);
                mSetPhoneBtn.setRightText(mUserPersonalInfoCacheBean.phonenumber);
                mSetSexBtn.setRightText(mUserPersonalInfoCacheBean.sex);
            }
        });
        UserPersonalInfoManager.getInstance()
                .getBaseInfo(this, serverController);
    }

    @Override
    public void onClick(View v) {
        Bundle bun;
        switch (v.getId()) {
            case R.id.mine_user_set_head:
                showTakePicDialog();
                break;
            case R.id.mine_user_set_nickname:
                // The current nickname is passed as the "nickname" argument so the editor can
                // start from it. The fragment is added over android.R.id.content under the tag
                // "nickname".
                SetNickNameFragment nickNameFragment = new SetNickNameFragment();
                bun = new Bundle();
                bun.putString("nickname", mUserPersonalInfoCacheBean.nickname);
                nickNameFragment.setArguments(bun);
                FragmentExchangeController.addFragment(getSupportFragmentManager(),
                        nickNameFragment, android.R.id.content, "nickname");
                break;
            case R.id.mine_user_set_sex:
                showSexSelectView();
                break;
            case R.id.mine_user_set_brithday:
                showBirthdaySelectView();
                break;
            case R.id.mine_user_set_phone:
                SetPhoneNumberFragment phoneNumberFragment = new SetPhoneNumberFragment();
                bun = new Bundle();
                bun.putString("phonenumber", mUserPersonalInfoCacheBean.phonenumber);
                phoneNumberFragment.setArguments(bun);
                FragmentExchangeController.addFragment(getSupportFragmentManager(),
                        phoneNumberFragment, android.R.id.content, "phonenumber");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture path only while a capture file exists. onCreate reads this
        // "camera_file" key back after the activity is recreated.
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-enter statistic is recorded only when CpFrontBack.num is not 1.
        if (CpFrontBack.num != 1) {
            CpPage page = new CpPage(CpConfig.page_prefix + "user_information");
            CpPage.enter(page);
        }
    }

    /**
     * 保存资料
     */
    private void saveUserInfo() {
        // Nothing is passed to saveBaseInfo, so the birthday, sex and phone changes it saves must
        // already be in the cache instance. On success the activity broadcasts "edit_info_action"
        // and closes. On failure it shows the server's error text and stays open.
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                ToastUtils.showToast("资料保存成功");
                LocalBroadcasts.sendLocalBroadcast("edit_info_action");

                finish();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast(data.errorStr);
            }
        });
        UserPersonalInfoManager.getInstance()
                .saveBaseInfo(this, serverController);
    }

    /**
     * 选择性别
     */
    private void showSexSelectView() {
        SelectSexFragment selectSexFragment = new SelectSexFragment();
        FragmentExchangeController.addFragment(getSupportFragmentManager(), selectSexFragment,
                android.R.id.content, "selectsex");
    }

    /**
     * 选择生日
     */
    private void showBirthdaySelectView() {
        // Birthday can be set only once: an empty value opens the warning dialog, and any existing
        // value just shows a toast saying changes are not offered.
        if (TextUtils.isEmpty(mUserPersonalInfoCacheBean.birthday)) {
            ShowTipsDialogDialServicer();
        } else {
            ToastUtils.showToast("暂不提供修改生日功能");
        }
    }

    /**
     * 显示生日填写提示的dialog，确认后打开生日选择
     */
    private void ShowTipsDialogDialServicer() {
        // The left "cancel" button has a null listener, so it only closes the dialog. Only "got
        // it" opens the birthday picker fragment.
        Dialog dialog = new CustomDialogBuilder(this)
                .text("生日和唯美活动有关，填写了不能修改，请认真填写哦！")
                .leftBtn("取消", null)
                .rightBtn("知道了", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SelectBirthdayFragment selectBirthdayFragment = new SelectBirthdayFragment();
                        FragmentExchangeController.addFragment(getSupportFragmentManager(),
                                selectBirthdayFragment, android.R.id.content, "selectbirthday");
                    }
                }).build();
        dialog.show();
    }

    private void showTakePicDialog() {
        // All three buttons share this listener, and it first removes the dialog by its tag. The
        // cancel button (btn_bottom) matches no case, so for it the removal is the whole action.
        View.OnClickListener picOclick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentExchangeController.removeFragment(getSupportFragmentManager(),
                        TAKE_PIC_DIALOG);
                switch (v.getId()) {
                    case R.id.btn1:
                        CameraManager.getInstance().selectPhonePicture(UserSettingActivity.this);
                        break;
                    case R.id.btn2:
                        // Names the capture file by the current millis, so each capture gets a new
                        // file. The camera starts only if createFile reports true. An IOException
                        // is printed, and no capture starts.
                        cameraFile = new File(WeimeiConstants.CircleFileDir
                                + System.currentTimeMillis() + ".jpg");
                        try {
                            if (FileManagerUtils.createFile(cameraFile)) {
                                CameraManager.getInstance()
                                        .startImageCapture(
                                                UserSettingActivity.this,
                                                cameraFile);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        };
        View view = getLayoutInflater()
                .inflate(R.layout.publish_bottom_dialog_layout, null);
        Button pic = ((Button) view.findViewById(R.id.btn1));
        pic.setText("从手机相册选择");
        pic.setOnClickListener(picOclick);

        Button camera = ((Button) view.findViewById(R.id.btn2));
        camera.setText("拍照");
        camera.setOnClickListener(picOclick);

        Button cancel = ((Button) view.findViewById(R.id.btn_bottom));
        cancel.setText("取消");
        cancel.setOnClickListener(picOclick);

        // Must be assigned before showCustomViewDialog, because the dialog gets its content from
        // getCustomerView rather than from the null view argument.
        mDialogView = view;
        // Full width, content height and pinned to the bottom, so the buttons sit as a sheet along
        // the bottom edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mDialogView.setLayoutParams(params);

        DialogManager.showCustomViewDialog(this, null, TAKE_PIC_DIALOG);
    }

    /**
     * Joins the parts without padding, so "1990", "5", "3" becomes "1990-5-3". It updates the row
     * and the cache, and nothing is sent until saveUserInfo.
     */
    public void onBirthdaySelected(String year, String month, String day) {
        mSetBirthDayBtn.setRightText(year + "-" + month + "-" + day);
        mUserPersonalInfoCacheBean.birthday = year + "-" + month + "-" + day;
    }

    public void onSexSelected(String string) {
        mSetSexBtn.setRightText(string);
        mUserPersonalInfoCacheBean.sex = string;
    }

    /**
     * Unlike the other edits, the nickname is written to the cache and sent to the server right
     * away. A success toast and the "edit_info_action" broadcast follow, and there is no failure
     * handler.
     */
    public void onNickNameEdit(String nickName) {
        mSetNickNameBtn.setRightText(nickName);
        mUserPersonalInfoCacheBean.nickname = nickName;

        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                ToastUtils.showToast("昵称修改成功");
                LocalBroadcasts.sendLocalBroadcast("edit_info_action");
            }
        });
        UserPersonalInfoManager.getInstance()
                .editUserNickName(this, serverController);

    }

    /**
     * Updates only the row and the cache. The server sees the new phone number only when
     * saveUserInfo runs.
     */
    public void onPhoneNumberEdit(String phoneNumber) {
        mSetPhoneBtn.setRightText(phoneNumber);
        mUserPersonalInfoCacheBean.phonenumber = phoneNumber;
    }

    /**
     * 裁剪图片
     * 
     * @param filepath
     */
    private void goCropActivity(Uri filepath) {
        // Sends the picked image to a crop screen with a custom action. It asks for a 200 by 200
        // output with scale set to false, and the result arrives under CROP_IMG_CODE.
        Intent crop_intent = new Intent("weimei.intent.action.CROP");
        crop_intent.putExtra("src_img_uri", filepath);// 必须
        crop_intent.putExtra("outputX", 200);// 尺寸
        crop_intent.putExtra("outputY", 200);
        crop_intent.putExtra("scale", false);
        startActivityForResult(crop_intent, CROP_IMG_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, capture or crop, are ignored.
        if (resultCode == RESULT_OK) {
            String headPath;
            // 2001: 拍照返回, 2002: 相册选择返回
            if (requestCode == 2001) {
                // The capture writes to cameraFile itself, so the file URI is built from it rather
                // than taken from data.
                goCropActivity(Uri.fromFile(cameraFile));
            } else if (requestCode == 2002) {
                Uri uri = data.getData();
                if (uri != null) {
                    goCropActivity(uri);
                }
            } else if (requestCode == CROP_IMG_CODE) {
                // The crop screen returns its output path as the string extra "output_img_uri".
                // That path is shown, stored as headImgPath in the cache, and then uploaded.
                headPath = data.getStringExtra("output_img_uri");
                mSetHeadBtn.setHeadImg(headPath);
                mUserPersonalInfoCacheBean.headImgPath = headPath;
                uploadUserHeadImg();

            }
        }

    }

    /**
     * 上传用户头像
     */
    private void uploadUserHeadImg() {
        // uploadUserHeadImg is given no path, so it relies on headImgPath already being set in the
        // cache by onActivityResult. Success toasts and broadcasts "edit_info_action". Failure
        // shows the server's error text.
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                ToastUtils.showToast("头像修改成功");
                LocalBroadcasts.sendLocalBroadcast("edit_info_action");
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast(data.errorStr);
            }
        });
        UserPersonalInfoManager.getInstance()
                .uploadUserHeadImg(this, serverController);

    }

    @Override
    public View getCustomerView(String mTag) {
        return mDialogView;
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
        saveUserInfo();
    }
}

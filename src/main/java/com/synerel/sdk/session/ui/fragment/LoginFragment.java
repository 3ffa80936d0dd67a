/*
 * Runs an Android account-login screen: it reads a username and password, rejects blank input, and
 * requires a secure-check session id from FDSView plus a captcha when that view demands one. It
 * then calls SessionController.login with an MD5 hash of the password. On success it stores the
 * returned UserEntity and closes the activity; on failure it shows the server message and restarts
 * the secure check. validateLogin copies the trimmed input into user_name and user_password, which
 * requestLogin reads, so a request is only built after validation has run. Register-success and
 * other-login-success broadcasts also close the activity.
 */
package com.synerel.sdk.session.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.custom.SessionSupport;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.session.R;
import com.synerel.sdk.session.common.utils.Md5Util;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.common.utils.Utils;
import com.synerel.sdk.session.common.views.FDSView;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    protected TextView forgetPW_TV;

    protected EditText userName_ET;

    protected EditText passWord_ET;

    protected View userDelView;

    protected View passwordDelView;

    protected View login_BTN;

    protected View weixinLogin_LL;

    protected View weiBoLogin_LL;

    /**
     * Obtained once in the constructor and used for login, registration, password recovery, both
     * third-party logins and the destroy-time session callback.
     */
    protected SessionController mSessionController;

    private static final String TITLE = "账号登录";

    /** 用户名与密码错误结果码 */
    public static final int ERROR_USERNAME_PWD_EMPTY = -6;

    /** 用户名错误结果码 */
    public static final int ERROR_USERNAME_EMPTY = -1;

    /** 密码错误结果码 */
    public static final int ERROR_PASSWORD_EMPTY = -2;

    /** 验证通过 */
    public static final int OK_VALIDATED = 0;

    /**
     * Set only by validateLogin from the trimmed field text; the password stays plain text here
     * until requestLogin hashes it.
     */
    protected String user_name;

    protected String user_password;

    /**
     * Created in initView over the secure_check_layout view; provides the session id and captcha
     * code sent with every login request.
     */
    protected FDSView mFDSView;

    public LoginFragment() {
        // Fetched in the constructor, so the controller exists before any view or click callback
        // can use it.
        mSessionController = SessionCreator.getSessionController();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.weimei_login_fragment;
    }

    @Override
    protected String getStatisticsPageName() {
        return "login";
    }

    @Override
    protected void initView(View rootView) {
        userName_ET = (EditText) rootView.findViewById(R.id.userName_ET);
        passWord_ET = (EditText) rootView.findViewById(R.id.passWord_ET);
        userDelView = rootView.findViewById(R.id.username_del);
        passwordDelView = rootView.findViewById(R.id.password_del);
        forgetPW_TV = (TextView) rootView.findViewById(R.id.forgetPW_TV);
        login_BTN = rootView.findViewById(R.id.login_BTN);
        weixinLogin_LL = rootView.findViewById(R.id.weixinLogin_LL);
        weiBoLogin_LL = rootView.findViewById(R.id.weiboLogin_LL);
        mFDSView = new FDSView("LOGIN", getActivity(), rootView.findViewById(R.id.secure_check_layout));
        // Prefills the username from the stored UserEntity; initData repeats the same read.
        userName_ET.setText(UserEntityKeeper.readAccessToken().getUserName());
    }

    @Override
    public void onLeftClicked() {
        super.onLeftClicked();
        // Both fields are passed so the keyboard is hidden whichever one holds focus before the
        // activity finishes.
        Utils.hideSoftInput(getActivity(), userName_ET, passWord_ET);
        getActivity().finish();
    }

    @Override
    public void onRightClicked() {
        super.onRightClicked();
        // Opens registration; the SESSION_REGISTER_SUCCESS broadcast subscribed below then
        // finishes this activity.
        mSessionController.startRegister(getActivity());
    }

    @Override
    protected String[] provideBroadcastActions() {
        return new String[] {
        /* 注册成功 */
        SessionActionConstants.SESSION_REGISTER_SUCCESS,
        /* 登录成功 */
        SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS,
        /* 微博登录成功 */
        SessionActionConstants.SESSION_WEIBO_LOGIN_SUCCESS,
        /* 微信登录成功 */
        SessionActionConstants.SESSION_WEIXIN_LOGIN_SUCCESS };
    }

    @Override
    protected void onReceiveBroadcast(String action, Intent intent) {
        // Of the four subscribed actions, only register success and other-login success reach a
        // branch here; the Weibo and WeChat actions match neither check.
        if (SessionActionConstants.SESSION_REGISTER_SUCCESS.equals(action)) {
            getActivity().finish();
        } else if (SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS.equals(action)) {
            getActivity().finish();
        }
    }

    @Override
    protected void initListener() {
        userName_ET.setOnClickListener(this);
        passWord_ET.setOnClickListener(this);
        userDelView.setOnClickListener(this);
        passwordDelView.setOnClickListener(this);
        forgetPW_TV.setOnClickListener(this);
        login_BTN.setOnClickListener(this);
        weixinLogin_LL.setOnClickListener(this);
        weiBoLogin_LL.setOnClickListener(this);
        userName_ET.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Shows the clear icon whenever the field holds at least one character, including text
            // set in code, and hides it when the field is emptied.
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    userDelView.setVisibility(View.VISIBLE);
                } else {
                    userDelView.setVisibility(View.GONE);
                }
            }
        });
        passWord_ET.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    passwordDelView.setVisibility(View.VISIBLE);
                } else {
                    passwordDelView.setVisibility(View.GONE);
                }
            }
        });
        passWord_ET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // The keyboard's send action on the password field runs the same doLogin as the
                // login button; returning true consumes the event.
                if (v.getId() == R.id.passWord_ET && actionId == EditorInfo.IME_ACTION_SEND) {
                    doLogin();
                    handled = true;
                }
                return handled;
            }
        });
        userName_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the clear icon appears only for non-empty text; losing focus
                // always hides it, so at most the focused field shows its icon after a focus
                // change.
                if (hasFocus) {
                    if (!(userName_ET.getText().toString().length() == 0)) {
                        userDelView.setVisibility(View.VISIBLE);
                    }
                } else {
                    userDelView.setVisibility(View.GONE);
                }
            }
        });
        passWord_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!(passWord_ET.getText().toString().length() == 0)) {
                        passwordDelView.setVisibility(View.VISIBLE);
                    }
                } else {
                    passwordDelView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
        // Starting the secure check here lets a session id be ready before the first login
        // attempt.
        userName_ET.setText(UserEntityKeeper.readAccessToken().getUserName());
        mFDSView.doSecureCheck();
    }

    protected void doLogin() {
        // Both values are trimmed, so a password of only spaces becomes empty and fails
        // validation, and surrounding spaces are never part of the hashed password.
        String userName = userName_ET.getText().toString().trim();
        String password = passWord_ET.getText().toString().trim();
        if (validateLogin(userName, password)) {
            // With valid input, the request goes out only when a session id exists and either no
            // captcha is needed or one has been typed. If a captcha is required but empty, only a
            // tip is shown. If the session id is empty, a new secure check starts and a risk tip
            // is shown, and no request is sent.
            if (!TextUtils.isEmpty(mFDSView.getSessionId())) {
                if (!mFDSView.isNeedCheck() || !TextUtils.isEmpty(mFDSView.getCaptchaCode())) {
                    requestLogin();
                } else {
                    SessionSupport.showTip(
                            getActivity(),
                            getRootView().getContext().getString(
                                    R.string.session_fds_input_captcha_tips));
                }
            }else {
                // Fds获取失败, 再拿取新的Fds SessionId
                mFDSView.doSecureCheck();
                SessionSupport.showTip(
                        getActivity(),
                        getRootView().getContext().getString(
                                R.string.session_fds_risk_parity_tips));
            }
        }
    }

    protected void requestLogin() {
        // The progress indicator is hidden again in both the success and failure callbacks.
        SessionSupport.showProgress(getActivity());
        mSessionController.login(
                user_name,
                Md5Util.makeMd5Sum(user_password.getBytes()),
                mFDSView.getSessionId(),
                mFDSView.getCaptchaCode(),
                new VipAPICallback() {
                    @Override
                    public void onSuccess(Object data) {
                        SessionSupport.hideProgress(getActivity());
                        // The result is cast to UserEntity and tagged with type 2000, the same
                        // value passed to sessionCallback in onDestroy. It is also marked auto and
                        // given the current save time before being persisted.
                        UserEntity userEntity = (UserEntity) data;
                        userEntity.setType(2000);
                        userEntity.setAuto(true);
                        userEntity.setSaveTime(System.currentTimeMillis());
                        UserEntityKeeper.writeAccessToken(userEntity);
                        // The callback can arrive after the fragment has detached, when
                        // getActivity() returns null, so finish is skipped in that case.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailed(VipAPIStatus status) {
                        SessionSupport.hideProgress(getActivity());
                        ToastUtils.showToast(status.getMessage());
                        // Restarting the secure check after a failure means a retry uses a fresh
                        // session id and captcha state.
                        mFDSView.doSecureCheck();
                    }
                });
    }

    /**
     * Turns the result code into a tip and moves focus to the field to fix. Any code other than
     * the three error constants, including OK_VALIDATED, counts as valid.
     */
    protected boolean validateLogin(String userName, String password) {
        user_name = userName;
        user_password = password;
        int result = validateLoginUsernameAndPassword(user_name, user_password);
        boolean isValidateOK = true;
        switch (result) {
        case ERROR_USERNAME_EMPTY:
            SessionSupport.showTip(
                    getActivity(),
                    getRootView()
                            .getContext()
                            .getString(
                                    R.string.session_login_validate_login_fail_tips2));
            userName_ET.requestFocus();
            isValidateOK = false;
            break;
        case ERROR_PASSWORD_EMPTY:
            SessionSupport.showTip(
                    getActivity(),
                    getRootView()
                            .getContext()
                            .getString(
                                    R.string.session_login_validate_login_fail_tips3));
            passWord_ET.requestFocus();
            isValidateOK = false;
            break;
        case ERROR_USERNAME_PWD_EMPTY:
            SessionSupport.showTip(
                    getActivity(),
                    getRootView()
                            .getContext()
                            .getString(
                                    R.string.session_login_validate_login_fail_tips1));
            userName_ET.requestFocus();
            isValidateOK = false;
            break;
        case OK_VALIDATED:
            break;
        default:
            break;
        }
        return isValidateOK;
    }

    /**
     * 验证用户名和密码是否为空
     * 
     * @param username 用户名
     * @param password 密码
     * @return 结果码
     */
    protected int validateLoginUsernameAndPassword(String username, String password) {
        // Both-blank is checked first, so ("", "") gives ERROR_USERNAME_PWD_EMPTY rather than
        // ERROR_USERNAME_EMPTY, while ("", "abc") gives ERROR_USERNAME_EMPTY and ("a", " ") gives
        // ERROR_PASSWORD_EMPTY.
        if (isBlank(username) && isBlank(password)) {
            return ERROR_USERNAME_PWD_EMPTY;
        }
        if (isBlank(username)) {
            return ERROR_USERNAME_EMPTY;
        }
        if (isBlank(password)) {
            return ERROR_PASSWORD_EMPTY;
        }
        return OK_VALIDATED;
    }

    protected boolean isBlank(String v) {
        // Treats null, "" and whitespace-only strings as blank.
        return v == null || v.trim().length() == 0;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The two text fields are registered as click targets, but their
        // ids match no branch.
        int id = v.getId();
        if (id == R.id.username_del) {
            userName_ET.setText("");
        } else if (id == R.id.password_del) {
            passWord_ET.setText("");
        } else if (id == R.id.forgetPW_TV) {
            mSessionController.startFindPassword(getActivity());
        } else if (id == R.id.login_BTN) {
            doLogin();
        } else if (id == R.id.weixinLogin_LL) {
            // Records a statistics event labelled with the provider before starting the
            // third-party login flow.
            CpEvent.trigWithJsonKeyValuePair(CpConfig.event_prefix + "union_login", "login_name",
                    "微信联合登录");
            mSessionController.startWeiXinLogin(getActivity());
        } else if (id == R.id.weiboLogin_LL) {
            CpEvent.trigWithJsonKeyValuePair(CpConfig.event_prefix + "union_login", "login_name",
                    "微博联合登陆");
            mSessionController.startWeiBoLogin(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Notifies the controller with type 2000 on every destroy, whether or not a login
        // succeeded, then hides the keyboard before the base class tears down.
        mSessionController.sessionCallback(2000);
        Utils.hideSoftInput(getActivity(), userName_ET, passWord_ET);
        super.onDestroy();
    }
}

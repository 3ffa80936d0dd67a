/*
 * Drives a three-step sign-up screen. First the user enters a phone number or email and asks for a
 * verification code. Then the user types the code, which the server checks. Last the user picks a
 * password and submits the registration. The private state enum decides which layouts, dividers
 * and buttons updateViewShowHide shows, and the state only moves forward inside the success
 * callbacks of the code request and the code check. The validate* methods turn result codes into
 * toasts and also copy the input into user_name, user_password and verfyCode; the request methods
 * read those fields, so validation has to run before each request.
 */
package com.synerel.sdk.session.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.DeviceUuidFactory;
import com.synerel.sdk.base.utils.StringUtils;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.custom.SessionSupport;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.session.R;
import com.synerel.sdk.session.common.utils.Md5Util;
import com.synerel.sdk.session.common.utils.StringHelper;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.common.views.CountingDownView;
import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.model.entity.RequestVerfyCodeEntity;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.session.ui.activity.RegisterServiceTipActivity;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;

/**
 * 注册Fragment
 */
public class WeimeiRegisterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Steps of the sign-up flow; each value maps to one branch of updateViewShowHide and of
     * onRegisterBtnClick.
     */
    private enum REGISTERSTATE {
        STATE1, // 显示手机号，发送验证码按钮
        STATE2, // 输入验证码
        STATE3  // 输入密码
    }
    /**
     * Starts at STATE1. A successful code request sets it to STATE2 and a successful code check
     * sets it to STATE3; nothing here moves it back.
     */
    private REGISTERSTATE state = REGISTERSTATE.STATE1;
    /**
     * Result codes of the validateRegister* helpers: zero means valid, and each negative value
     * names one failure that the validate* wrappers turn into a specific toast.
     */
    public static final int OK_VALIDATED = 0;
    public static final int ERROR_USERNAME_PWD_EMPTY = -6;
    public static final int ERROR_USERNAME_EMPTY = -1;
    public static final int ERROR_PASSWORD_EMPTY = -2;
    public static final int ERROR_PHONE_NUMBER = -3;
    public static final int ERROR_EMAIL = -4;
    public static final int ERROR_PASSWORD_FORMATE = -5;
    public static final int ERROR_VERFYCODE_EMPTY = -7;
    public static final int ERROR_VERFYCODE = -8;

    /**
     * Obtained once when the fragment is created; used for every network request and for the
     * callback in onDestroy.
     */
    protected SessionController mSessionController = SessionCreator.getSessionController();
    protected View userDelView, passwordDelView;
    protected EditText userName_ET, passWord_ET;
    protected Button register_BTN;
    private TextView tip_TV;
    /**
     * Sent unchanged as the gender argument of the register request; nothing on this screen
     * changes it.
     */
    protected int gender = 0;
    /**
     * Set by validateUserId, validatePwd and validateVerfy, not by the views; the request methods
     * send these values, not the current field text.
     */
    protected String user_name, user_password, verfyCode;
    private ImageView showPW;
    /**
     * Replaced by the token from the code request response, then sent with both the code check and
     * the registration.
     */
    private String verfyToken = ""; // 验证码token
    /**
     * verfyLayout_1 is shown only in STATE2 and verfyLayout only in STATE3; phoneLayout is hidden
     * only in STATE2.
     */
    private ViewGroup phoneLayout, verfyLayout, verfyLayout_1, pwdLayout; //手机号，验证码, 密码布局
    protected EditText verfyCode_ET, verfyCode_ET_1;  //验证码输入框
    private Button sendVerfyCodeBtn, sendVerfyCodeBtn_1; //发送验证码按钮
    /**
     * verfyCountDownview is the one the request callbacks start and the one whose stop brings back
     * the resend button.
     */
    private CountingDownView phoneCountdownView, verfyCountDownview; //倒计时
    private View divider1, divider2, divider3, divider4; //分割线
    @Override
	public void onStart() {
		super.onStart();
		CpPage page = new CpPage(CpConfig.page_prefix + "register");
		CpPage.enter(page);
	}

    @Override
    protected int provideLayoutResId() {
        return R.layout.weimei_register_layout;
    }

    @Override
    protected void initView(View rootView) {
        userName_ET = (EditText) rootView.findViewById(R.id.userName_ET);
        passWord_ET = (EditText) rootView.findViewById(R.id.passWord_ET);
        userDelView = rootView.findViewById(R.id.username_del);
        passwordDelView = rootView.findViewById(R.id.password_del);
        register_BTN = (Button) rootView.findViewById(R.id.register_BTN);
        showPW = (ImageView) rootView.findViewById(R.id.showPW);
        showPW.setOnClickListener(this);
        tip_TV = (TextView)rootView.findViewById(R.id.register_service_tip);
        tip_TV.setOnClickListener(this);
        sendVerfyCodeBtn = (Button)rootView.findViewById(R.id.send_verfy_code_btn);
        sendVerfyCodeBtn_1 = (Button)rootView.findViewById(R.id.send_verfy_code_btn_1);
        sendVerfyCodeBtn.setOnClickListener(this);
        sendVerfyCodeBtn_1.setOnClickListener(this);
        phoneLayout = (ViewGroup)rootView.findViewById(R.id.phone_layout);
        verfyLayout = (ViewGroup)rootView.findViewById(R.id.verfy_layout);
        verfyLayout_1 = (ViewGroup)rootView.findViewById(R.id.verfy_layout_1);
        pwdLayout = (ViewGroup)rootView.findViewById(R.id.password_layout);
        divider1 = rootView.findViewById(R.id.divider1);
        divider2 = rootView.findViewById(R.id.divider2);
        divider3 = rootView.findViewById(R.id.divider3);
        divider4 = rootView.findViewById(R.id.divider4);
        verfyCode_ET = (EditText)rootView.findViewById(R.id.verify_code_ET);
        verfyCode_ET_1 = (EditText)rootView.findViewById(R.id.verify_code_ET_1);
        phoneCountdownView = (CountingDownView)rootView.findViewById(R.id.countingdownview);
        verfyCountDownview = (CountingDownView)rootView.findViewById(R.id.countingdownview_1);
        phoneCountdownView.setCountingListener(countingListener);
        verfyCountDownview.setCountingListener(countingListener);
        updateViewShowHide();
    }

    /**
     * 计时器监听事件
     */
    private CountingDownView.CountingListener countingListener = new CountingDownView.CountingListener() {
        @Override
        public void onCountingStop(CountingDownView view) {
            int id = view.getId();
            if (id == R.id.countingdownview_1) {
                verfyCountDownview.setVisibility(View.GONE);
                sendVerfyCodeBtn_1.setVisibility(View.VISIBLE);
            }
        }
    };
    @Override
    public void onLeftClicked() {
        super.onLeftClicked();
        getActivity().finish();
    }

    @Override
    protected void initListener() {
        userDelView.setOnClickListener(this);
        passwordDelView.setOnClickListener(this);
        register_BTN.setOnClickListener(this);
        userName_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    userDelView.setVisibility(View.VISIBLE);
                } else {
                    userDelView.setVisibility(View.GONE);
                }
            }
        });
        passWord_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    passwordDelView.setVisibility(View.VISIBLE);
                } else {
                    passwordDelView.setVisibility(View.GONE);
                }
            }
        });
        // The keyboard send action on the password field calls doRegister directly, whatever the
        // current step, so it runs the full account, password and code validation.
        passWord_ET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (v.getId() == R.id.passWord_ET && actionId == EditorInfo.IME_ACTION_SEND) {
                    doRegister();
                    handled = true;
                }
                return handled;
            }
        });

        userName_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (userName_ET.getText().toString().length() != 0)
                        userDelView.setVisibility(View.VISIBLE);
                } else {
                    userDelView.setVisibility(View.GONE);
                }
            }
        });

        passWord_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (passWord_ET.getText().toString().length() != 0)
                        passwordDelView.setVisibility(View.VISIBLE);
                } else {
                    passwordDelView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // One handler serves every clickable view registered in initView and initListener,
        // dispatched by view id.
        int v_id = v.getId();
        if (v_id == R.id.username_del) {
            userName_ET.setText("");
        } else if (v_id == R.id.password_del) {
            passWord_ET.setText("");
        } else if (v_id == R.id.showPW) {
            // Saves the caret position so it can be put back after the transformation method is
            // swapped. For example, a caret at 4 in an eight-character password is returned to 4.
            int index = passWord_ET.getSelectionStart();
            // Switches between masked and plain text; the selected state of the eye icon tracks
            // whether the password is readable.
            if (passWord_ET.getTransformationMethod() instanceof PasswordTransformationMethod) {
                passWord_ET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPW.setSelected(true);
            } else {
                passWord_ET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPW.setSelected(false);
            }
            passWord_ET.setSelection(index);
            passWord_ET.postInvalidate();
        } else if (v_id == R.id.register_BTN) { //注册按钮
            onRegisterBtnClick();
        } else if (v_id == R.id.register_service_tip) {
            startActivity(new Intent(getActivity(), RegisterServiceTipActivity.class));
        } else if (v_id == R.id.send_verfy_code_btn) {
            doRequestVerfyCode();
        } else if (v_id == R.id.send_verfy_code_btn_1) {
            // The three lines after this call run whatever doRequestVerfyCode's validation
            // returns. The countdown starts here at once, and if the request succeeds its callback
            // starts the same countdown again.
            doRequestVerfyCode();
            sendVerfyCodeBtn_1.setVisibility(View.GONE);
            verfyCountDownview.setVisibility(View.VISIBLE);
            verfyCountDownview.startCountDown();
        }
    }

    /**
     * 点击注册按钮，根据状态来执行
     */
    private void onRegisterBtnClick() {
        // The same button confirms the code in STATE2 and submits the registration in STATE3. In
        // STATE1 a click falls through and does nothing, and updateViewShowHide hides the button
        // in that step.
        if (state == REGISTERSTATE.STATE2) {
            // Reads the code from the STATE2 entry box. validateVerfy stores it in verfyCode,
            // which requestValidateVerfy then sends.
            String verfycode = verfyCode_ET_1.getText().toString().trim();
            if (validateVerfy(verfycode)) {
                requestValidateVerfy();
            }
            return;
        }
        if (state == REGISTERSTATE.STATE3) {
            doRegister();
            return;
        }
    }

    /**
     * 更新界面显示
     */
    private void updateViewShowHide(){
        // Each branch sets all four layouts and dividers explicitly, so moving between states
        // leaves nothing visible from the previous step.
        switch (state) {
            case STATE1: // 初始状态只显示手机号和发送验证码按钮
                phoneLayout.setVisibility(View.VISIBLE);
                verfyLayout.setVisibility(View.GONE);
                verfyLayout_1.setVisibility(View.GONE);
                pwdLayout.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
                divider4.setVisibility(View.GONE);
                register_BTN.setVisibility(View.GONE);
                
                userDelView.setVisibility(View.VISIBLE);
                sendVerfyCodeBtn.setVisibility(View.VISIBLE);
                break;
            case STATE2: // 显示验证码
                phoneLayout.setVisibility(View.GONE);
                verfyLayout.setVisibility(View.GONE);
                verfyLayout_1.setVisibility(View.VISIBLE);
                pwdLayout.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
                divider4.setVisibility(View.GONE);
                // The confirm button first appears here; STATE3 only changes its text and enabled
                // flag.
                register_BTN.setVisibility(View.VISIBLE);
                register_BTN.setEnabled(true);
                register_BTN.setText(getResources().getString(R.string.button_comfirm));
                break;
            case STATE3: // 显示密码框
                phoneLayout.setVisibility(View.VISIBLE);
                verfyLayout.setVisibility(View.VISIBLE);
                verfyLayout_1.setVisibility(View.GONE);
                pwdLayout.setVisibility(View.VISIBLE);
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                divider3.setVisibility(View.VISIBLE);
                divider4.setVisibility(View.VISIBLE);
                // STATE3 does not set register_BTN visibility, so the button stays visible from
                // STATE2.
                register_BTN.setEnabled(true);
                register_BTN.setText(getResources().getString(R.string.register_btn_text));
                // Locks the verified inputs. The account field is disabled, and the code checked
                // in STATE2 is copied into the read-only code box. doRegister later reads that box
                // back and validates it again.
                userName_ET.setEnabled(false);
                verfyCode_ET.setText(verfyCode);
                verfyCode_ET.setEnabled(false);

                userDelView.setVisibility(View.GONE);
                sendVerfyCodeBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 请求验证码
     */
    private void doRequestVerfyCode() {
        // validateUserId stores the trimmed account in user_name, which requestVerfyCode sends, so
        // the request only goes out with a value that passed validation.
        String username = userName_ET.getText().toString().trim();
        if (validateUserId(username)) { // 校验手机号
            requestVerfyCode();
        }
    }

    /**
     * 请求验证码接口
     */
    private void requestVerfyCode() {
        // Sends the account with this device's UUID, and both callbacks hide the progress dialog.
        // On success the data is cast to RequestVerfyCodeEntity, the countdown starts, the state
        // moves to STATE2, the token is stored and the screen switches to code entry. On failure
        // only the server message is shown.
        SessionSupport.showProgress(getActivity());
        mSessionController.requestVerfyCode(user_name,
                new DeviceUuidFactory(getActivity()).getDeviceUuid(),
                new VipAPICallback() {
                    @Override
                    public void onSuccess(Object data) {
                        SessionSupport.hideProgress(getActivity());
                        verfyCountDownview.startCountDown();
                        state = REGISTERSTATE.STATE2;
                        setVerfyToken(data);
                        updateViewShowHide();
                    }

                    @Override
                    public void onFailed(VipAPIStatus status) {
                        SessionSupport.hideProgress(getActivity());
                        ToastUtils.showToast(status.getMessage());
                    }
                });
    }

    private void isUserNameInvalidate() {
    }
    /**
     * Takes the token only when both the response and its data part are non-null; otherwise
     * verfyToken keeps its previous value. requestVerfyCode ignores the boolean result.
     */
    private boolean setVerfyToken(Object data) {
        if (data != null) {
            RequestVerfyCodeEntity returnData = (RequestVerfyCodeEntity)data;
            if (returnData.getData() != null) {
                verfyToken = returnData.getData().getToken();
                if (!StringUtils.isEmpty(verfyCode)) return true;
            }
        }
        return false;
    }
    protected void doRegister() {
        // Reads all three fields fresh, including the locked code box from STATE3, and only sends
        // the registration when every check passes.
        String username = userName_ET.getText().toString().trim();
        String password = passWord_ET.getText().toString().trim();

        String verfycode = verfyCode_ET.getText().toString().trim();

        if (validateRegister(username, password, verfycode)) {
            requestRegister();
        }
    }



    protected void requestRegister() {
        SessionSupport.showProgress(getActivity());
        // Relies on user_name, user_password and verfyCode having just been set by
        // validateRegister. The password goes out as an MD5 digest of its bytes, and the two null
        // arguments are passed through to the controller as they are.
        mSessionController.register(user_name, Md5Util.makeMd5Sum(user_password.getBytes()),
                gender, null, verfyToken, verfyCode, null,
                new VipAPICallback() {
                    @Override
                    public void onSuccess(Object data) {
                        SessionSupport.hideProgress(getActivity());
                        // The result is cast to UserEntity and flagged for automatic login. It is
                        // tagged with type 2000 and the current time, then stored through
                        // UserEntityKeeper. The activity is finished only if the fragment is still
                        // attached.
                        UserEntity userEntity = (UserEntity) data;
                        userEntity.setAuto(true);
                        userEntity.setType(2000);
                        userEntity.setSaveTime(System.currentTimeMillis());
                        UserEntityKeeper.writeAccessToken(userEntity);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailed(VipAPIStatus status) {
                        SessionSupport.hideProgress(getActivity());
                        ToastUtils.showToast(status.getMessage());
                    }
                });
    }

    /**
     * 请求验证验证码
     */
    private void requestValidateVerfy() {
        // Checks the code stored by validateVerfy together with the account and token. On success
        // the code countdown restarts and the state moves to STATE3 to show the password step. On
        // failure the server message is shown and the state stays STATE2.
        SessionSupport.showProgress(getActivity());
        mSessionController.validateVerfyCode(user_name, verfyCode, verfyToken, new VipAPICallback() {
            @Override
            public void onSuccess(Object data) {
                SessionSupport.hideProgress(getActivity());
                verfyCountDownview.startCountDown();
                state = REGISTERSTATE.STATE3;
                updateViewShowHide();
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                SessionSupport.hideProgress(getActivity());
                ToastUtils.showToast(status.getMessage());
            }
        });
    }

    /**
     * 验证验证码
     */
    protected boolean validateVerfy(String verfyCode) {
        // The code is stored before it is checked, so verfyCode holds the last entered value even
        // when validation fails. Focus returns to the STATE2 code box only in STATE2, because that
        // box is hidden in STATE3.
        this.verfyCode = verfyCode;
        int nVerfy = validateVerfyCode(verfyCode);

        switch (nVerfy){
            case OK_VALIDATED:
                return true;

            case ERROR_VERFYCODE:
                Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips7, Toast.LENGTH_SHORT)
                        .show();
                if (state == REGISTERSTATE.STATE2)
                    verfyCode_ET_1.requestFocus();
                return false;
            case ERROR_VERFYCODE_EMPTY:
                Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips8, Toast.LENGTH_SHORT)
                        .show();
                if (state == REGISTERSTATE.STATE2)
                    verfyCode_ET_1.requestFocus();
                return false;
            default:{
                return false;
            }
        }
    }

    protected boolean validateUserId(String username) {
        // The account is stored before it is checked, so user_name always holds the last value
        // passed in.
        this.user_name = username;
        int nUsername = validateRegisterUsername(username);

        switch (nUsername){
            case OK_VALIDATED:
                return true;

            case ERROR_USERNAME_EMPTY:
                Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips2, Toast.LENGTH_SHORT)
                        .show();
                userName_ET.requestFocus();
                return false;
            case ERROR_PHONE_NUMBER:
            case ERROR_EMAIL:
                Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips4, Toast.LENGTH_SHORT)
                        .show();
                userName_ET.requestFocus();
                return false;
            default:{
                return false;
            }
        }
    }

    protected boolean validatePwd(String user_password) {
        // A format error clears the password field before refocusing it, while an empty password
        // only refocuses.
        this.user_password = user_password;
        int nPassword = validateRegisterPassword(user_password);

        switch (nPassword){
            case OK_VALIDATED:
                return true;
            case ERROR_USERNAME_PWD_EMPTY:
                Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips1, Toast.LENGTH_SHORT)
                        .show();
                userName_ET.requestFocus();
                return false;
            case ERROR_PASSWORD_FORMATE:
                Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips5, Toast.LENGTH_SHORT)
                        .show();
                passWord_ET.setText("");
                passWord_ET.requestFocus();
                return false;
            case ERROR_PASSWORD_EMPTY:
                Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips3, Toast.LENGTH_SHORT)
                        .show();
                passWord_ET.requestFocus();
                return false;
            default:{
                    return false;
            }
        }
    }

    protected boolean validateRegister(String username, String password, String verfyCode) {
        // Checks in the order account, password, code and stops at the first failure. That failure
        // shows its toast, and the later values are neither checked nor stored in their fields.
        return validateUserId(username)
                && validatePwd(password)
                && validateVerfy(verfyCode);
    }


    /**
     * The combined code is returned only when both values are blank; otherwise the account result
     * comes first. For example, ("", " ") gives ERROR_USERNAME_PWD_EMPTY, while ("", "abc123")
     * gives ERROR_USERNAME_EMPTY without looking at the password.
     */
    protected int validateRegisterUsernameAndPassword(String login_id, String password) {
        if (isBlank(login_id) && isBlank(password)) {
            return ERROR_USERNAME_PWD_EMPTY;
        }
        int nUsername_look = validateRegisterUsername(login_id);
        if (nUsername_look == OK_VALIDATED) {
            int nPassword_look = validateRegisterPassword(password);
            if (nPassword_look == OK_VALIDATED) {
                return OK_VALIDATED;
            } else {
                return nPassword_look;
            }
        } else {
            return nUsername_look;
        }
    }

    /**
     * Blank input, such as "   ", gives ERROR_VERFYCODE_EMPTY. Any length other than six, such as
     * "12345", gives ERROR_VERFYCODE. A six-character value must also pass
     * StringHelper.isPureNumber to be valid.
     */
    private int validateVerfyCode(String verfycode) {
        if (isBlank(verfycode)) {
            return ERROR_VERFYCODE_EMPTY;
        }
        if (verfycode.length() != 6 || !StringHelper.isPureNumber(verfycode)) {
            return ERROR_VERFYCODE;
        }
        return OK_VALIDATED;
    }

    /**
     * 校验密码：不能为空，长度6到20位，只能是数字或字母
     */
    private int validateRegisterPassword(String login_password) {
        // Blank is tested on trimmed text, but the length is taken as given. For example, "abc12"
        // (5 characters) and any 21-character value give ERROR_PASSWORD_FORMATE, and the range 6
        // to 20 is inclusive.
        if (isBlank(login_password)) {
            return ERROR_PASSWORD_EMPTY;
        }
        if (login_password.length() < 6 || login_password.length() > 20
                || !StringHelper.isNumOrLetter(login_password)) {
            return ERROR_PASSWORD_FORMATE;
        }
        return OK_VALIDATED;
    }

    /**
     * 校验登录账号：不能为空，纯数字时须为手机号，否则须为email
     */
    private int validateRegisterUsername(String login_id) {
        // The content decides which rule applies. A value accepted by isPureNumber must also pass
        // isCellphone, and anything else must pass isEmail. The two failures return different
        // codes, but validateUserId shows the same toast for both.
        if (isBlank(login_id)) {
            return ERROR_USERNAME_EMPTY;
        }

        if (StringHelper.isPureNumber(login_id)) {
            if (!StringHelper.isCellphone(login_id)) {
                return ERROR_PHONE_NUMBER;
            }
        } else if (!StringHelper.isEmail(login_id)) {
            return ERROR_EMAIL;
        }
        return OK_VALIDATED;
    }

    protected boolean isBlank(String s) {
        // Treats null and whitespace-only strings as blank, so "  " counts as empty in every
        // validator.
        return (s == null || s.trim().length() == 0);
    }

    @Override
    public void onDestroy() {
        // Notifies the session controller with code 1000 before the base class tears the fragment
        // down.
        mSessionController.sessionCallback(1000);
        super.onDestroy();
    }
}

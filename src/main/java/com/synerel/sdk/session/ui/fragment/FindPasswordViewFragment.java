/*
 * Runs a two-step password reset: the user enters a phone number to get a verification code, then
 * enters that code with a new password. doSendCode checks the number and calls getCode. On
 * success, getCode stores the server's reset token, swaps the phone panel for the verify panel and
 * starts a 60-second countdown that keeps the resend button disabled. doResetPW then checks the
 * code and password before resetPW sends the code, the token and an MD5 of the password; on
 * success the hosting activity is closed. The fields username, resetPasswordToken, verify_code and
 * password carry state between these steps.
 */
package com.synerel.sdk.session.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.custom.SessionSupport;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.session.R;
import com.synerel.sdk.session.common.utils.Md5Util;
import com.synerel.sdk.session.common.utils.StringHelper;
import com.synerel.sdk.session.common.utils.Utils;
import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.model.entity.GetPWResetVerifyCodeEntity;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPasswordViewFragment extends BaseFragment implements View.OnClickListener {
    protected EditText et_username;
    protected EditText et_verify_code;
    protected EditText passWord_ET;
    protected TextView input_error_tips;
    protected ImageView username_del;
    protected ImageView password_del;
    protected Button btnsendcode;
    protected View inputphone;
    protected TextView txt_tipphone;
    protected Button btn_resendcode;
    protected Button btn_password_reset;
    protected View verifyphone;
    protected View passwordDelView;
    protected TextView verify_error_tips;
    /**
     * Set only in getCode's success callback and sent by resetPW, so a reset needs a code request
     * to have succeeded first.
     */
    protected String resetPasswordToken;
    /**
     * The trimmed number from doSendCode; the resend button calls getCode with whatever value was
     * stored here last.
     */
    protected String username;
    protected String verify_code;
    protected String password;
    protected SessionController mSessionController = SessionCreator.getSessionController();
    private ImageView showPW;

    @Override
    protected int provideLayoutResId() {
        return R.layout.find_pwd_fragment;
    }

    @Override
    protected void initView(View rootView) {
        passwordDelView = rootView.findViewById(R.id.password_del);
        showPW = (ImageView) rootView.findViewById(R.id.showPW);
        showPW.setOnClickListener(this);
        inputphone = rootView.findViewById(R.id.include_inputphone);
        verifyphone = rootView.findViewById(R.id.include_verifyphone);
        btnsendcode = (Button) inputphone.findViewById(R.id.btn_send_code);
        et_username = (EditText) inputphone.findViewById(R.id.et_username);
        input_error_tips = (TextView) inputphone.findViewById(R.id.input_error_tips);
        username_del = (ImageView) inputphone.findViewById(R.id.username_del);
        txt_tipphone = (TextView) verifyphone.findViewById(R.id.txt_tipphone);
        btn_resendcode = (Button) verifyphone.findViewById(R.id.btn_resendcode);
        btn_password_reset = (Button) verifyphone.findViewById(R.id.btn_password_reset);
        et_verify_code = (EditText) verifyphone.findViewById(R.id.et_verify_code);
        passWord_ET = (EditText) verifyphone.findViewById(R.id.et_password);
        password_del = (ImageView) verifyphone.findViewById(R.id.password_del);
        verify_error_tips = (TextView) verifyphone.findViewById(R.id.verify_error_tips);
        // The new-password field starts disabled; the verification-code watcher enables it once
        // any code text is typed.
        setViewUnEnabled();
        inputphone.setVisibility(View.VISIBLE);
    }

    protected void setViewUnEnabled() {
        setViewState(passWord_ET, CLOSE);
    }

    /**
     * Only toggles enabled: OPEN enables the view and any other state value disables it.
     */
    protected void setViewState(View v, int state) {
        if (state == OPEN) {
            v.setEnabled(true);
            if (v instanceof Button) {
            }
        } else {
            v.setEnabled(false);
            if (v instanceof Button) {
            }
        }
    }

    /**
     * State arguments for setViewState and setViewState3.
     */
    protected final static int CLOSE = 0;
    protected final static int OPEN = 1;

    @Override
    protected String getStatisticsPageName() {
        // Page name this fragment reports for statistics.
        return "send_pwd";
    }

    @Override
    protected void initData(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        btn_password_reset.setOnClickListener(this);
        btnsendcode.setOnClickListener(this);
        btn_resendcode.setOnClickListener(this);
        username_del.setOnClickListener(this);
        password_del.setOnClickListener(this);
        setTextChangedListener();
        // The keyboard's send action on the phone field does the same as the send-code button;
        // returning true consumes the action so the IME does nothing else with it.
        et_username.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // 点击到了功能按键或者回车键
                if (v.getId() == R.id.et_username && actionId == EditorInfo.IME_ACTION_SEND) {
                    doSendCode();
                    handled = true;
                }
                return handled;
            }
        });

        // The send action on the password field submits the reset, like the reset button.
        passWord_ET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // 点击到了功能按键或者回车键
                if (v.getId() == R.id.et_password && actionId == EditorInfo.IME_ACTION_SEND) {
                    doResetPW();
                    handled = true;
                }
                return handled;
            }
        });

    }

    protected void setTextChangedListener() {
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the phone field has text, and takes no layout
                // space when hidden.
                if (s.length() > 0) {
                    username_del.setVisibility(View.VISIBLE);
                } else {
                    username_del.setVisibility(View.GONE);
                }
            }
        });

        et_verify_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password field stays enabled only while a code is present; clearing the code
                // disables it again.
                if (s.length() > 0) {
                    setViewState(passWord_ET, OPEN);
                } else {
                    setViewState(passWord_ET, CLOSE);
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
                if (s.length() > 0) {
                    password_del.setVisibility(View.VISIBLE);
                } else {
                    // Uses INVISIBLE rather than GONE, so the password clear icon keeps its space
                    // in the layout when hidden.
                    password_del.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Resend logs a statistics event, then requests a new code without checking the number
        // again, reusing the stored username.
        if (vid == R.id.btn_resendcode) {
            CpEvent.trig(CpConfig.event_prefix + "bindingadd_phone_msg");
            getCode();
        } else if (vid == R.id.btn_send_code) {
            doSendCode();
        } else if (vid == R.id.btn_password_reset) {
            doResetPW();
        } else if (vid == R.id.username_del) {
            et_username.setText("");
        } else if (vid == R.id.password_del) {
            passWord_ET.setText("");
        } else if (vid == R.id.showPW) {
            // Toggles between masked and plain text; the showPW selected state tracks whether the
            // password is visible.
            if (passWord_ET.getTransformationMethod() instanceof PasswordTransformationMethod) {
                passWord_ET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPW.setSelected(true);
            } else {
                passWord_ET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPW.setSelected(false);
            }
            passWord_ET.postInvalidate();
        }
    }

    protected void doSendCode() {
        username = et_username.getText().toString().trim();
        // An invalid number shows an error tip and sends no request.
        if (StringHelper.isPhone(username)) {
            getCode();
        } else {
            input_error_tips.setVisibility(View.VISIBLE);
            input_error_tips.setText(R.string.session_findpassword_validate_fail_tips1);
        }
    }

    /**
     * Runs for 60 s with a tick every second; each tick disables resend and shows the remaining
     * whole seconds.
     */
    protected CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            CountDownTimerTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            CountDownTimerFinish();
        }
    };

    protected void CountDownTimerFinish() {
        // When the countdown ends, resend is enabled again and its normal label and white text are
        // restored.
        setViewState3(btn_resendcode, OPEN);
        btn_resendcode.setText(R.string.session_findpassword_btn_getcode_text);
        btn_resendcode.setTextColor(getActivity().getResources().getColor(R.color.session_white));
    }

    protected void CountDownTimerTick(long millisUntilFinished) {
        setViewState3(btn_resendcode, CLOSE);
        // Integer division truncates, so 45999 ms remaining shows as "45" followed by the suffix
        // string.
        btn_resendcode.setText(millisUntilFinished / 1000 + getString(R.string.session_findpassword_after_getcode_again
        ));
    }

    protected void getCode() {
        // The progress indicator shown here is hidden in both callbacks.
        SessionSupport.showProgress(getActivity());
        mSessionController.getPWResetVerifyCode(username, new VipAPICallback() {
            @Override
            public void onSuccess(Object entity) {
                SessionSupport.hideProgress(getActivity());
                GetPWResetVerifyCodeEntity getCodeEntity = (GetPWResetVerifyCodeEntity) entity;
                // The token must be kept for resetPW, which sends it back with the code.
                resetPasswordToken = getCodeEntity.resetPasswordToken;
                inputphone.setVisibility(View.GONE);
                verifyphone.setVisibility(View.VISIBLE);
                CpPage page = new CpPage(CpConfig.page_prefix + "setpwd");
                CpPage.enter(page);
                txt_tipphone.setText(getString(R.string.session_findpassword_send_code_ok_text) + username);
                // The countdown starts only after a code has actually been sent.
                timer.start();
                // Clearing any old code also disables the password field through the code watcher.
                et_verify_code.setText("");
                // Disables resend at once, rather than waiting for the first timer tick.
                setViewState3(btn_resendcode, CLOSE);
                input_error_tips.setVisibility(View.GONE);
                verify_error_tips.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(VipAPIStatus error) {
                SessionSupport.hideProgress(getActivity());
                // On failure resend is enabled again, so the user can retry without waiting for
                // the countdown.
                resetButtonState();
                ToastUtils.showToast(error.getMessage());
            }

        });
    }

    /**
     * Behaves exactly like setViewState; it is used for the resend button.
     */
    protected void setViewState3(View v, int state) {
        if (state == OPEN) {
            v.setEnabled(true);
            if (v instanceof Button) {
            }
        } else {
            v.setEnabled(false);
            if (v instanceof Button) {
            }
        }
    }

    protected void doResetPW() {
        // The code is checked before the password: an empty code shows one tip, and a bad password
        // shows another.
        verify_code = et_verify_code.getText().toString().trim();
        if (!TextUtils.isEmpty(verify_code)) {
            if (checkPassword()) {
                resetPW();
            } else {
                // Clearing the rejected password also hides its clear icon through the password
                // watcher.
                passWord_ET.setText("");
                verify_error_tips.setVisibility(View.VISIBLE);
                verify_error_tips.setText(R.string.session_findpassword_validate_fail_tips2);
            }
        } else {
            verify_error_tips.setVisibility(View.VISIBLE);
            verify_error_tips.setText(R.string.session_findpassword_validate_fail_tips3);
        }

    }

    protected boolean checkPassword() {
        // Also stores the trimmed password in the field that resetPW hashes, so this check must
        // run before resetPW.
        password = passWord_ET.getText().toString().trim();
        boolean flag = false;
        if (password != null) {
            try {
                // 6-20 letters/digits, not only digits and not only letters
                String regexPassword = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
                Pattern p = Pattern.compile(regexPassword);
                Matcher m = p.matcher(password);
                flag = m.matches();
            } catch (Exception e) {

            }
        }
        // Stays false unless the pattern fully matches.
        return flag;
    }

    protected void resetButtonState() {
        setViewState3(btn_resendcode, OPEN);
        // Makes the verify tip visible without changing its text, so it shows whatever message was
        // set last.
        verify_error_tips.setVisibility(View.VISIBLE);
        btn_resendcode.setText(R.string.session_findpassword_btn_getcode_text);
        btn_resendcode.setTextColor(btn_resendcode.getResources().getColor(R.color.session_white));
    }

    protected void resetPW() {
        // Stops the countdown before the request, so a failure leaves resend handled by
        // resetButtonState rather than by the timer.
        timer.cancel();
        SessionSupport.showProgress(getActivity());
        // Sends the code, the token from getCode and an MD5 of the password bytes in the platform
        // default charset, never the plain password.
        mSessionController.resetPassWord(verify_code, resetPasswordToken, Md5Util.makeMd5Sum(password.getBytes()), new VipAPICallback() {
            @Override
            public void onSuccess(Object entity) {
                SessionSupport.hideProgress(getActivity());
                inputphone.setVisibility(View.GONE);
                verifyphone.setVisibility(View.GONE);
                ToastUtils.showToast(R.string.session_findpassword_set_password_success);
                input_error_tips.setVisibility(View.GONE);
                verify_error_tips.setVisibility(View.GONE);
                // The callback can arrive after the fragment has left its activity, so finish is
                // called only when an activity is still attached.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailed(VipAPIStatus error) {
                // Hides progress and re-enables resend, then shows the server's message.
                SessionSupport.hideProgress(getActivity());
                resetButtonState();
                ToastUtils.showToast(error.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Hides the soft keyboard for both input fields, then cancels the countdown so no tick or
        // finish updates views after destruction.
        Utils.hideSoftInput(getActivity(), et_verify_code, passWord_ET);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}

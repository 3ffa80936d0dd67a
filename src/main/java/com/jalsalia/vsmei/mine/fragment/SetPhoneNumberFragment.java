/*
 * Lets the user edit a phone number. onCreateView inflates the layout, binds the views with
 * ButterKnife, fills the field from the "phonenumber" argument and opens the soft keyboard. A text
 * watcher shows the delete icon only while the field has text, and tapping the icon clears the
 * field. The title bar's right button checks the number, passes it to UserSettingActivity when
 * that is the host, and pops the back stack; the left button pops without passing anything on.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.manager.BeautyInputMethodManager;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.mine.activity.UserSettingActivity;

public class SetPhoneNumberFragment extends BaseFragment implements View.OnClickListener, ISDKTitleBar {

    @InjectView(R.id.title)
    SDKTitleBar mTitleBar;
    @InjectView(R.id.edit_text)
    EditText editText;
    @InjectView(R.id.del_btn)
    ImageView delButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.set_phone_number_layout, null);
        // Injection has to come first, because the next lines use the bound fields.
        ButterKnife.inject(this, rootView);
        mTitleBar.setSDKTitlebarListener(this);
        delButton.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the prefill from arguments and the clear from
                // the delete button, so the icon always follows the field's current content.
                if (s.toString().length() == 0) {
                    delButton.setVisibility(View.GONE);
                } else {
                    delButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // The root view shares this listener, but onClick only reacts to the del_btn id.
        rootView.setOnClickListener(this);
        Bundle bundle = getArguments();
        if(bundle != null) {
            String phoneNumber = bundle.getString("phonenumber");
            // A missing or empty argument leaves the field as it was inflated.
            if(!TextUtils.isEmpty(phoneNumber)) {
                editText.setText(phoneNumber);
            }
        }
        BeautyInputMethodManager.showSoftInput(editText);
        return rootView;
    }

    /**
     * Passes the field's text, unchanged, to StringUtil.isPhoneNumber; on rejection it shows a
     * toast itself and returns false, so the caller only needs the boolean.
     */
    private boolean checkInput() {
        if (StringUtil.isPhoneNumber(editText.getText().toString())) {
            return true;
        } else {
            ToastUtils.showToast("请填写正确的手机号码");
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.del_btn:
                editText.setText("");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard that onCreateView opened, before the base class tears down.
        BeautyInputMethodManager.hideSoftInput(editText);
        super.onDestroy();
    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftClicked() {

        getFragmentManager().popBackStack();
    }

    @Override
    public void onRightClicked() {
        // Invalid input keeps the fragment open with the toast shown. Valid input is passed on
        // only when the host is UserSettingActivity, but the back stack is popped either way.
        if (checkInput()) {
            Activity activity = getActivity();
            if (activity instanceof UserSettingActivity) {
                ((UserSettingActivity) activity).onPhoneNumberEdit(editText.getText().toString());
            }
            getFragmentManager().popBackStack();
        }
    }

}

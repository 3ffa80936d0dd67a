/*
 * Edits the user's nickname in an EditText prefilled from the nickname argument. A text watcher
 * shows the clear button only while the text is non-empty. The soft keyboard is shown on creation
 * and hidden on destroy. The title bar's left action closes the screen. Its right action checks
 * that the text is not empty, passes it to UserSettingActivity.onNickNameEdit when that is the
 * host, and then closes the screen by popping the back stack.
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
import com.jalsalia.vsmei.mine.activity.UserSettingActivity;

public class SetNickNameFragment extends BaseFragment implements View.OnClickListener,ISDKTitleBar{

    @InjectView(R.id.title)
    SDKTitleBar mTitleBar;

    //编辑框
    @InjectView(R.id.edit_text)
    EditText editText;

    //删除按钮
    @InjectView(R.id.del_btn)
    ImageView delButton;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.set_nickname_layout,null);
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
                // Runs for typed text and for setText alike, so prefilling a nickname below also
                // reveals the clear button.
                if(s.toString().length() == 0){
                    delButton.setVisibility(View.GONE);
                }else{
                    delButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Root clicks reach onClick but match no case, so they do nothing.
        rootView.setOnClickListener(this);

        if(getArguments()!=null){
            String nickname = getArguments().getString("nickname");
            // An absent or empty nickname leaves the field empty and the clear button as the
            // layout sets it.
            if(!TextUtils.isEmpty(nickname)){
                editText.setText(nickname);
            }
        }
        BeautyInputMethodManager.showSoftInput(editText);
        return rootView;
    }


    /**
     * 输入检查
     */
    private boolean checkInput(){
        boolean result = true;
        // Only length zero fails; two spaces have length 2 and pass.
        if(editText.getText().toString().length() == 0){
            result = false;
            ToastUtils.showToast("昵称不能为空哦");
        }
        return result;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.del_btn:
                // Clearing fires the watcher, which then hides this button.
                editText.setText("");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard opened in onCreateView.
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
        // Invalid input keeps the screen open after the toast.
        if(checkInput()){
            Activity activity = getActivity();
            if(activity instanceof  UserSettingActivity){
                ((UserSettingActivity) activity).onNickNameEdit(editText.getText().toString());
            }
            getFragmentManager().popBackStack();
        }
    }


}

/*
 * Lets the user type feedback and send it with the title bar's right button. onCreateView binds
 * the views, registers this fragment as the title bar listener and opens the soft keyboard on the
 * text box, and onDestroy hides the keyboard again. Sending goes through UserPersonalInfoManager
 * with a ServerController whose callback shows a toast; on success it also pops this fragment off
 * the back stack. The left button pops the fragment without sending.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.manager.BeautyInputMethodManager;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.ToastManager;
import com.jalsalia.vsmei.mine.manager.UserPersonalInfoManager;

public class FeedBackFragment extends BaseFragment implements View.OnClickListener, ISDKTitleBar {
    @InjectView(R.id.title)
    SDKTitleBar titleBar;
    @InjectView(R.id.edit_text)
    EditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feed_back_layout, null);
        // Binding must come first, because the next lines use titleBar and editText.
        ButterKnife.inject(this, view);
        titleBar.setSDKTitlebarListener(this);
        // A clickable root consumes its own touches, and onClick takes no action on them.
        view.setOnClickListener(this);
        BeautyInputMethodManager.showSoftInput(editText);
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    private void sendFeedBack() {
        // Only zero-length text is rejected, with a toast asking for input; whitespace-only text
        // counts as non-empty and is sent.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtils.showToast("请输入反馈意见");
        } else {
            ServerController feedbackController = new ServerController(getActivity());
            // Shows a progress indicator while the request runs. On failure only a toast appears,
            // and the typed text stays so the user can send it again.
            feedbackController.setbShowProcess(true).setCallBackInterface(
                    new DefaultServerInterface() {
                        @Override
                        public void businessSuccess() {
                            super.businessSuccess();
                            ToastUtils.showToast("你的意见已经反馈");
                            getFragmentManager().popBackStack();
                        }

                        @Override
                        public void businessFail(ServerErrorResult data) {
                            super.businessFail(data);
                            ToastManager.show(getActivity(), "意见反馈失败");
                        }
                    });
            // The controller carrying the callbacks is handed over with the text, so the result
            // comes back through businessSuccess or businessFail above.
            UserPersonalInfoManager.getInstance().feedback(getActivity(), feedbackController, editText.getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        // Closes the keyboard that onCreateView opened on editText.
        BeautyInputMethodManager.hideSoftInput(editText);
        super.onDestroy();
    }

    @Override
    public void onTitleClicked() {
    }

    @Override
    public void onLeftClicked() {
        // Leaves without sending, the same way a successful send leaves.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onRightClicked() {
        // The right title button is the only caller of sendFeedBack.
        sendFeedBack();
    }
}

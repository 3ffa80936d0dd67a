/*
 * Shows a bottom sheet with one wheel of strings loaded from the server and reports the chosen
 * string to BankCardItem2Activity. onCreateView binds the views and sets a slide-up entrance.
 * onActivityCreated starts the request afterwards, so the picker already exists when the success
 * callback fills it from the Param1CacheBean singleton. sexString carries the current choice from
 * the wheel listener to the confirm click. Every click, including one on the backdrop, closes the
 * fragment by popping the back stack.
 */
package com.jalsalia.vsmei.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.interfaces.DefaultServerInterface;
import com.jalsalia.vsmei.base.model.ServerController;
import com.jalsalia.vsmei.base.model.ServerErrorResult;
import com.jalsalia.vsmei.base.widget.PickerView;
import com.jalsalia.vsmei.wallet.activity.BankCardItem2Activity;
import com.jalsalia.vsmei.wallet.manager.WalletManager;
import com.jalsalia.vsmei.wallet.model.cachebean.Param1CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.Param1ResponseData;

import java.util.List;

public class Param1Fragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.sex_pick)
    PickerView sexPickView;
    @InjectView(R.id.cancel)
    TextView cancelBtn;
    @InjectView(R.id.confirm)
    TextView confirmBtn;

    List<String> sexList;
    /**
     * Choice sent on confirm; it stays null until the load succeeds.
     */
    private String sexString;
    private View animationView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.set_pickview_fragment_layout1,null);
        ButterKnife.inject(this,root);
        sexPickView.setTeztScale(3.0f);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // A tap on the backdrop reaches the default branch of onClick and dismisses the sheet.
        root.setOnClickListener(this);
        animationView = root.findViewById(R.id.animation_layout);

		        /* 进入点击屏幕最下方，执行动画效果 */
        TranslateAnimation taAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, +1f,
                Animation.RELATIVE_TO_SELF, 0f);
        // The sheet starts one full height of its own below its place and slides up into place
        // over 200 ms.
        taAnimation.setDuration(200);
        animationView.setAnimation(taAnimation);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestNetData();
    }


    private synchronized void requestNetData () {
        ServerController serverController = new ServerController(getActivity());
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // The response is not passed to the callback; it is read from the shared cache
                // singleton.
                Param1ResponseData resultData = Param1CacheBean.getInstance().data;
                // The wheel starts on defaultUser when it is in the list, else on index 0, and
                // sexString holds the shown entry until the user picks.
                sexList = resultData.users;
                // Example: with users [A, B, C] and defaultUser C, the index is 2. With
                // defaultUser D, which is absent, indexOf returns -1 and the wheel starts at A.
                int defaultIndex = sexList.indexOf(resultData.defaultUser);
                if (defaultIndex < 0) {
                    defaultIndex = 0;
                }
                // An empty list leaves nothing to select, so sexString falls back to defaultUser
                // itself.
                sexString = sexList.isEmpty() ? resultData.defaultUser : sexList.get(defaultIndex);
                sexPickView.setData(sexList);
                sexPickView.setSelected(defaultIndex);
                sexPickView.setOnSelectListener(new PickerView.onSelectListener() {

                    @Override
                    public void onSelect(int index, String text) {
                        sexString = text;
                    }
                });
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // A failed load closes the picker instead of leaving an empty wheel.
                getFragmentManager().popBackStack();
            }
        });
        WalletManager.getInstance().getBindbankParam1(serverController);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                getFragmentManager().popBackStack();
                break;
            case R.id.confirm:
                Activity activity = getActivity();
                // The 1 tells the activity which picker answered. Any other host gets no result,
                // but the sheet still closes.
                if(activity instanceof BankCardItem2Activity) {
                    ((BankCardItem2Activity) activity).onResultSelected(1, sexString, null, null);
                }
                getFragmentManager().popBackStack();
                break;
            default:
                getFragmentManager().popBackStack();
                break;
        }
    }
}

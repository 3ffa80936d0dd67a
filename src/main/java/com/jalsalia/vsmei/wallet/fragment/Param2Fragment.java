/*
 * Shows a bottom sheet with one wheel of IFragmentParam entries loaded from the server and hands
 * the chosen Param2ResponseData to BankCardItem2Activity. onCreateView binds and animates the
 * view, and onActivityCreated starts the load. Its success callback fills the wheel from the
 * Param2CacheBean singleton. result1 links the wheel listener to the confirm click. Every click,
 * backdrop included, pops the back stack.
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
import com.jalsalia.vsmei.base.widget.PickerView1;
import com.jalsalia.vsmei.wallet.activity.BankCardItem2Activity;
import com.jalsalia.vsmei.wallet.manager.WalletManager;
import com.jalsalia.vsmei.wallet.model.cachebean.Param2CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.IFragmentParam;
import com.jalsalia.vsmei.wallet.model.responsebean.Param2ResponseData;

public class Param2Fragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.sex_pick)
    PickerView1 sexPickView;
    @InjectView(R.id.cancel)
    TextView cancelBtn;
    @InjectView(R.id.confirm)
    TextView confirmBtn;

    /**
     * Current choice sent on confirm; it is null before the first successful load.
     */
    private Param2ResponseData result1;
    private View animationView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.set_pickview_fragment_layout2, null);
        ButterKnife.inject(this,root);
        sexPickView.setTeztScale(3.0f);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The backdrop reaches the default branch of onClick, so tapping outside the sheet closes
        // it.
        root.setOnClickListener(this);
        animationView = root.findViewById(R.id.animation_layout);

		        /* 进入点击屏幕最下方，执行动画效果 */
        TranslateAnimation taAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, +1f,
                Animation.RELATIVE_TO_SELF, 0f);
        // The sheet slides up from one full height of its own below its place over 200 ms.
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
        // Clearing the shared cache first drops any list left from an earlier load before this
        // request runs.
        Param2CacheBean.getInstance().data = null;
        ServerController serverController = new ServerController(getActivity());
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                sexPickView.setData(Param2CacheBean.getInstance().data);
                // Starts with the first entry, so a confirm without scrolling sends what the wheel
                // shows at index 0.
                result1 = Param2CacheBean.getInstance().data.get(0);
                sexPickView.setSelected(0);
                sexPickView.setOnSelectListener(new PickerView1.onSelectListener() {

                    @Override
                    public void onSelect(int index, IFragmentParam selectBean) {
                        // The wheel reports the interface type, and this cast narrows it back to
                        // the entry type.
                        result1 = (Param2ResponseData) selectBean;
                    }
                });
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // Without the list there is nothing to choose, so a failure closes the sheet.
                getFragmentManager().popBackStack();
            }
        });
        WalletManager.getInstance().getBindbankParam2(serverController);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                getFragmentManager().popBackStack();
                break;
            case R.id.confirm:
                Activity activity = getActivity();
                // The 2 tells the activity which picker answered, and result1 fills the object
                // slot. Any other host only sees the sheet close.
                if(activity instanceof BankCardItem2Activity) {
                    ((BankCardItem2Activity) activity).onResultSelected(2, null, result1, null);
                }
                getFragmentManager().popBackStack();
                break;
            default:
                getFragmentManager().popBackStack();
                break;
        }
    }
}

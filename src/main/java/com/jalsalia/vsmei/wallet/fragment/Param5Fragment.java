/*
 * Shows a bottom picker that lists options loaded from the server for the bank code and city code
 * in the shared bank-card cache bean, and hands the chosen option to the hosting activity.
 * onCreateView binds the views and sets the panel to slide up. onActivityCreated starts the
 * request, and its success callback fills the picker from Param5CacheBean and keeps the current
 * choice in selectedParam. Confirm passes that choice to BankCardItem2Activity. Cancel, a tap
 * anywhere else on the root, or a failed request just pops the fragment.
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
import com.jalsalia.vsmei.wallet.model.cachebean.Param5CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.WalletBankcardInfoItem23CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.IFragmentParam;
import com.jalsalia.vsmei.wallet.model.responsebean.Param5ResponseData;

import java.util.List;

public class Param5Fragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.sex_pick)
    PickerView1 sexPickView;
    @InjectView(R.id.cancel)
    TextView cancelBtn;
    @InjectView(R.id.confirm)
    TextView confirmBtn;

    private WalletBankcardInfoItem23CacheBean paramCacheBean;
    private IFragmentParam selectedParam;
    private View animationView;



    public Param5Fragment(){
        // This is a singleton, so bankCode and cityCode are whatever other code last stored there
        // when the request runs.
        paramCacheBean = WalletBankcardInfoItem23CacheBean.getInstance();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.set_pickview_fragment_layout2, null);
        ButterKnife.inject(this, rootView);
        sexPickView.setTeztScale(3f);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // A root click that is not on either button falls to the default branch in onClick and
        // closes the picker.
        rootView.setOnClickListener(this);
        animationView = rootView.findViewById(R.id.animation_layout);
        // The Y offset goes from 1 to 0 of the view's own height, so the panel starts one full
        // height below its place and moves up over the 200 ms set below.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,1f,Animation.RELATIVE_TO_SELF,0f);
        animation.setDuration(200);
        animationView.setAnimation(animation);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request waits for this callback because ServerController is built from
        // getActivity().
        requestNetData();
    }

    private synchronized void requestNetData(){
        ServerController serverController = new ServerController(getActivity());
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();

                List<Param5ResponseData> resultData = Param5CacheBean.getInstance().data;
                sexPickView.setData(resultData);
                // If the list is empty, selectedParam is not changed, so on a first load it stays
                // null.
                sexPickView.setSelected(0);
                if(Param5CacheBean.getInstance().data.size()!=0){
                    selectedParam = Param5CacheBean.getInstance().data.get(0);
                }
                // Each scroll replaces selectedParam. Confirm therefore sends the last option
                // picked, or the first option if the user never scrolls.
                sexPickView.setOnSelectListener(new PickerView1.onSelectListener() {
                    @Override
                    public void onSelect(int index,IFragmentParam text) {
                        selectedParam = text;
                    }
                });
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // A failed request closes the picker with no result.
                getFragmentManager().popBackStack();
            }
        });
        WalletManager.getInstance().getBindbankParam5(serverController,paramCacheBean.bankCode,paramCacheBean.cityCode);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                getFragmentManager().popBackStack();
                break;
            case R.id.confirm:
                Activity activity = getActivity();
                if(activity instanceof BankCardItem2Activity){
                    ((BankCardItem2Activity) activity).onResultSelected(5,null,selectedParam,null);
                }
                // The fragment is popped even when the host is not a BankCardItem2Activity and no
                // result was delivered.
                getFragmentManager().popBackStack();
                break;
            default:
                getFragmentManager().popBackStack();
                break;
        }
    }
}

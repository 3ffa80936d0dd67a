/*
 * Shows a bottom sheet with two dependent wheels: the first lists areas, and the second lists
 * entries for the area the first one shows. The first load fills pick1 from Param3CacheBean and
 * then calls requestNetData2 for the first area. Each later pick1 change starts another such
 * request, and its result fills pick2 from Param4CacheBean. pick1Code records the area asked for
 * last, and every callback of requestNetData2 compares its own captured areaCode against it to
 * ignore answers for areas the user has left. Confirm sends both choices to BankCardItem2Activity,
 * and every click pops the back stack.
 */
package com.jalsalia.vsmei.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.jalsalia.vsmei.wallet.model.cachebean.Param3CacheBean;
import com.jalsalia.vsmei.wallet.model.cachebean.Param4CacheBean;
import com.jalsalia.vsmei.wallet.model.responsebean.IFragmentParam;
import com.jalsalia.vsmei.wallet.model.responsebean.Param3ResponseData;
import com.jalsalia.vsmei.wallet.model.responsebean.Param4ResponseData;

import java.util.List;

public class Param34Fragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.pick1)
    PickerView1 pick1;
    @InjectView(R.id.pick2)
    PickerView1 pick2;
    @InjectView(R.id.cancel)
    TextView cancelBtn;
    @InjectView(R.id.confirm)
    TextView confirmBtn;

    /**
     * Choices from the first and second wheel that are sent on confirm; each stays null until its
     * list has loaded.
     */
    private Param3ResponseData result1;
    private Param4ResponseData result2;
    private View animationView;
    /**
     * Area of the most recent second-wheel request; callbacks compare against it to spot stale
     * answers.
     */
    private String pick1Code;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.set_pickview_fragment_layout3,null);
        ButterKnife.inject(this,root);
        pick1.setTeztScale(3.0f);
        pick2.setTeztScale(3.0f);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // A backdrop tap reaches the default branch of onClick and closes the sheet.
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
        // Clears the area list left in the shared cache before asking again.
        Param3CacheBean.getInstance().data = null;
        ServerController serverController = new ServerController(getActivity());
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                List<Param3ResponseData> resultData = Param3CacheBean.getInstance().data;
                result1 = resultData.get(0);
                pick1Code = result1.areaCode;
                pick1.setData(resultData);
                pick1.setSelected(0);
                // The second wheel loads only after the first has data, starting with the first
                // area shown.
                requestNetData2(pick1Code);
                pick1.setOnSelectListener(new PickerView1.onSelectListener() {

                    @Override
                    public void onSelect(int index, IFragmentParam text) {
                        // Each pick1 change refetches pick2. result2 keeps the previous area's
                        // entry until the new list arrives or the request fails.
                        requestNetData2(text.getCodeStr());
                        result1 = (Param3ResponseData) text;
                    }
                });
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // Without areas the sheet closes; a failure of the second load below does not
                // close it.
                getFragmentManager().popBackStack();
            }
        });
        WalletManager.getInstance().getBindbankParam3(serverController);
    }

    private synchronized void requestNetData2 (final String areaCode) {
        // With the cache emptied first, a request that stored nothing reaches the null check below
        // and changes nothing.
        Param4CacheBean.getInstance().data = null;
        // Recording the area before the request lets each callback test whether it is still
        // current. Example: select area A and then B, and pick1Code becomes B, so every callback
        // of A's request sees a mismatch.
        pick1Code = areaCode;
        ServerController serverController = new ServerController(getActivity());
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface(){
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // Every request writes this shared cache. With several requests in flight, only
                // the one for the latest area updates pick2.
                if (!TextUtils.equals(areaCode, pick1Code)) {
                    return;
                }
                List<Param4ResponseData> resultData = Param4CacheBean.getInstance().data;
                // A null list leaves pick2 and result2 as they were.
                if(resultData != null) {
                    // The first entry is the default, matching the wheel set to index 0.
                    result2 = resultData.get(0);
                    pick2.setData(resultData);
                    pick2.setSelected(0);
                    pick2.setOnSelectListener(new PickerView1.onSelectListener() {

                        @Override
                        public void onSelect(int index, IFragmentParam text) {
                            // pick2 keeps showing the old area's list until the new one arrives.
                            // This check keeps a pick from that old list out of result2 once pick1
                            // has moved on.
                            if (TextUtils.equals(areaCode, pick1Code)) {
                                result2 = (Param4ResponseData) text;
                            }
                        }
                    });
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // Only a failure for the current area clears result2. Confirm then sends null as
                // the second choice rather than an entry from another area.
                if (TextUtils.equals(areaCode, pick1Code)) {
                    result2 = null;
                }
            }
        });
        WalletManager.getInstance().getBindbankParam4(serverController, areaCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                getFragmentManager().popBackStack();
                break;
            case R.id.confirm:
                Activity activity = getActivity();
                // The 34 marks the two-wheel picker, and both objects go to the activity. Any
                // other host only sees the sheet close.
                if(activity instanceof BankCardItem2Activity) {
                    ((BankCardItem2Activity) activity).onResultSelected(34, null, result1, result2);
                }
                getFragmentManager().popBackStack();
                break;
            default:
                getFragmentManager().popBackStack();
                break;
        }
    }
}

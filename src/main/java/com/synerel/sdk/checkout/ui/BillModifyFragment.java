/*
 * Lets the user choose no invoice, a personal invoice or a company invoice, and type the invoice
 * title. The choice is saved into the shared NewCheckoutMainFragment.billInfoModel. initData reads
 * the saved type from that model, and refreshUI redraws the two type options, the title input and
 * the save button for a given type. Tapping a type selects it or, if it is already selected, falls
 * back to no invoice. The text watcher keeps save enabled only while the input is non-empty. On
 * save, the title is validated and stored trimmed, a BILL_TITLE_REFRESH local broadcast is sent,
 * and the fragment pops itself off the back stack.
 */
package com.synerel.sdk.checkout.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sdk.address.AddressActionConstants;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.base.utils.Utils;
import com.synerel.sdk.cart.R;
import com.synerel.sdk.customui.fragment.BaseFragment;

/**
 * 修改发票信息
 */
public class BillModifyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Container of the title input. It is hidden whenever no invoice is chosen.
     */
    private RelativeLayout editInputContinue;
    private ImageView titleLeft;
    private TextView saveBillInfo;
    private EditText etContent;
    private TextView tvPer;
    private TextView tvCom;   //个人 公司
    //发票头
    private String inputBillTitleStr = null;
    /**
     * Working selection: 0 none, 1 personal, 2 company. It reaches the shared model only on save,
     * so leaving through the back button discards the change.
     */
    private int billType = 0;


    @Override
    protected int provideLayoutResId() {
        return R.layout.sdk_checkout_billmodify1;
    }

    @Override
    protected void initView(View view) {
        editInputContinue = (RelativeLayout) view.findViewById(R.id.edit_input_continue);
        titleLeft =(ImageView)view.findViewById(R.id.title_left);
        saveBillInfo = (TextView) view.findViewById(R.id.save_bill_info);
        etContent = (EditText) view.findViewById(R.id.et_content);
        tvPer = (TextView) view.findViewById(R.id.tv_per);
        tvCom = (TextView) view.findViewById(R.id.tv_com);
    }

    @Override
    protected boolean hasSDKTitleBar() {
        return false;
    }

    @Override
    protected void initListener() {
        titleLeft.setOnClickListener(this);
        saveBillInfo.setOnClickListener(this);
        tvPer.setOnClickListener(this);
        tvCom.setOnClickListener(this);
        etContent.addTextChangedListener(textWatcher);
        // Save starts out enabled, so the no-invoice state can be saved without typing anything.
        setRightBtnStatus(true);
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // The model keeps the type as a numeric string (BillInfoModel defaults it to "0"), so it
        // is parsed back to the int the switch uses.
        billType = Integer.parseInt(NewCheckoutMainFragment.billInfoModel.billType);
        refreshUI(billType);
    }

    private void refreshUI(int type) {
        // 0：不开发票 1：个人发票 2：公司发票
        String lastRecentBillTitle_Per = NewCheckoutMainFragment.billInfoModel.billPer;
        String lastRecentBillTitle_Com = NewCheckoutMainFragment.billInfoModel.billCom;

        switch (type) {
            case 0:
                setTvDraw(tvPer, false);
                setTvDraw(tvCom, false);
                // Clearing the text fires the watcher, which disables save. The
                // setRightBtnStatus(true) that follows re-enables it, so no-invoice can still be
                // saved.
                etContent.setText("");
                editInputContinue.setVisibility(View.GONE);
                setRightBtnStatus(true);
                break;
            case 1:// 个人
                etContent.setHint("请输入个人发票抬头");
                setTvDraw(tvPer, true);
                setTvDraw(tvCom, false);
                etContent.setText(lastRecentBillTitle_Per);
                editInputContinue.setVisibility(View.VISIBLE);
                // setText has already fired the watcher. This check sets the same state directly
                // from the restored title, e.g. a null saved title leaves save disabled.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    setRightBtnStatus(false);
                } else {
                    setRightBtnStatus(true);
                }
                break;
            case 2:// 公司
                etContent.setHint("请输入公司发票抬头");
                setTvDraw(tvPer, false);
                setTvDraw(tvCom, true);
                etContent.setText(lastRecentBillTitle_Com);
                editInputContinue.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    setRightBtnStatus(false);
                } else {
                    setRightBtnStatus(true);
                }
                break;
            default:
                break;
        }
    }

    private void setTvDraw(TextView tv, boolean isSelect) {
        // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, does not size the drawable.
        Drawable draw = getResources().getDrawable(R.drawable.ic_bill_curselect);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        if (isSelect) {
            tv.setSelected(true);
            tv.setTextColor(getActivity().getResources().getColor(R.color.color_7a2b99));
            tv.setCompoundDrawables(draw, null, null, null);
            tv.setCompoundDrawablePadding(10);
        } else {
            tv.setSelected(false);
            tv.setTextColor(getActivity().getResources().getColor(R.color.app_text_gray));
            tv.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == titleLeft) {
            Utils.keyboardOff(getActivity(), etContent);//隐藏键盘
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else if (v == tvPer) {
            // Tapping the selected type again deselects it. For example, personal goes 0 → 1 on
            // the first tap and 1 → 0 on the second.
            if (1 != billType) {
                billType = 1;
                refreshUI(billType);
            } else {
                billType = 0;
                refreshUI(billType);
            }
        } else if (v == tvCom) {
            if (2 != billType) {
                billType = 2;
                refreshUI(billType);
            } else {
                billType = 0;
                refreshUI(billType);
            }
        } else if (v == saveBillInfo) {
            inputBillTitleStr = etContent.getText().toString();
            // Only personal and company need a title; choosing no invoice saves without one.
            if(billType!=0){
                // 输入字符串的有效性验证逻辑
                if (!TextUtils.isEmpty(inputBillTitleStr) && TextUtils.isEmpty(inputBillTitleStr.trim())) {//全是空格
                    // A title made only of spaces, e.g. "   ", is non-empty but trims to empty.
                    // The user gets a toast, the field is cleared, and the page stays open.
                    ToastUtils.showToast("发票抬头不能为空格哦");
                    inputBillTitleStr = "";
                    etContent.setText(inputBillTitleStr);
                    return;
                }

                // An empty title keeps the page open with save greyed, even though a click reached
                // this handler.
                if (TextUtils.isEmpty(inputBillTitleStr)) {
                    setRightBtnStatus(false);
                    return;
                }
            }
            switch (billType) {
                case 0:// 不开发票
                    // billPer and billCom are left in place, so they reappear if a type is picked
                    // again later.
                    NewCheckoutMainFragment.billInfoModel.billType="0";
                    break;
                case 1:// 个人
                    if (!TextUtils.isEmpty(inputBillTitleStr)) {
                        // The stored title is trimmed, e.g. "  Foo  " is saved as "Foo", while the
                        // checks above ran on the untrimmed text.
                        NewCheckoutMainFragment.billInfoModel.billPer= inputBillTitleStr.trim();
                        NewCheckoutMainFragment.billInfoModel.billType="1";
                    }
                    break;
                case 2:// 公司
                    if (!TextUtils.isEmpty(inputBillTitleStr)) {
                        NewCheckoutMainFragment.billInfoModel.billCom= inputBillTitleStr.trim();
                        NewCheckoutMainFragment.billInfoModel.billType="2";
                    }
                    break;
                default:

                    break;
            }
            // Sent after the model is updated, so receivers of the broadcast read the new values.
            LocalBroadcasts.sendLocalBroadcast(AddressActionConstants.BILL_TITLE_REFRESH);
            Utils.keyboardOff(getActivity(), etContent);//隐藏键盘
            getActivity().getSupportFragmentManager().popBackStackImmediate();

        }
    }

    /**
     * Only toggles the save button on every text change. The whitespace check and trimming happen
     * on save.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputBillTitleStr = etContent.getText().toString();
            // 输入字符串的有效性验证逻辑
            if(TextUtils.isEmpty(inputBillTitleStr)){
                setRightBtnStatus(false);
            }else{
                setRightBtnStatus(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 设置保存按钮是否可点击, 不可点击时置灰
     */
    private void setRightBtnStatus(boolean flag) {
        if (flag) {
            // Opaque dark grey when save is enabled and opaque light grey when it is disabled,
            // paired with the clickable flag.
            saveBillInfo.setTextColor(0xff333333);
            saveBillInfo.setClickable(true);
        } else {
            saveBillInfo.setTextColor(0xff999999);
            saveBillInfo.setClickable(false);
        }
    }

}

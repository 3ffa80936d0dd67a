/*
 * Offers a two-entry sex picker that slides up from the bottom. It starts on the sex cached in
 * UserPersonalInfoCacheBean and keeps the picked entry in sexString through the picker's select
 * callback. On confirm it passes that string to the hosting UserSettingActivity and then pops the
 * back stack. Any other click only pops, which removes the fragment only if it was added to the
 * back stack.
 */
package com.jalsalia.vsmei.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.widget.PickerView;
import com.jalsalia.vsmei.mine.activity.UserSettingActivity;
import com.jalsalia.vsmei.mine.model.bean.UserPersonalInfoCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择性别: a bottom picker of "男" and "女", opened on the user's current sex. Confirm passes the
 * choice to UserSettingActivity; cancel and the backdrop just pop the back stack.
 */
public class SelectSexFragment extends BaseFragment implements View.OnClickListener {

    private PickerView sexPickView;
    private List<String> sexList;
    /**
     * Holds the current choice. It is set before the picker is shown, so confirming without
     * scrolling returns the starting entry.
     */
    private String sexString;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.set_pickview_fragment_layout1, null);
        sexPickView = (PickerView) root.findViewById(R.id.sex_pick);
        TextView cancelBtn = (TextView) root.findViewById(R.id.cancel);
        TextView confirmBtn = (TextView) root.findViewById(R.id.confirm);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        root.setOnClickListener(this);

        sexList = new ArrayList<String>();
        sexList.add("男");
        sexList.add("女");
        // indexOf gives -1 for a null or unlisted cached value, and that falls back to 男 at index
        // 0.
        int index = sexList.indexOf(UserPersonalInfoCacheBean.getInstance().sex);
        if (index < 0) {
            index = 0;
        }
        sexString = sexList.get(index);
        sexPickView.setData(sexList);
        sexPickView.setSelected(index);
        sexPickView.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(int paramInt, String paramString) {
                // Only the text is kept, because confirm passes the string and not the index.
                sexString = paramString;
            }
        });

        // Slides up from one full own height below into place over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        translateAnimation.setDuration(200);
        // setAnimation leaves the slide to start when the panel is first drawn.
        root.findViewById(R.id.animation_layout).setAnimation(translateAnimation);
        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // A host other than UserSettingActivity gets no result, but the picker still
                // closes.
                Activity activity = getActivity();
                if (activity instanceof UserSettingActivity) {
                    ((UserSettingActivity) activity).onSexSelected(sexString);
                }
                getFragmentManager().popBackStack();
                break;
            // Cancel and taps on the root view land here and close the picker without passing a
            // choice.
            default:
                getFragmentManager().popBackStack();
                break;
        }
    }
}

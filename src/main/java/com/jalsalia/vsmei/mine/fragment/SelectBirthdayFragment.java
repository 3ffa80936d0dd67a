/*
 * Bottom panel for picking a birth year, month and day from three PickerViews. Each picker is
 * filled with number labels that carry a one-character suffix, and its select listener stores the
 * chosen index. On confirm, the indexes are turned back into label text, the suffix is cut off,
 * and the three strings go to UserSettingActivity.onBirthdaySelected. Every click, on cancel, on
 * confirm or on the root view, closes the panel by popping the back stack.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.widget.PickerView;
import com.jalsalia.vsmei.mine.activity.UserSettingActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectBirthdayFragment extends BaseFragment implements View.OnClickListener{

    @InjectView(R.id.year_pick)
    PickerView yearPickView;

    ArrayList<String> yearList;
    /**
     * Index into yearList of the current choice; it starts at the middle and is replaced by each
     * onSelect.
     */
    private int yearIndex;

    @InjectView(R.id.day_pick)
    PickerView dayPickView;

    ArrayList<String> dayList;
    private int dayIndex;

    @InjectView(R.id.month_pick)
    PickerView monthPickView;

    ArrayList<String> monthList;
    private int monthIndex;


    //取消
    @InjectView(R.id.cancel)
    TextView cancelBtn;

    //确定
    @InjectView(R.id.confirm)
    TextView confirmBtn;


    private View animationView;



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.set_birthday_dialog_layout,null);
        ButterKnife.inject(this, rootView);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        yearList = new ArrayList<>();
        int yearNow = Calendar.getInstance().get(Calendar.YEAR);
        // With current year Y this gives Y-50 through Y-11, 40 entries; the start index 40/2 = 20
        // points at Y-30.
        for(int i= yearNow-50; i< yearNow-10; i++){
            yearList.add(i+"年");
        }
        yearPickView.setData(yearList);
        yearIndex = yearList.size() / 2;
        yearPickView.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(int paramInt, String paramString) {
                yearIndex = paramInt;

            }
        });

        monthList = new ArrayList<>();
        for(int i =1; i< 13; i++){
            monthList.add(i+"月");
        }
        monthPickView.setData(monthList);
        // 12 entries, so the start index 6 is 7月.
        monthIndex = monthList.size() / 2;
        monthPickView.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(int index, String paramString) {
                monthIndex = index;
            }
        });

        dayList = new ArrayList<>();
        // Always 1 through 31, whatever month is chosen; the start index 31/2 = 15 is 16日.
        for(int i =1; i<32; i++){
            dayList.add(i+"日");
        }
        dayPickView.setData(dayList);
        dayIndex = dayList.size() / 2;
        dayPickView.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(int index, String paramString) {
                dayIndex = index;
            }
        });

        // Clicks on the root fall to the default case in onClick and close the panel.
        rootView.setOnClickListener(this);
        animationView = rootView.findViewById(R.id.animation_layout);
        // Slides animation_layout up over 200 ms, from one of its own heights below its place to
        // its place.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0F,Animation.RELATIVE_TO_SELF,0.0F,Animation.RELATIVE_TO_SELF,1.0F,Animation.RELATIVE_TO_SELF,0.0F);
        translateAnimation.setDuration(200);
        animationView.setAnimation(translateAnimation);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                getFragmentManager().popBackStack();
                break;
            case R.id.confirm:

                Activity activity = getActivity();
                // The choice is delivered only when UserSettingActivity is the host; the panel
                // closes either way.
                if(activity instanceof UserSettingActivity){
                    String yearStr = yearList.get(yearIndex);
                    yearStr = yearStr.substring(0,yearStr.length()-1);

                    String monthStr = monthList.get(monthIndex);
                    // Cutting the last character drops the suffix, e.g. 7月 becomes 7.
                    monthStr = monthStr.substring(0,monthStr.length()-1);

                    String dayStr = dayList.get(dayIndex);
                    dayStr = dayStr.substring(0,dayStr.length()-1);

                    ((UserSettingActivity) activity).onBirthdaySelected(yearStr,monthStr,dayStr);

                }
                getFragmentManager().popBackStack();
                break;
            default:
                getFragmentManager().popBackStack();
                break;

        }

    }
}

/*
 * Shows a caller-chosen help image and pops itself off the back stack when tapped. The caller puts
 * a drawable resource id and an aspect ratio in the argument bundle under the two key constants.
 */
package com.jalsalia.vsmei.circle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

/**
 * 自定义帮助fragment
 */
public class CustomHelpFragment extends Fragment {
    public static final String IMG_ID_TAG = "img_id_tag";
    public static final String IMG_RATIO_TAG = "img_ratio_tag";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.custom_help_layout, null);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.imageview);
        Bundle bun = getArguments();
        // Without arguments there is nothing to show, so the fragment removes itself and returns
        // the base class view instead of the inflated layout.
        if(bun == null){
            getFragmentManager().popBackStack();
            view=super.onCreateView(inflater,container,savedInstanceState);
        }else {
            // Zero is the default for a missing key and leaves the layout's own image or ratio in
            // place. For example, a ratio of 0.75 makes the height four thirds of the width.
            int imgid = bun.getInt(IMG_ID_TAG, 0);
            if(imgid !=0)
                imageView.setImageResource(imgid);
            float imgratio =bun.getFloat(IMG_RATIO_TAG, 0);
            if(imgratio!=0)
              imageView.setAspectRatio(imgratio);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
        }
        return view;
    }
}

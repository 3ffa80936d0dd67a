/*
 * Shows a full-screen help image that dismisses itself: the inflated view holds a Fresco image
 * fixed to a 1.08 width-to-height ratio, and a tap anywhere on the view pops the fragment back
 * stack.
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

public class CircleListHelpFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_list_help_layout, null);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.imageview);
        // Fresco's aspect ratio is width over height, so the image's height is its width divided
        // by 1.08.
        imageView.setAspectRatio(1.08f);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        return view;
    }
}

/*
 * Shows one product photo page whose URL, the full photo list and this page's index arrive as
 * fragment arguments. When the URL is non-empty, the image is sized from the screen width, loaded
 * from the network and made to open a gallery of the whole list at this index.
 */
package com.jalsalia.vsmei.base.widget.viewpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.customui.widget.FrescoImageUtil;
import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.base.BaseFragment;
import com.jalsalia.vsmei.base.utils.DeviceUtil;
import com.jalsalia.vsmei.circle.activity.CirclePicsListActivity;

import java.util.ArrayList;

public class MultiPageFragment extends BaseFragment {

    public static String IMG_URL = "imgUrl";
    public static final String IMGLIST = "imgList";
    public static final String CURRENTPOINT = "currentPoint";

    /**
     * Image width as a share of screen width: 7/12 of 1080 px gives 630 px.
     */
    public static final float WIDTH_DATA = 7 / (float) 12;
    /**
     * Width-to-height ratio passed to setAspectRatio, so a 630 px wide image is drawn about 787 px
     * tall.
     */
    public static final float WIDTH_HEIGHTRATION = 4 / (float) 5;

    @InjectView(R.id.iv_viewpager_good_photo)
    SimpleDraweeView imageView;

    private ArrayList<String> mImgUrlList = new ArrayList<>();
    private int selectPoint;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_good_detail_viewpage, container, false);
        ButterKnife.inject(this, v);
        imageView.setAspectRatio(WIDTH_HEIGHTRATION);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires arguments to be set before the view is created; IMGLIST and CURRENTPOINT are
        // read even when no URL is given.
        String imgUrl = getArguments().getString(IMG_URL);
        mImgUrlList = getArguments().getStringArrayList(IMGLIST);
        selectPoint = getArguments().getInt(CURRENTPOINT);
        // With an empty or null URL, the image keeps its layout size, loads nothing and has no
        // click handler.
        if (!TextUtils.isEmpty(imgUrl)) {
            ViewGroup.LayoutParams pa = imageView.getLayoutParams();
            pa.width = (int) (WIDTH_DATA * DeviceUtil.getScreenWidth());
            imageView.setLayoutParams(pa);
            FrescoImageUtil.displayImgFromNetwork(imageView, imgUrl);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CirclePicsListActivity.entryGallery(getActivity(), mImgUrlList, selectPoint);
                }
            });
        }
    }
}

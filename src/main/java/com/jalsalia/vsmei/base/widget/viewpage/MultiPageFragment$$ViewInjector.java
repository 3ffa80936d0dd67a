/*
 * Connects the fragment's imageView field to the view with id iv_viewpager_good_photo found in the
 * given source, and sets the field back to null in reset.
 */
package com.jalsalia.vsmei.base.widget.viewpage;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalsalia.vsmei.R;

public class MultiPageFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MultiPageFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_viewpager_good_photo, "field 'imageView'");
        target.imageView = (SimpleDraweeView) view;
    }

    public static void reset(MultiPageFragment target) {
        target.imageView = null;
    }
}

package com.jalsalia.vsmei;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.jalsalia.vsmei.base.activity.BootActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;

/**
 * README's start command: the backend replacement, then the app from its launcher activity, as a new
 * user would meet it; prints each screen's visible text. Not a test of its own (surefire runs only
 * *Test classes); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(BootActivity.class).setup().get();
        Activity home = null;
        while (screen != null) {
            Screens.pass(3000);
            print(screen);
            act(screen);
            home = screen instanceof com.jalsalia.vsmei.base.activity.MainActivity ? screen : home;
            screen = Screens.next(5000);
        }
        // After the guide the home screen shows the main-screen ad and checks the located region.
        Screens.pass(3000);
        print(home);
        android.widget.PopupWindow ad = org.robolectric.Shadows.shadowOf(home.getApplication()).getLatestPopupWindow();
        if (ad != null && ad.isShowing()) {
            System.out.println("(the main-screen ad shows over it)");
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        List<String> texts = Screens.texts(screen);
        System.out.println(texts.isEmpty() ? "(pictures only)" : String.join(" | ", texts));
    }

    /** What a new user does on the screens that wait for one. */
    private static void act(Activity screen) {
        if (screen instanceof com.jalsalia.vsmei.base.activity.SlideHelpActivity) {
            ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View button = pager.getChildAt(i).findViewById(R.id.btn);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    System.out.println("-> taps the button of the last help page");
                    button.performClick();
                }
            }
        } else if (screen instanceof com.jalsalia.vsmei.sale.activity.FirstGuideActivity
                || screen instanceof com.jalsalia.vsmei.sale.activity.NewGuideActivity) {
            System.out.println("-> taps the guide away");
            screen.findViewById(R.id.root).performClick();
        } else if (screen instanceof com.jalsalia.vsmei.sale.activity.WarePopActivity) {
            ListView regions = (ListView) screen.findViewById(R.id.wareListView);
            Screens.pass(1000);
            System.out.println("-> picks " + ((com.synerel.sdk.warehouse.modle.HouseResult) regions.getAdapter().getItem(0)).getProvince_name());
            regions.performItemClick(regions.getChildAt(0), 0, regions.getAdapter().getItemId(0));
        }
    }
}

/*
 * Opens the video screen for a post, taps one of the goods the video recommends, and works with
 * the preview panel, a support fragment tagged "preview". Goods bought directly are added to user
 * 10001's cart on the test backend, and the back button removes the panel. Goods that need a size
 * choice open ProductDetailActivity for their gid instead. inCart reads the result from the
 * backend's stored cart data.
 */
package com.jalsalia.vsmei.sale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.google.gson.JsonElement;
import com.jalsalia.vsmei.sale.activity.ProductDetailActivity;
import com.jalsalia.vsmei.sale.model.bean.ProductDetailCacheBean;
import org.robolectric.RuntimeEnvironment;
import java.util.Arrays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.base.manager.ActivityExchangeController;
import com.jalsalia.vsmei.circle.model.bean.CircleListItemModel;
import com.jalsalia.vsmei.circle.model.bean.CircleVideoDetailCacheBean;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.others.activity.VideoActivity;
import com.jalsalia.vsmei.circle.model.entity.VideoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;

/** The goods a video recommends: a tap previews one in a panel, which adds it to the cart or opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ProductPreviewFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The video screen as the home feed opens it for a video post. */
    static Activity video(String postId) {
        CircleListItemModel item = new CircleListItemModel();
        item.postId = postId;
        item.title = "冬季干皮急救指南：三步锁住水分";
        item.videoId = "vu801";
        item.videoRatio = "16:9";
        CircleVideoDetailCacheBean bean = new CircleVideoDetailCacheBean();
        bean.save(item);
        VideoEntity videoModel = new VideoEntity();
        videoModel.ratio = item.videoRatio;
        videoModel.vu = item.videoId;
        bean.videomodel = videoModel;
        bean.cp_from = 2;
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityExchangeController.goActivity(from, VideoActivity.class, bean);
        Activity video = Screens.next(1000);
        Screens.pass(2000);
        return video;
    }

    /** Taps the recommended goods whose name the screen shows and waits for its preview. */
    static void tapGoods(Activity video, String name) {
        // The matching text view is usually not clickable itself, so the loop climbs its parents
        // to the first view with a click listener, which is the goods row.
        View view = find(video.getWindow().getDecorView(), name);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.pass(2000);
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly. Children are
     * searched in order and the first match is returned; null means no match anywhere below the
     * view.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the panel's view while the "preview" fragment exists and null once it has been
     * removed, which is what the close check relies on.
     */
    static View preview(Activity video) {
        Fragment preview = ((FragmentActivity) video).getSupportFragmentManager().findFragmentByTag("preview");
        return preview == null ? null : preview.getView();
    }

    /**
     * Returns the quantity the backend stores for a size in user 10001's cart, as a string, or
     * null when that size is not in the cart.
     */
    private String inCart(String sizeId) {
        for (JsonElement e : backend.server.data.getAsJsonObject("carts").getAsJsonObject("10001").getAsJsonArray("items")) {
            if (sizeId.equals(e.getAsJsonObject().get("sizeId").getAsString())) {
                return e.getAsJsonObject().get("num").getAsString();
            }
        }
        return null;
    }

    @Test
    public void aRecommendedGoodsIsPreviewedAddedToTheCartAndThePanelClosed() {
        // Signs in as user 10001, the cart that inCart reads.
        MineSteps.signIn(backend.server, "10001");
        Activity video = video("801");
        assertTrue(Screens.texts(video).containsAll(Arrays.asList("冬季干皮急救指南：三步锁住水分", "水漾源 玻尿酸补水精华液", "水漾源 深层保湿面霜")));

        tapGoods(video, "水漾源 深层保湿面霜");
        View panel = preview(video);
        assertEquals("水漾源 深层保湿面霜", ((TextView) panel.findViewById(R.id.tv_product_detail_name)).getText().toString());
        // The preview shows the VIP price with a full-width yen sign and two decimals.
        assertEquals("￥139.00", ((TextView) panel.findViewById(R.id.tv_product_detail_vip_price)).getText().toString());
        assertEquals("晚上厚涂当睡眠面膜", ((TextView) panel.findViewById(R.id.buy_reason)).getText().toString());
        panel.findViewById(R.id.tv_add_to_cart).performClick();
        Screens.pass(2000);
        assertEquals("1", inCart("500031"));

        // Back removes the fragment itself, not just its view, so preview returns null afterwards.
        panel.findViewById(R.id.back_button).performClick();
        Screens.pass(1500);
        assertNull(preview(video));
    }

    @Test
    public void goodsPickedBySizeOpenTheirDetailPageInstead() {
        MineSteps.signIn(backend.server, "10001");
        Activity video = video("801");
        tapGoods(video, "水漾源 玻尿酸补水精华液");
        preview(video).findViewById(R.id.tv_add_to_cart).performClick();
        // The add button on this goods starts the detail page for gid 50002 rather than keeping
        // the user in the panel.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("50002", ((ProductDetailCacheBean) detail.getSerializableExtra("BaseExchangeModel")).gid);
        assertEquals("1", inCart("500021"));
    }
}

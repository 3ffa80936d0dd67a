/*
 * Tests the favourites screen, which is reached through a link caught by a web page's
 * WebViewClient rather than through a button. fromPageLink starts an ExWebViewActivity, passes the
 * link to that page's client, and returns whatever activity starts next. The link's type parameter
 * picks the tab that opens first. MyFavorListManager is a singleton whose lists outlive a single
 * test, so the @Before step empties them before each run.
 */
package com.jalsalia.vsmei.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.Screens;
import com.jalsalia.vsmei.circle.activity.ExWebViewActivity;
import com.jalsalia.vsmei.circle.model.bean.CircleDetailCacheBean;
import com.jalsalia.vsmei.mine.MineSteps;
import com.jalsalia.vsmei.mine.manager.MyFavorListManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFavorActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The favourites kept in the app's singletons, as the screen's close leaves them. */
    @Before
    public void clearKeptFavorites() {
        // If these lists were not emptied, brands or goods loaded by an earlier test in the same
        // JVM would still be listed and the absence checks would fail.
        MyFavorListManager.getInstance().resetProductResult();
        MyFavorListManager.getInstance().getMyFavorBrandResults().clear();
    }

    /** A page's favourites link opens the favourites on the tab it names. */
    private static Activity fromPageLink(String link) {
        CircleDetailCacheBean bean = new CircleDetailCacheBean();
        bean.isFromDaren = true;
        bean.url = "http://api.example/out/e/802";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExWebViewActivity.class);
        intent.putExtra("BaseExchangeModel", bean);
        Activity page = Screens.start(intent);
        // This lets the page finish its start-up before its WebView is looked up.
        Screens.pass(1000);
        WebView web = (WebView) page.findViewById(R.id.mywebview);
        // The client is called directly, the way the page's own navigation would call it, so the
        // app's link handling decides which screen to start.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        Activity favor = Screens.next(1000);
        // The extra wait lets the favourites lists arrive from the backend before the screen's
        // texts are read.
        Screens.pass(1500);
        return favor;
    }

    /** type=brand opens on the brands, latest first; the goods tab lists the goods. */
    @Test
    public void brandLinkOpensTheBrandsAndTheGoodsTabListsGoods() {
        MineSteps.signIn(backend.server, "10002");
        Activity favor = fromPageLink("http://api.example/jump?m=favorite_list&type=brand");
        assertEquals(MyFavorActivity.class, favor.getClass());
        List<String> texts = Screens.texts(favor);
        // The first brand's index must be at least 0, which means it is present, and it must come
        // before the second brand. The whole text list is the failure message.
        assertTrue(texts.toString(), texts.indexOf("花研社") >= 0 && texts.indexOf("花研社") < texts.indexOf("水漾源"));
        assertFalse(texts.contains("青木集 白茶淡香水"));

        favor.findViewById(R.id.my_product).performClick();
        Screens.pass(1500);
        texts = Screens.texts(favor);
        assertTrue(texts.toString(), texts.contains("青木集 白茶淡香水") && texts.contains("水漾源 玻尿酸补水精华液"));
        // Switching to goods must replace the brand rows, not add the goods after them.
        assertFalse(texts.contains("花研社"));
    }

    /** A user without favourites sees each tab's empty state. */
    @Test
    public void userWithoutFavoritesSeesEmptyStates() {
        MineSteps.signIn(backend.server, "10001");
        Activity favor = fromPageLink("http://api.example/jump?m=favorite_list&type=goods");
        assertTrue(Screens.texts(favor).contains("你收藏的单品暂时为空哦"));
        favor.findViewById(R.id.my_brand).performClick();
        Screens.pass(1500);
        assertTrue(Screens.texts(favor).contains("你收藏的品牌暂时为空哦"));
    }
}

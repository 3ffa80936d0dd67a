/*
 * Renders one two-product row through ProductListAdapter and reads the price labels of each half.
 * The first product has no active price and no promotion, so its cell shows the sale price
 * formatted to two decimals, the market price and the discount text, and hides the discount badge.
 * The second product carries an active price and a promotion entry, so its cell shows the active
 * price and makes the badge visible.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.sale.model.DoubleProductDataItem;
import com.jalsalia.vsmei.sale.model.PMSModel;
import com.jalsalia.vsmei.sale.model.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProductListAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds a product with a fixed name, market price and discount text. A null pmsType leaves
     * pmsList unset, and any other value adds one promotion entry of that type.
     */
    private static ProductInfo product(String price, String activePrice, String pmsType) {
        ProductInfo info = new ProductInfo();
        info.name = "面霜";
        info.jalsaliaPrice = price;
        info.marketPrice = "150";
        info.agio = "6.6折";
        info.activePrice = activePrice;
        if (pmsType != null) {
            PMSModel pms = new PMSModel();
            pms.typeId = pmsType;
            info.pmsList = new ArrayList<PMSModel>(Collections.singletonList(pms));
        }
        return info;
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void priceShowsTheSalePriceOrTheActivePriceOfALimitedDiscount() {
        DoubleProductDataItem row = new DoubleProductDataItem();
        // The two products fill the left and right halves of a single row, which getView at
        // position 0 renders as content_item and content_itemEx.
        row.productResults = new ProductInfo[]{product("99", "", null), product("120", "88", "3")};
        ProductListAdapter adapter = new ProductListAdapter(activity, 2);
        adapter.setDataItemList(new ArrayList<DoubleProductDataItem>(Collections.singletonList(row)), false);
        View view = adapter.getView(0, null, new FrameLayout(activity));

        View plain = view.findViewById(R.id.content_item);
        // The sale price "99" comes out padded to "¥99.00", while the market price "150" and the
        // active price "88" are shown as given, with only the ¥ sign added.
        assertEquals("¥99.00", text(plain, R.id.rebate_price));
        assertEquals("¥150", text(plain, R.id.rebate_market));
        assertEquals("6.6折", text(plain, R.id.rebate_value));
        // The badge stays hidden for the plain product, and the next block checks that the
        // limited-discount product shows it.
        assertEquals(View.GONE, plain.findViewById(R.id.agio_value).getVisibility());

        View limited = view.findViewById(R.id.content_itemEx);
        assertEquals("¥88", text(limited, R.id.rebate_price));
        assertEquals(View.VISIBLE, limited.findViewById(R.id.agio_value).getVisibility());
    }
}

/*
 * Checks how StockAdapter renders and selects the sizes of one stock entry. The adapter helper
 * wraps the given sizes in a one-entry stock cache and registers a listener that records each
 * picked size in picked. Only type-0 sizes render enabled, and a click reports the size and leaves
 * it marked as selected on later renders. A stock whose only size is buyable reports that size as
 * picked as soon as its cell is drawn.
 */
package com.jalsalia.vsmei.sale.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsalia.vsmei.R;
import com.jalsalia.vsmei.sale.model.SizeModel;
import com.jalsalia.vsmei.sale.model.bean.ProductStockCachebean;
import com.jalsalia.vsmei.sale.model.response.ProductStockResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StockAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Collects every size the adapter reports through its listener, in the order reported, and
     * starts empty for each test.
     */
    private final List<SizeModel> picked = new ArrayList<SizeModel>();

    /**
     * StockModel is an inner class, so it is created through a ProductStockResult instance. The
     * listener is attached only after the constructor returns, so anything recorded in picked
     * comes from getView or a click, not from construction.
     */
    private StockAdapter adapter(SizeModel... sizes) {
        ProductStockCachebean cache = new ProductStockCachebean();
        ProductStockResult.StockModel stock = new ProductStockResult().new StockModel();
        for (SizeModel size : sizes) {
            stock.sizes.add(size);
        }
        cache.data.add(stock);
        StockAdapter adapter = new StockAdapter(activity, cache);
        adapter.setOnSelectSizeListener(new StockAdapter.OnSelectSizeListener() {
            @Override
            public void selectSizeClick(SizeModel model) {
                picked.add(model);
            }
        });
        return adapter;
    }

    private static SizeModel size(long id, String name, int type) {
        SizeModel size = new SizeModel();
        size.sizeId = id;
        size.name = name;
        size.type = type;
        return size;
    }

    /**
     * Builds a new view on every call, so any selection seen in a later cell must come from state
     * the adapter keeps, not from an earlier view.
     */
    private TextView cell(StockAdapter adapter, int position) {
        return (TextView) adapter.getView(position, null, new FrameLayout(activity)).findViewById(R.id.ItemText);
    }

    @Test
    public void onlyTypeZeroSizesCanBePickedAndThePickIsMarked() {
        SizeModel s = size(11, "S", 0);
        StockAdapter adapter = adapter(s, size(12, "M", 1));
        TextView small = cell(adapter, 0);
        assertEquals("S", small.getText().toString());
        assertTrue(small.isEnabled());
        assertFalse(small.isSelected());
        // The type-1 size "M" renders disabled, so it cannot be tapped.
        assertFalse(cell(adapter, 1).isEnabled());

        small.performClick();
        assertEquals(1, picked.size());
        assertEquals(s, picked.get(0));
        // A freshly built row 0 shows the selection and the check image, which proves the adapter
        // remembers the pick across renders.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertTrue(row.findViewById(R.id.ItemText).isSelected());
        assertEquals(View.VISIBLE, row.findViewById(R.id.select_img).getVisibility());
    }

    @Test
    public void aSingleBuyableSizeIsPickedWithoutATap() {
        SizeModel only = size(21, "F", 0);
        // The only size is buyable, and drawing its cell alone marks it selected and reports it to
        // the listener.
        TextView cell = cell(adapter(only), 0);
        assertTrue(cell.isSelected());
        assertEquals(only, picked.get(0));
    }
}

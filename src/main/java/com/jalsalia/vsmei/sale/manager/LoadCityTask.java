/*
 * Loads the warehouse/area list off the main thread and hands it to a callback on completion. When
 * not forced local, doInBackground fetches JSON synchronously from the server and saves it in
 * shared preferences; when forced local, it reads that saved copy instead. If parsing yields
 * nothing usable, it falls back to the bundled province.json asset. onPostExecute delivers the
 * list only when the result passes Utils.isNull, so every failed path stays silent.
 */
package com.jalsalia.vsmei.sale.manager;

import android.os.AsyncTask;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.synerel.sdk.warehouse.modle.HouseResult;
import com.jalsalia.vsmei.base.BeautyApplication;
import com.jalsalia.vsmei.base.constants.APIConfig;
import com.jalsalia.vsmei.base.utils.JsonUtils;
import com.jalsalia.vsmei.base.utils.SharePreferencesUtil;
import com.jalsalia.vsmei.base.utils.StringUtil;
import com.jalsalia.vsmei.base.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;

public class LoadCityTask extends AsyncTask<Void, ArrayList<HouseResult>, ArrayList<HouseResult>> {
    LoadCityRooback mLoadCityRooback;
    /**
     * When true, skips the network entirely and parses the JSON saved by an earlier online run.
     */
    private boolean isForceLocal = false;
    String WAREHOUSE_DOWN_URL = APIConfig.API_ROOT + "/neptune/common/area_warehouse/v1";

    public LoadCityTask(LoadCityRooback callback,boolean isForceLocal) {
        mLoadCityRooback = callback;
        this.isForceLocal = isForceLocal;
    }

    /**
     * An AsyncTask instance runs at most once, so a second start on the same task throws instead
     * of reloading.
     */
    public synchronized void start() {
        this.execute();
    }

    @Override
    protected ArrayList<HouseResult> doInBackground(Void... params) {
        ArrayList<HouseResult> mArrayList = null;
        String jsonData = "";
        try {
            if (!isForceLocal) {
                try {
                    AQuery aq = new AQuery(BeautyApplication.getAppContext());
                    AjaxCallback<String> cb = new AjaxCallback<String>();
                    cb.url(WAREHOUSE_DOWN_URL).type(String.class);
                    aq.sync(cb);

                    jsonData = cb.getResult();
                    // The fetched text overwrites the saved copy without any check, so a later
                    // forced-local load reads whatever this call received.
                    SharePreferencesUtil.saveString("warehouse_new_json", jsonData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // If nothing was saved yet, jsonData stays empty, and parsing then falls through
                // to the asset list.
                if (!Utils.isNull(SharePreferencesUtil.getString("warehouse_new_json", ""))) {
                    jsonData = SharePreferencesUtil.getString("warehouse_new_json", "");
                }
            }

            try {
                mArrayList = JsonUtils.parseJson2List(jsonData, HouseResult.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both a JSONException and an unusable parsed list end up here and switch to the
            // bundled list.
            if (Utils.isNull(mArrayList))
                mArrayList = getNitiveCity();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<HouseResult> result) {
        // A null result, for example when the asset read also failed, means the callback is never
        // invoked.
        if (!Utils.isNull(result)) {
            mLoadCityRooback.get(result);
        }
    }

    /**
     * 从手机中得到国内城市列表
     */
    public ArrayList<HouseResult> getNitiveCity() {
        // Parses province.json from the app assets, returns null if opening or parsing throws, and
        // always attempts to close the stream.
        InputStream is = null;
        ArrayList<HouseResult> houseList = null;
        try {
            is = BeautyApplication.getAppContext().getAssets()
                    .open("province.json");
            String jsonData = StringUtil.inputStream2String(is);
            houseList = JsonUtils.parseJson2List(jsonData, HouseResult.class);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (!Utils.isNull(is)) {
                    is.close();
                }
            } catch (IOException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return houseList;

    }

    /**
     * Receives the loaded list on the UI thread after onPostExecute.
     */
    public interface LoadCityRooback {
        public void get(ArrayList<HouseResult> param);
    }
}

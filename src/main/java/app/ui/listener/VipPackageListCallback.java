/*
 * Fills BecomeVipActivityJy's package list from the server. Each JSONArray element becomes a
 * VipPackageInfo through JsonUtil and is appended to the activity's vipPackages. The adapter then
 * gets that list, the first row is selected and the price is refreshed.
 */
package app.ui.listener;

import android.util.Log;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.JsonUtil;
import com.jaltaren.jing.activity.BecomeVipActivityJy;
import com.jaltaren.jing.bean.VipPackageInfo;

import org.json.JSONArray;
import org.json.JSONException;

public class VipPackageListCallback implements RequestCallback {

    public final BecomeVipActivityJy activity;

    public VipPackageListCallback(BecomeVipActivityJy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        JSONArray packageList = (JSONArray) result;
        if (packageList != null) {
            for (int i = 0; i < packageList.length(); i++) {
                try {
                    VipPackageInfo vipPackageInfo = JsonUtil.fromJson(packageList.getJSONObject(i).toString(), VipPackageInfo.class);
                    Log.i(BecomeVipActivityJy.TAG, "onSuccess ==>> vipPackageInfo:" + vipPackageInfo);
                    // Entries are appended, not replaced, so a second success adds to the packages
                    // already held.
                    this.activity.vipPackages.add(vipPackageInfo);
                } catch (JSONException e) {
                    // An element that is not a JSON object is skipped and the loop carries on with
                    // the next one.
                    e.printStackTrace();
                }
            }
            this.activity.adapter.setNewData(this.activity.vipPackages);
            // Position 0 is selected even when the list is empty.
            this.activity.adapter.selectedPosition = 0;
            this.activity.adapter.notifyDataSetChanged();
            BecomeVipActivityJy.updatePrice(this.activity);
        }
    }

    @Override
    public void onError(String code, String msg, String tag) {
        Log.d("zyz", "onError: " + msg + " " + tag);
    }
}

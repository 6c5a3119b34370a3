/*
 * Fills the VIP screen's package list from a JSON array response, then refreshes the adapter and
 * the view; an error or a null array leaves the screen unchanged.
 */
package app.ui.listener;

import com.jaltaren.jing.activity.BecomeVipNewActivity;
import com.jaltaren.jing.adapter.VipPackageAdapter;
import com.jaltaren.jing.bean.VipPackageInfo;

import org.json.JSONArray;
import org.json.JSONException;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.JsonUtil;

public class VipPackageCallback implements RequestCallback{

    public final BecomeVipNewActivity activity;

    public VipPackageCallback(BecomeVipNewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(Object responseBody) {
        JSONArray arr = (JSONArray) responseBody;
        if (arr == null) {
            return;
        }
        // Each element is turned back into JSON text, parsed into a VipPackageInfo and appended.
        // packageList is not cleared first, so a second response adds to the first, and an element
        // that fails to read is printed and skipped.
        for (int i = 0; i < arr.length(); i++) {
            try {
                String jo = arr.getJSONObject(i).toString();
                VipPackageInfo vip = JsonUtil.fromJson(jo, VipPackageInfo.class);
                activity.packageList.add(vip);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.adapter.setNewData(activity.packageList);
        VipPackageAdapter adapter = activity.adapter;
        // The first package is always selected, even when the list is empty, before the adapter
        // redraws and the activity refreshes.
        adapter.selectedPosition=0;
        adapter.notifyDataSetChanged();
        activity.refreshView();
    }

    @Override
    public void onError(String code, String msg, String url) {

    }
}

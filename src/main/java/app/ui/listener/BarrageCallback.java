/*
 * Turns a server response for the VIP page into barrage entries for the page's barrage view. The
 * result is cast to a JSONArray. Each element is mapped to a BarrageInfo through JsonUtil, and the
 * finished list is handed to the view in one call.
 */
package app.ui.listener;

import com.jaltaren.jing.activity.BecomeVipNewActivity;
import com.jaltaren.jing.bean.BarrageInfo;

import java.util.ArrayList;

import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.JsonUtil;
import org.json.JSONArray;
import org.json.JSONException;

public class BarrageCallback implements RequestCallback {

    public final BecomeVipNewActivity activity;


    public BarrageCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        final JSONArray barrageArray = (JSONArray) result;
        ArrayList<BarrageInfo> barrageInfos = new ArrayList<>();
        // A null result leaves the view's current entries untouched, while an empty array still
        // sends it an empty list.
        if (barrageArray != null) {
            for (int i = 0; i < barrageArray.length(); i++) {
                try {
                    // An element that is not a JSON object is skipped with its trace printed, so
                    // the list can end up shorter than the array.
                    BarrageInfo barrageInfo = JsonUtil.fromJson(barrageArray.getJSONObject(i).toString(), BarrageInfo.class);
                    barrageInfos.add(barrageInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.myBarrageView.setBarrageInfos(barrageInfos);
        }
    }

    @Override
    public void onError(String code, String msg, String tag) {

    }

}

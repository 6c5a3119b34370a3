package app.wallpaper.common.util;

import android.content.Context;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;

/**
 * Reads facts about the current user.
 */
public class DataUtils {

    /**
     * A member has member status "1"; no user is no member.
     */
    public static boolean isVip(Context context) {
        UserInfo userInfo = HHADSDK.getUserInfo(context);
        return userInfo != null && "1".equals(userInfo.getMemberStatus());
    }
}

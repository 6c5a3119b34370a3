package app.listener;

import com.hhjz.adlib.adUtils.interceptors.RequestResultListener;
import com.jaltaren.jing.fragment.MineFragment;

/**
 * Shows the user that the ad SDK flushed on the mine page; a failed flush leaves it as it was.
 */
public class MineRefreshListener implements RequestResultListener {
    public final MineFragment fragment;

    public MineRefreshListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success() {
        fragment.refreshUserInfo();
    }

    @Override
    public void error(String s) {
    }
}

package outline;

import android.view.View;

import com.jaltaren.jing.fragment.MineFragment;

import java.util.Objects;

/**
 * The body of the mine page's click listeners.
 */
public class Outline {

    /**
     * Checks that the fragment and the clicked view, named as given, are there, then hands the
     * click to the fragment.
     */
    public static void handleMineClick(MineFragment fragment, String fragmentName, View view, String viewName, View clicked) {
        Objects.requireNonNull(fragment, fragmentName);
        Objects.requireNonNull(view, viewName);
        fragment.onClick(clicked);
    }
}

package app.toast.base.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Queues toasts on the main thread, one after the other.
 */
public class ToastQueue {

    public static final Handler handler = new Handler(Looper.getMainLooper());
}

package app.toast.base.task;

import android.widget.Toast;

import com.jaltaren.jing.MyApplication;

/**
 * Shows one toast when run; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
 */
public class ToastTask implements Runnable {
    public final String text;
    public final int duration;

    public ToastTask(String text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(MyApplication.instance, text, duration).show();
    }
}

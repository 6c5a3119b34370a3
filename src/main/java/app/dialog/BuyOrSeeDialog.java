/*
 * Shows a full-width dialog that offers a VIP purchase or a reward video as soon as it is
 * constructed, and wires the close, VIP and video rows to listener objects that each receive this
 * wrapper. Its public fields let those listeners reach the Dialog, its views and the Callback. It
 * also subscribes to EventBus, so an EB_UpdateUserInfo post dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jaltaren.jing.bean.EB_UpdateUserInfo;
import com.hh.wallpaper.xiongmao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyOrSeeDialog {

    /**
     * Hears the choice to watch the reward video (BuyOrSeeVideoListener).
     */
    public interface Callback {
        void onSeeVideo();
    }

    public Dialog dialog;
    public View contentView;

    public Context context;

    public Callback callback;

    public LinearLayout vipLayout;
    public LinearLayout videoLayout;

    public BuyOrSeeDialog(Context context, Callback listener) {

        this.context = context;
        this.callback = listener;

        //定义Dialog布局和参数
        this.dialog = new Dialog(context, R.style.dialog);
        // Inflating with a null parent means the root layout params from the XML are not applied;
        // the window width set below decides the dialog size instead.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_or_see, null);

        Window dialogWindow = this.dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With the decor padding cleared above, the window spans the full screen width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);


        vipLayout = contentView.findViewById(R.id.ll_vip);
        videoLayout = contentView.findViewById(R.id.ll_video);

        // Every listener gets this wrapper rather than the raw Dialog, so each can reach dialog,
        // callback and context through the public fields.
        contentView.findViewById(R.id.img_close).setOnClickListener(new BuyOrSeeCloseListener(this));
        vipLayout.setOnClickListener(new BuyOrSeeVipListener(this));
        videoLayout.setOnClickListener(new BuyOrSeeVideoListener(this));

        // The dismiss listener also receives this wrapper, so any work tied to closing, whether by
        // button, outside touch or event, passes through it.
        dialog.setOnDismissListener(new BuyOrSeeDismissListener(this));

        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);//按返回键是否取消
        dialog.setCanceledOnTouchOutside(true);//设置为点击Dialog外部消失
        // Touching outside makes the dialog cancelable again, so the back key is held here.
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        // Registration happens on every construction, and EventBus accepts it because this class
        // declares a @Subscribe method.
        EventBus.getDefault().register(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so dismissing the dialog is a
     * UI-thread call whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo eb) {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

}

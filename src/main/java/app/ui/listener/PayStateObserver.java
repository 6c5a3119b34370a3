package app.ui.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jaltaren.jing.activity.PayActivity;

import app.net.PayResult;
import common.data.ResultWrapper;

/**
 * LiveData observer for the pay screen. It acts only on a ResultWrapper whose data is non-null and
 * shows that data, a PayResult, on the screen.
 */
public class PayStateObserver implements Observer{

    public final PayActivity activity;

    public PayStateObserver(PayActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        ResultWrapper vo = (ResultWrapper) o;
        // A null value or null data is ignored.
        if (vo != null && vo.data != null) {
            PayResult result = (PayResult) vo.data;
            activity.showResult(result);
        }
    }
}

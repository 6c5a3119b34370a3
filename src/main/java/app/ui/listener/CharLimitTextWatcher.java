package app.ui.listener;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Toast;

import com.jaltaren.jing.activity.SuggestionActivity;

import app.toast.base.task.ToastQueue;
import app.toast.base.task.ToastTask;

/**
 * Keeps the counter showing length over 200 and caps the field at 200 once the limit is reached.
 */
public class CharLimitTextWatcher implements TextWatcher {
    public final SuggestionActivity activity;

    public CharLimitTextWatcher(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        int length = sequence.length();
        this.activity.tv_num.setText(length + "/200");
        // At 200 or more characters the field takes no more and a toast is queued; it still
        // deletes, and shorter text keeps it enabled.
        if (length >= 200) {
            this.activity.et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            ToastQueue.handler.post(new ToastTask("数字不能超过200", Toast.LENGTH_SHORT));
            return;
        }
        this.activity.et_content.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

/*
 * Click handler for the suggestion screen's submit button. An empty text field shows a prompt and
 * keeps the screen open; otherwise a thank-you toast shows and the activity finishes.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.wallpaper.core.util.ToastUtil;
import com.jaltaren.jing.activity.SuggestionActivity;

public final class SuggestionSubmitListener implements View.OnClickListener {

    public final SuggestionActivity activity;

    public SuggestionSubmitListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only emptiness is checked, so input made only of spaces passes.
        if (TextUtils.isEmpty(activity.et_content.getText().toString())) {
            ToastUtil.show(activity, "请输入您的意见或建议");
            return;
        }
        ToastUtil.show(activity, "非常感谢您的建议，我们会及时查阅！");
        activity.finish();
    }
}

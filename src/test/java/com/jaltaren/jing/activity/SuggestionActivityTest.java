/*
 * Tests the suggestion screen: its title, a live length counter with a 200-character cap, and the
 * submit button, which rejects empty text and otherwise thanks the user and closes.
 */
package com.jaltaren.jing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Test
    public void counterShowsLengthAndTheFieldTakesNoMoreThan200ButStillDeletes() {
        SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        assertEquals("意见建议", activity.tv_title.getText().toString());
        activity.et_content.setText("abc");
        // The counter follows every text change and shows length/200, so "abc" gives 3/200.
        assertEquals("3/200", activity.tv_num.getText().toString());
        assertTrue(activity.et_content.isEnabled());

        activity.et_content.setText("a".repeat(200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("200/200", activity.tv_num.getText().toString());
        // Reaching exactly 200 characters already shows the limit toast, but the field stays
        // enabled.
        assertEquals("数字不能超过200", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.et_content.isEnabled());
        // Text past 200 characters is dropped, so the field still holds exactly 200.
        activity.et_content.append("b");
        assertEquals("a".repeat(200), activity.et_content.getText().toString());
        // Deleting still works at the cap: 200 − 1 gives 199/200.
        activity.et_content.getText().delete(199, 200);
        assertEquals("199/200", activity.tv_num.getText().toString());
    }

    @Test
    public void submitRefusesEmptyTextAndThanksForAnyOther() {
        SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        activity.btn_commit.performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A single space counts as input: the text is not trimmed, so it is thanked for and the
        // screen closes.
        activity.et_content.setText(" ");
        activity.btn_commit.performClick();
        assertEquals("非常感谢您的建议，我们会及时查阅！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Builds the text, web view, about and contact screens directly under Robolectric, without the API
 * server, and checks which title, asset or URL each one shows for the type in its intent.
 */
package com.jaltaren.jing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.hh.wallpaper.xiongmao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The text, web, about and contact screens. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Types 0 and 7 are the only ones this class exercises.
     */
    TextShowActivity textShow(int type) {
        return Robolectric.buildActivity(TextShowActivity.class, new Intent(app, TextShowActivity.class).putExtra("type", type)).setup().get();
    }

    @Test
    public void textShowPicksTheAssetByType() {
        TextShowActivity privacy = textShow(0);
        assertEquals("隐私政策", privacy.tv_title.getText().toString());
        assertTrue(privacy.tv_content.getText().toString().startsWith("隐私政策\n"));

        TextShowActivity agreement = textShow(7);
        assertEquals("用户协议", agreement.tv_title.getText().toString());
        assertTrue(agreement.tv_content.getText().toString().startsWith("用户协议\n"));
    }

    /**
     * Builds the web view screen from the intent that the given activity started last, so the
     * start helper's extras and the screen's reading of them are checked together.
     */
    WebViewActivity started(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Robolectric's WebView shadow records the last URL passed to loadUrl, so this reads what the
     * screen asked to load.
     */
    String url(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void webViewShowsAgreementPrivacyOrTheGivenUrl() {
        AboutUsActivity from = Robolectric.setupActivity(AboutUsActivity.class);
        // Types 0 and 1 pick the agreement and privacy assets. The third case passes type 2 with
        // its own url extra.
        WebViewActivity.start(from, 0);
        WebViewActivity agreement = started(from);
        assertEquals("用户协议", agreement.tv_title.getText().toString());
        assertEquals("file:///android_asset/user_service.txt", url(agreement));

        WebViewActivity.start(from, 1);
        WebViewActivity privacy = started(from);
        assertEquals("隐私政策", privacy.tv_title.getText().toString());
        assertEquals("file:///android_asset/secret_text.txt", url(privacy));

        from.startActivity(new Intent(from, WebViewActivity.class).putExtra("type", 2).putExtra("url", "https://example.com/a"));
        assertEquals("https://example.com/a", url(started(from)));
    }

    @Test
    public void aboutShowsVersionAndContactShowsNumber() {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // The back view is expected to finish the screen.
        about.tv_back.performClick();
        assertTrue(about.isFinishing());

        ContactUsActivity contact = Robolectric.setupActivity(ContactUsActivity.class);
        // The shown number is compared with the string resource, not with a literal.
        assertEquals(app.getString(R.string.contact_number), ((TextView) contact.findViewById(R.id.tv_contact_number)).getText().toString());
    }
}

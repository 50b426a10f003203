/*
 * Robolectric tests of the about screen and its two web viewers, driven through AppHost, whose
 * start and run calls return the activities under test. They check the version text and the
 * addresses the agreement and privacy links load, online by locale and offline from bundled
 * assets. They also check the intents from the social links, the dialog a long press opens and the
 * debug flag set by quick title taps.
 */
package com.zalvira.blue.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {
    private Application app;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
        host = new AppHost();
    }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null when there is
     * none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static String loadedUrl(Activity a) {
        // The Robolectric shadow of the activity's WebView reports the last address it was asked
        // to load.
        return shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /** Taps link 0 (agreement) or 1 (privacy) of the about screen; the address the opened viewer loads. */
    private String openLink(Activity about, int link) {
        TextView text = about.findViewById(R.id.tv_ser_leg);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[link].onClick(text);
        // The tap should have opened UserArguementActivity. Its loaded address is read and it is
        // then finished, so each call checks its own viewer.
        Activity viewer = host.run(100);
        assertTrue(viewer instanceof UserArguementActivity);
        String url = loadedUrl(viewer);
        viewer.finish();
        host.settle();
        return url;
    }

    private void offline() {
        // With no active network info the connectivity manager reports no connection, which puts
        // the offline test on the bundled-page path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndPrivacyPages() throws Exception {
        // The qualifier is set before the activity starts, so it is created with Chinese-locale
        // resources, which the expected addresses depend on.
        RuntimeEnvironment.setQualifiers("zh");
        Activity about = host.start("AboutActivity", new Intent());
        assertEquals("1.92", ((TextView) about.findViewById(R.id.app_about_version)).getText().toString());
        // Link 0 should load the agreement page and link 1 the privacy page, both in Chinese.
        assertEquals("http://track.vendor.example/Manual/Find?l=zh&p=appnameUser&type=1", openLink(about, 0));
        assertEquals("http://track.vendor.example/Manual/Find?l=zh&p=appnamePrivacy&type=1", openLink(about, 1));
    }

    @Test
    public void otherLanguagesGetThePrivacyPageInEnglish() throws Exception {
        // Without the zh qualifier, link 0 is expected to load the English privacy address.
        Activity about = host.start("AboutActivity", new Intent());
        assertEquals("http://track.vendor.example/Manual/Find?l=en&p=appnamePrivacy&type=1", openLink(about, 0));
    }

    @Test
    public void offlineTheBundledPagesOpen() throws Exception {
        RuntimeEnvironment.setQualifiers("zh");
        offline();
        Activity about = host.start("AboutActivity", new Intent());
        // Offline, both links load pages from the app's assets instead of their network addresses.
        assertEquals("file:////android_asset/hiby_blue_user_agreement.html", openLink(about, 0));
        assertEquals("file:////android_asset/hiby_blue_privacy_policy.html", openLink(about, 1));
        // Opening an asset throws when it is missing, so these lines also check that both pages
        // are bundled.
        app.getAssets().open("hiby_blue_user_agreement.html").close();
        app.getAssets().open("hiby_blue_privacy_policy.html").close();
    }

    @Test
    public void socialLinksOpenTheirAddresses() throws Exception {
        Activity about = host.start("AboutActivity", new Intent());
        for (int id : new int[] {R.id.weibo, R.id.facebook, R.id.instagram}) {
            // Each social icon is clicked in turn; host.outside should then hold one view intent
            // per click, in click order.
            about.findViewById(id).performClick();
            host.settle();
        }
        assertEquals(3, host.outside.size());
        assertEquals("http://weibo.com/u/0000000000", host.outside.get(0).getDataString());
        assertEquals("https://www.facebook.com/examplevendor", host.outside.get(1).getDataString());
        assertTrue(host.outside.get(2).getDataString().startsWith("https://www.instagram.com/examplevendor/"));
        assertEquals(Intent.ACTION_VIEW, host.outside.get(2).getAction());
        // The email and website are link spans inside their text views, so their URLs are read
        // from the spans directly.
        assertEquals("mailto:support@examplevendor.example", ((TextView) about.findViewById(R.id.email)).getUrls()[0].getURL());
        assertEquals("http://www.examplevendor.example", ((TextView) about.findViewById(R.id.web)).getUrls()[0].getURL());
    }

    @Test
    public void aLongPressOnTheVersionShowsTheBuildDialog() throws Exception {
        host.start("AboutActivity", new Intent()).findViewById(R.id.app_about_version).performLongClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        // The long press opens a dialog whose message should include the expected build string.
        assertTrue(message.getText().toString().contains("ababe67"));
    }

    @Test
    public void fiveQuickTapsOnTheTitleToggleTestDebugAndSlowTapsDoNot() throws Exception {
        View title = host.start("AboutActivity", new Intent()).findViewById(R.id.about_title);
        // Five clicks in quick succession turn the test-debug preference on.
        for (int i = 0; i < 5; i++) {
            title.performClick();
        }
        assertTrue(SharePrefenceTool.getInstance().getBooleanShareprefence(HIbyBlueUtils.Test_debug_isopen, app, false));
        // Three seconds pass, then four taps, another three-second pause and one last tap. These
        // five slow taps do not toggle the flag back, so it stays on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 4; i++) {
            title.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        title.performClick();
        assertTrue(SharePrefenceTool.getInstance().getBooleanShareprefence(HIbyBlueUtils.Test_debug_isopen, app, false));
    }

    @Test
    public void theWebViewersLoadTheAddressTheyAreGiven() throws Exception {
        // Both viewers take the address from an intent extra, under different keys, and load it
        // unchanged.
        String url = "http://docs.vendor.example/Manual/Find?l=en&p=productUser&type=1";
        assertEquals(url, loadedUrl(host.start("UserArguementActivity", new Intent().putExtra("show_url", url))));
        assertEquals(url, loadedUrl(host.start("ServerAndLegalActivity", new Intent().putExtra("URL", url))));
    }
}

/*
 * Robolectric tests that drive the app through an AppHost from launch onward. They cover the
 * first-run agreement dialog and the pages its links open, the later launch through the advert
 * screen, Bluetooth being off on the scan screen, leaving the app from the scan screen, and a
 * start check of every activity in the manifest. Each test starts from setUp's host state with the
 * headset not connected. openLink builds on agreement: it launches a fresh host, clicks one link
 * span in the agreement text and returns the URL that UserArguementActivity's WebView loaded.
 */
package com.zalvira.blue.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;
import com.zalvira.blue.host.HostBluetooth;
import com.zalvira.blue.host.VendorServer;
import com.zalvira.blue.ui.UserArguementShowDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {
    /**
     * Takes two placeholders: a language code and a page suffix. For example, ("zh", "User") fills
     * l=zh and p=productUser.
     */
    private static final String ONLINE = "http://docs.vendor.example/Manual/Find?l=%s&p=product%s&type=1";
    /**
     * Holds the stored first-open flag and gives access to system services such as the
     * connectivity shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone as the host sets it up, with no headset linked, so launches go to the scan screen. */
    @Before
    public void setUp() throws Exception {
        // Host.setUp rebuilds the phone state; the line below then marks the headset link down, so
        // a launch does not quick-connect.
        Host.setUp();
        HostBluetooth.setConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Host.HEADSET_ADDRESS), false);
    }

    /**
     * The default of true means that a missing flag counts as a first run, as on a fresh install.
     */
    private boolean firstRun() {
        return SharePrefenceTool.getInstance().getBooleanShareprefence(StartActivity.ISFIST_OPEN_HIBYBLUE, app, true);
    }

    /**
     * Launching on a first run must put up the agreement dialog; if the latest dialog is anything
     * else or hidden, the assertion fails.
     */
    private UserArguementShowDialog agreement(AppHost host) {
        host.launch();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof UserArguementShowDialog && d.isShowing());
        return (UserArguementShowDialog) d;
    }

    /** Clicks the agreement's n-th link and returns the page UserArguementActivity loads. */
    private String openLink(int n) {
        AppHost host = new AppHost();
        // The agreement text is read as Spanned so that its ClickableSpans can be collected; n
        // indexes them in the order getSpans returns them.
        Spanned text = (Spanned) ((TextView) agreement(host).findViewById(R.id.text_server_lagel)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The span is clicked with a null view; this test expects the span to start
        // UserArguementActivity with it.
        links[n].onClick(null);
        // The new activity only comes up once the host settles, so top() is read after that.
        host.settle();
        Activity page = host.top();
        assertTrue(page instanceof UserArguementActivity);
        // The WebView is looked up as the first child of the re_view container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.re_view)).getChildAt(0);
        // The page that loads must be the show_url extra the activity was given, so the returned
        // URL is also what the link asked for.
        assertEquals(page.getIntent().getStringExtra("show_url"), shadowOf(web).getLastLoadedUrl());
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void firstRunAgreementAcceptOpensScan() {
        AppHost host = new AppHost();
        // Accepting clears the first-open flag. Running 1500 ms moves the clock past the start
        // screen's delay, and with no headset linked the screen reached is DeviceScanActivity.
        agreement(host).findViewById(R.id.ensure_button).performClick();
        assertFalse(firstRun());
        assertTrue(host.run(1500) instanceof DeviceScanActivity);
    }

    @Test
    public void agreementCancelOnlyDismissesAndNextLaunchAsksAgain() {
        AppHost host = new AppHost();
        UserArguementShowDialog dialog = agreement(host);
        // Back is sent straight to the dialog, and the dialog must stay open: only its cancel
        // button closes it.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancle_button).performClick();
        assertFalse(dialog.isShowing());
        // After cancel the launch does not go on, and the flag stays true, so a new host gets the
        // agreement again on the line below.
        assertTrue(host.run(1500) instanceof StartActivity);
        assertTrue(firstRun());
        agreement(new AppHost());
    }

    @Test
    public void laterLaunchGoesThroughAdvertToScanWhenNoneCanBeFetched() {
        // With the vendor server stopped, no advert can be fetched. Setting the flag to false
        // skips the agreement.
        VendorServer.stop();
        SharePrefenceTool.getInstance().setBooleanSharedPreference(StartActivity.ISFIST_OPEN_HIBYBLUE, false, app);
        AppHost host = new AppHost();
        Activity start = host.launch();
        // time_adv belongs to the advert layout, so the start screen shows it even with nothing
        // fetched; 2500 ms later the app has moved on to scanning.
        assertNotNull(start.findViewById(R.id.time_adv));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(host.run(2500) instanceof DeviceScanActivity);
    }

    @Test
    public void agreementLinksOpenOnlineAddressOrBundledPage() throws Exception {
        // With the default English locale, link 0 is the privacy page, with "en" and "Privacy"
        // filled into ONLINE.
        assertEquals(String.format(ONLINE, "en", "Privacy"), openLink(0));
        // A null active network makes the app see itself offline, so the same link falls back to a
        // file under android_asset.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String page = "hiby_blue_user_privacy_agreement_cn.html";
        assertEquals("file:////android_asset/" + page, openLink(0));
        // open throws if the asset is missing, so this proves that the page the link loaded is
        // bundled.
        app.getAssets().open(page).close();
    }

    @Test
    public void chineseAgreementHasUserTermsAndPrivacyLinks() throws Exception {
        // Under the zh qualifier the agreement has two links, user terms first and privacy second.
        // Each has an online form and, offline, its own bundled page.
        RuntimeEnvironment.setQualifiers("zh");
        assertEquals(String.format(ONLINE, "zh", "User"), openLink(0));
        assertEquals(String.format(ONLINE, "zh", "Privacy"), openLink(1));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("file:////android_asset/hiby_blue_user_agreement.html", openLink(0));
        assertEquals("file:////android_asset/hiby_blue_privacy_policy.html", openLink(1));
        app.getAssets().open("hiby_blue_user_agreement.html").close();
        app.getAssets().open("hiby_blue_privacy_policy.html").close();
    }

    @Test
    public void bluetoothOffScanScreenAsksToEnableAndHearsOffBroadcast() throws Exception {
        // Bluetooth is switched off before the scan screen starts, so the screen asks the system
        // to enable it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        AppHost host = new AppHost();
        host.start("DeviceScanActivity", new Intent());
        host.settle();
        // host.outside collects the intents the app sent outside itself; the first one must be the
        // request to turn Bluetooth on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, host.outside.get(0).getAction());
        // A STATE_OFF broadcast is delivered within 100 ms of run time; the scan screen answers it
        // with the toast asserted below.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        host.run(100);
        assertEquals("设备未开启蓝牙功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnScanAsksToLeaveAndOkClosesEveryActivity() throws Exception {
        AppHost host = new AppHost();
        // AboutActivity sits under the scan screen, so the test can check that confirming leaves
        // closes more than the top activity.
        Activity about = host.start("AboutActivity", new Intent());
        Activity scan = host.start("DeviceScanActivity", new Intent());
        // Back on the scan screen does not finish it; it puts up a MessageDialog first.
        scan.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof MessageDialog && d.isShowing());
        assertFalse(scan.isFinishing());
        // Confirming finishes every open activity, here both of them, so no activity is left on
        // top after settling.
        d.findViewById(R.id.tv_ensure).performClick();
        assertTrue(scan.isFinishing() && about.isFinishing());
        host.settle();
        assertNull(host.top());
    }

    @Test
    public void everyDeclaredActivityOpensFromStartCommand() throws Exception {
        // A headset picked before, as MainActivity and its sub-screens expect; EqActivity gets MainActivity's readings.
        SharePrefenceTool.getInstance().setStringSharedPreference("Device Bluetooth address", Host.HEADSET_ADDRESS, app);
        app.getSharedPreferences("GaiaControlPreferences", 0).edit().putString("Device Bluetooth address", Host.HEADSET_ADDRESS).commit();
        // The activity list comes from the package's manifest through PackageManager, so any
        // activity added there is checked here too.
        ActivityInfo[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : declared) {
            AppHost host = new AppHost();
            // EqActivity is given the codec extra; every other activity starts with an empty
            // intent.
            Intent intent = info.name.endsWith(".EqActivity") ? new Intent().putExtra("codec", Host.headset.codec) : new Intent();
            Activity a = host.start(info.name, intent);
            host.run(200);
            Lifecycle.State state = ((LifecycleOwner) a).getLifecycle().getCurrentState();
            // An activity passes if it finished itself or reached RESUMED within 200 ms. The
            // assertion message is the class name, so a failure names the screen.
            assertTrue(info.name, a.isFinishing() || state == Lifecycle.State.RESUMED);
        }
    }
}

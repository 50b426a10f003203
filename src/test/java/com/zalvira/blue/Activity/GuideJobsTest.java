/*
 * Robolectric tests of the beginner-guide flow. They cover fetching the product guide list,
 * downloading and unzipping a guide under the app's Download folder and showing its page in
 * NewMemberGuideActivity. They also cover the three-page GuideActivity pager that leads to
 * DeviceScanActivity. Host.setUp and a fresh AppHost are prepared before each test.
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalvira.blue.R;
import com.zalvira.blue.TestSupport;
import com.zalvira.blue.Utils.ProductBeginerGiudeInfo;
import com.zalvira.blue.Utils.ProductListGetOlineHelper;
import com.zalvira.blue.gaia.settings.manager.WebViewFileDownLoadManger;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;
import com.zalvira.blue.host.AppHost;
import com.zalvira.blue.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {
    /**
     * A guide address whose download is expected to fail.
     */
    private static final String MISSING_ZIP = "http://ota.vendor.example:8080/files/guide/missing.zip";
    private Application app;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
        host = new AppHost();
    }

    private static String loadedUrl(Activity guide) {
        // The page's WebView is taken as the last child of the re_view frame.
        ViewGroup frame = guide.findViewById(R.id.re_view);
        return shadowOf((WebView) frame.getChildAt(frame.getChildCount() - 1)).getLastLoadedUrl();
    }

    private List<ProductBeginerGiudeInfo> guides(String product) {
        return ProductListGetOlineHelper.getInstances().getProductListInfor(app, product);
    }

    /** Asks the download manager for the guide's page; the page's path, or null when it reports failure. */
    private String page(ProductBeginerGiudeInfo info) throws InterruptedException {
        // A one-element array, so the anonymous listener can write its result back to this method.
        String[] result = new String[1];
        new WebViewFileDownLoadManger(app).getWebViewFileInfo(new WebViewFileDownLoadManger.WebDataRedyListener() {
            @Override
            public void WebViewDataGetSuccess(String filePath) {
                result[0] = filePath;
            }

            @Override
            public void FileDownloadProgressChange(long maxSize, long currentSize) {
            }

            @Override
            public void WebViewDataGetFaild() {
                result[0] = "failed";
            }
        }, info);
        // Polls up to 100 times, sleeping 50 ms and running posted main-looper tasks each time,
        // about five seconds in all. If no callback arrives in that time, the result stays null
        // and reads the same as a failure.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return "failed".equals(result[0]) ? null : result[0];
    }

    @Test
    public void guideListShowsServerTilesAndATapOpensThatGuide() throws Exception {
        GridView grid = host.start("ProductListActivity", new Intent()).findViewById(R.id.gv_info);
        // Gives the grid time to fill; it should then hold two tiles, ZB1 then ZT2, each with an
        // image.
        host.run(1500);
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            View tile = grid.getChildAt(i);
            assertEquals(i == 0 ? "ZB1" : "ZT2", ((TextView) tile.findViewById(R.id.tv_product_name)).getText().toString());
            assertNotNull(((ImageView) tile.findViewById(R.id.tv_product_img)).getDrawable());
        }
        // Tapping the second tile should unzip the ZT2 guide into the files folder and open its
        // HTML page.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity guide = host.run(2000);
        assertTrue(guide instanceof NewMemberGuideActivity);
        File html = new File(app.getFilesDir(), "Download/zt2_guide/zt2_guide.html");
        assertTrue(html.exists());
        assertEquals("file://" + html.getPath(), loadedUrl(guide));
    }

    @Test
    public void theMainScreensInfoMenuOpensTheConnectedProductsGuide() throws Exception {
        Activity main = TestSupport.startConnected(host);
        main.findViewById(R.id.iv_info_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        String guideRow = app.getString(R.string.beginner_guide_title);
        // Menu rows are matched by their tag, the beginner-guide title string, not by position.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (guideRow.equals(menu.getChildAt(i).getTag())) {
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
        Activity guide = host.run(2000);
        assertTrue(guide instanceof NewMemberGuideActivity);
        assertEquals("file://" + new File(app.getFilesDir(), "Download/zb1_guide/zb1_guide.html").getPath(), loadedUrl(guide));
    }

    @Test
    public void offlineTheStoredListIsUsed() {
        // The online call runs first; the offline call afterwards, with an empty product name,
        // should return the same single ZB1 entry.
        assertEquals(1, guides("ZB1").size());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        List<ProductBeginerGiudeInfo> stored = guides("");
        assertEquals(1, stored.size());
        assertEquals("ZB1", stored.get(0).getPrductName());
    }

    @Test
    public void theZipIsDownloadedOncePerMd5() throws Exception {
        ProductBeginerGiudeInfo info = guides("ZB1").get(0);
        // The first fetch downloads and unzips the ZB1 guide and returns its HTML path.
        String html = page(info);
        assertEquals(new File(app.getFilesDir(), "Download/zb1_guide/zb1_guide.html").getPath(), html);
        // With the MD5 unchanged, pointing the address at a missing file still returns the same
        // path, so no second download takes place.
        info.setGuideUrl(MISSING_ZIP);
        assertEquals(html, page(info));
        // A different MD5 forces a new download, which fails on the missing address and yields
        // null.
        info.setGuideMd5("0");
        assertNull(page(info));
    }

    @Test
    public void aZipEntryLeavingTheFolderIsRefused() throws Exception {
        File zip = new File(app.getFilesDir(), "Download/evil.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An entry name with parent-folder segments, which would resolve outside the
            // extraction folder.
            out.putNextEntry(new ZipEntry("../../escaped.html"));
            out.write(1);
        }
        ProductBeginerGiudeInfo info = new ProductBeginerGiudeInfo();
        info.setGuideName("evil.zip");
        info.setGuideUrl("http://ota.vendor.example:8080/files/guide/evil.zip");
        // Extraction must be refused: the page result is null and no file appears above the files
        // folder.
        assertNull(page(info));
        assertFalse(new File(app.getFilesDir().getParentFile(), "escaped.html").exists());
    }

    @Test
    public void aFailedDownloadShowsTheFailureDialog() throws Exception {
        ProductBeginerGiudeInfo info = new ProductBeginerGiudeInfo();
        info.setGuideName("missing.zip");
        info.setGuideMd5("0");
        info.setGuideUrl(MISSING_ZIP);
        // The guide activity takes its list from DeviceInfo, so a single failing entry is stored
        // there and opened at position 0.
        DeviceInfo.getInstance().setProductBeginerGiudeInfoList(Collections.singletonList(info));
        host.start("NewMemberGuideActivity", new Intent().putExtra("clickPosition", 0));
        host.run(1000);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        // The failure dialog should show the web-load-failed string.
        assertEquals(app.getString(R.string.web_load_failed), message.getText().toString());
    }

    @Test
    public void codecPagerHasThreePagesAndStartOpensScan() throws Exception {
        Activity pager = host.start("GuideActivity", new Intent());
        // Starting the pager should not request any permission.
        assertNull(shadowOf(pager).getLastRequestedPermission());
        ViewPager pages = pager.findViewById(R.id.guide_view_page);
        View start = pager.findViewById(R.id.start_experience);
        assertEquals(3, pages.getAdapter().getCount());
        // The start button stays hidden until the last page, index 2.
        assertEquals(View.GONE, start.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(host.run(200) instanceof DeviceScanActivity);
    }

    @Test
    public void aLeftSwipeOnTheLastCodecPageOpensScan() throws Exception {
        Activity pager = host.start("GuideActivity", new Intent());
        ((ViewPager) pager.findViewById(R.id.guide_view_page)).setCurrentItem(2);
        long t = SystemClock.uptimeMillis();
        // A press at x 400 and a release at x 300, 100 ms apart, make a 100 px leftward swipe on
        // the last page, which should open the scan screen.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 300, 0));
        assertTrue(host.run(200) instanceof DeviceScanActivity);
    }
}

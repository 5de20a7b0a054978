/*
 * Drives borrowing by QR code. startScan draws the code as a QR image, saves it to a temporary PNG
 * and points CaptureFragment.FRAME_PROPERTY at that file. It then taps the screen's scan button
 * and builds the scanner from the intent the screen started for result with request code 513. scan
 * waits for the scanner to finish, and returnResult hands its result back to the screen; the tests
 * then check the screen and the account's current order. NATIVE graphics mode makes the Bitmap
 * calls in qrImage draw and save real pixels. The @After hook clears the property and closes the
 * maps that openMapAt opened.
 */
package com.elsaza.charging.mvp.ui.activity;

import static com.elsaza.charging.mvp.ui.activity.MapStationsTest.LAT;
import static com.elsaza.charging.mvp.ui.activity.MapStationsTest.LNG;
import static com.elsaza.charging.mvp.ui.activity.MapStationsTest.openMapAt;
import static com.elsaza.charging.mvp.ui.activity.MapStationsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;
import com.elsaza.charging.mvp.model.api.ServiceFactory;
import com.elsaza.charging.mvp.model.entity.Business;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import api.InvoiceService;
import api.PaymentApi;

/** Scanning a station's QR code from the map or the station's detail to borrow a power bank; a refused code; a frame without one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanToBorrowTest {

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @After
    public void noFrame() {
        // Cleared so that the next test does not scan a frame from this test's file.
        System.clearProperty(CaptureFragment.FRAME_PROPERTY);
        MapStationsTest.closeOpenedMaps();
    }

    @Test
    public void scanningAStationsCodeBorrowsAPowerBankAndTheBoardShowsTheOrder() throws Exception {
        String token = loginWithCard("4155559011");
        HomeMapActivity home = openMapAt(LAT, LNG);

        // Macy's QR code is not a link: the server turns it into the station's number first.
        scan(home, R.id.battery_scan, "CHG-STATION:UQ2-7K4P");

        // processInvoice returns the account's current order, which must exist and have mid "2".
        Invoice order = ServiceFactory.create(InvoiceService.class).processInvoice(token).blockingFirst().getInvoice();
        assertEquals("2", order.getMid());
        assertEquals(View.VISIBLE, home.findViewById(R.id.battery_state_board).getVisibility());
        // The borrow step hides once an order is running.
        assertEquals(View.GONE, home.findViewById(R.id.battery_bottom_step_borrow).getVisibility());
        assertEquals(order.getOrder_id(), text(home, R.id.battery_order_no_value));
        assertEquals(home.getString(R.string.order_state_using), text(home, R.id.battery_state_value));
    }

    @Test
    public void aCodeTheServerRefusesShowsTheFailureAndTheMapSaysSo() throws Exception {
        String token = loginWithCard("4155559012");
        HomeMapActivity home = openMapAt(LAT, LNG);

        // The server does not know this code, so the scanner shows its failure instead of
        // finishing.
        ActivityController<QrCodeScanActivity> opened = startScan(home, R.id.battery_scan, "https://qr.scan-host.example/SF9999");
        QrCodeScanActivity scanner = opened.get();
        TestSupport.waitUntil("the failure", () -> failureShown(scanner));
        assertEquals("This is not one of our stations.", text(scanner, R.id.use_failed_text));

        // Confirming the failure closes the scanner with a failed result.
        scanner.findViewById(R.id.use_failed_confirm).performClick();
        TestSupport.waitUntil("the scanner closed", scanner::isFinishing);
        returnResult(home, opened);
        // The map turns that result into the retry toast and shows no order board.
        assertEquals("Sweep code failure, please retry", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.battery_state_board).getVisibility());
        // No order was created, so the current order is null.
        assertNull(ServiceFactory.create(InvoiceService.class).processInvoice(token).blockingFirst().getInvoice());
    }

    @Test
    public void aFrameWithoutACodeShowsTheScanFailure() throws Exception {
        loginWithCard("4155559013");
        HomeMapActivity home = openMapAt(LAT, LNG);

        // null draws a blank frame, so no code can be found in it.
        ActivityController<QrCodeScanActivity> opened = startScan(home, R.id.battery_scan, null);
        QrCodeScanActivity scanner = opened.get();
        TestSupport.waitUntil("the failure", () -> failureShown(scanner));
        assertEquals(scanner.getString(R.string.sweep_code_failure), text(scanner, R.id.use_failed_text));
        // The scanner is ended here because OPENED holds only map screens, so the @After hook
        // would not close it.
        opened.pause().stop().destroy();
    }

    @Test
    public void scanningFromAStationsDetailBorrowsAndTurnsTheScreenToBorrowed() throws Exception {
        loginWithCard("4155559014");
        // Only the camera permission is needed: the detail screen is opened directly, without
        // openMapAt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Business station = new Business("3", "Powell Street Station", "", LAT, LNG);
        BusinessDetailActivity detail = Robolectric.buildActivity(BusinessDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class)
                        .putExtra("bundle_main", station)).setup().get();
        // Before a borrow, the count reads as available power banks.
        TestSupport.waitUntil("the station", () -> text(detail, R.id.business_battery_surplus_value).matches("\\d+ available"));

        // Delivering request 513 with result_type 2 by hand shows the same retry toast as a failed
        // scan.
        detail.onActivityResult(513, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("Sweep code failure, please retry", ShadowToast.getTextOfLatestToast());

        scan(detail, R.id.business_qr_scan, "https://qr.scan-host.example/SF0003");
        assertEquals("Order Started", ShadowToast.getTextOfLatestToast());
        // Borrowed, the station shows its free slots and a second scan is refused.
        TestSupport.waitUntil("the borrowed state", () -> text(detail, R.id.business_battery_surplus_value).matches("\\d+ free slots"));
        // A second tap on scan gives the already-borrowed prompt.
        LoginFlowTest.click(detail, R.id.business_qr_scan);
        assertEquals(detail.getString(R.string.prompt_already_borrowed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoadingPageShowsThePercentOfItsTwelveSecondsGone() {
        QrCodeScanActivity scanner = Robolectric.buildActivity(QrCodeScanActivity.class).setup().get();
        // As the presenter does while a hire request runs.
        scanner.showLoadingPage(true);
        // Advances the main looper's clock by 3 s. 3 of 12 s is 25 %, and the last tick may not
        // have run yet, so anything from 20 % to 29 % passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // About a quarter, give or take the last tick.
        String shown = text(scanner, R.id.use_npb_progress_value);
        assertTrue(shown, shown.matches("2\\d%"));
    }

    /** Logs in with a card on file (the map opens the scanner only then); returns the token. */
    static String loginWithCard(String tel) {
        // The first login gives the token that addCard needs.
        String token = TestSupport.login(tel).getToken();
        assertEquals("0", ServiceFactory.create(PaymentApi.class)
                .addCard(token, "4242424242424242", "12", "30", "123", "94103").blockingFirst().getErr());
        // Logs in a second time after the card is added, and returns that login's token.
        return TestSupport.login(tel).getToken();
    }

    /** Scans the code from the screen's scan button and hands the scanner's result back to the screen. */
    static void scan(Activity screen, int button, String code) throws Exception {
        ActivityController<QrCodeScanActivity> scanner = startScan(screen, button, code);
        // The scanner finishes itself once it has an answer, so waiting for that means its result
        // is set.
        TestSupport.waitUntil("the scan's answer", scanner.get()::isFinishing);
        returnResult(screen, scanner);
    }

    /** Puts a QR image of the code in front of the stand-in camera and opens the scanner from the screen. */
    private static ActivityController<QrCodeScanActivity> startScan(Activity screen, int button, String code) throws Exception {
        // The property is set before the tap, so the scanner built below reads this frame.
        System.setProperty(CaptureFragment.FRAME_PROPERTY, qrImage(code).getPath());
        screen.findViewById(button).performClick();
        // The started intent may not be recorded at once, so the test peeks until it is there and
        // then takes it.
        TestSupport.waitUntil("the scanner opened", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        // 513 is the request code the screens handle in onActivityResult; the detail test passes
        // the same code by hand.
        assertEquals(513, open.requestCode);
        return Robolectric.buildActivity(QrCodeScanActivity.class, open.intent).setup();
    }

    private static boolean failureShown(QrCodeScanActivity scanner) {
        // The failure layout may not exist yet, so a null view counts as not shown.
        View failed = scanner.findViewById(R.id.use_failed_rl);
        return failed != null && failed.getVisibility() == View.VISIBLE;
    }

    /** As the system does: the finished scanner is destroyed and its result handed to the screen. */
    private static void returnResult(Activity screen, ActivityController<QrCodeScanActivity> scanner) {
        // The result code and intent are read from the scanner's shadow, where finishing the
        // scanner left them.
        ShadowActivity s = shadowOf(scanner.get());
        scanner.pause().stop().destroy();
        // receiveResult matches the request intent's component to the pending start-for-result and
        // calls the screen's onActivityResult with the scanner's code and data.
        shadowOf(screen).receiveResult(new Intent(screen, QrCodeScanActivity.class), s.getResultCode(), s.getResultIntent());
    }

    /** A picture of the code's QR image; a blank picture for null. */
    private static File qrImage(String text) throws Exception {
        // new BitMatrix(300) is a 300-by-300 grid with no bits set, so null gives an all-white
        // picture; otherwise QRCodeWriter encodes the text at 300 by 300.
        BitMatrix matrix = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set bits become black and unset bits white, giving the dark modules a decoder
                // looks for on a light ground.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("qr-frame", ".png");
        // The file is deleted when the JVM exits, not at the end of the test.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the saved frame.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

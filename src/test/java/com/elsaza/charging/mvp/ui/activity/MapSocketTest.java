package com.elsaza.charging.mvp.ui.activity;

import static com.elsaza.charging.mvp.ui.activity.MapStationsTest.LAT;
import static com.elsaza.charging.mvp.ui.activity.MapStationsTest.LNG;
import static com.elsaza.charging.mvp.ui.activity.MapStationsTest.openMapAt;
import static com.elsaza.charging.mvp.ui.activity.MapStationsTest.text;
import static com.elsaza.charging.mvp.ui.activity.ScanToBorrowTest.loginWithCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elsaza.charging.R;
import com.elsaza.charging.TestSupport;
import com.elsaza.charging.mvp.model.api.ServiceFactory;
import com.elsaza.charging.mvp.model.entity.BatteryReq;
import com.elsaza.charging.mvp.model.entity.Invoice;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import api.InvoiceService;
import model.ModelImpl;
import websocket.WebSocketService;

/** The map's socket: an order completed on the server (borrowed before or by a scan), and a session the server ended. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapSocketTest {

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /** A map screen left open by an earlier test keeps the socket; it is closed as that screen's end would. */
    @Before
    public void noSocketLeftOpen() {
        // The singleton outlives a single test, so its URI is first reset to this sandbox's
        // server.
        WebSocketService.setUri(TestSupport.server().getSocketUrl());
        WebSocketService.getInstance().setToken("");
        WebSocketService.getInstance().close();
        // Closing is not immediate, so the looper is pumped until the socket reports that it is
        // closed.
        TestSupport.waitUntil("the socket closed", () -> !WebSocketService.getInstance().isOpen());
    }

    @After
    public void closeMaps() {
        MapStationsTest.closeOpenedMaps();
    }

    @Test
    public void aCompletedOrderIsPushedAndTheBoardMakesWayForTheOrderDetail() {
        // The order is borrowed through the API before the map opens, so the map finds it when it
        // loads.
        String token = loginWithCard("4155559021");
        Invoice order = ServiceFactory.create(InvoiceService.class)
                .hireBattery(token, new BatteryReq("SF0001")).blockingFirst().getInvoice();
        HomeMapActivity home = openMapAt(LAT, LNG);
        TestSupport.waitUntil("the order board", () -> home.findViewById(R.id.battery_state_board).getVisibility() == View.VISIBLE);
        assertEquals(order.getOrder_id(), text(home, R.id.battery_order_no_value));
        // One row of location and help buttons: the board's.
        assertTrue(home.findViewById(R.id.used_user_location).isShown());
        assertFalse(home.findViewById(R.id.user_location).isShown());
        // The completion is pushed only over a logged-in socket, so the event waits for the login.
        awaitSocket("4155559021");

        TestSupport.server().completeOrder("4155559021");

        TestSupport.waitUntil("the board cleared", () -> home.findViewById(R.id.battery_state_board).getVisibility() == View.GONE);
        TestSupport.waitUntil("the order detail", () -> shadowOf(home).peekNextStartedActivity() != null);
        // The scan button is back once the board has cleared.
        assertEquals(View.VISIBLE, home.findViewById(R.id.battery_scan).getVisibility());
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order arrives as the bundle_main extra.
        Invoice completed = detail.getParcelableExtra("bundle_main");
        assertEquals(order.getOrder_id(), completed.getOrder_id());
        // The billing stand-in declines, so the completed order is left to pay.
        assertEquals(Invoice.PAYMENT, completed.getStatus());
    }

    @Test
    public void anOrderBorrowedByScanningIsTheOneWhoseDetailOpensWhenItCompletes() throws Exception {
        String token = loginWithCard("4155559023");
        HomeMapActivity home = openMapAt(LAT, LNG);
        awaitSocket("4155559023");
        // The order is borrowed by scanning on the map; processInvoice then reads the session's
        // current order.
        ScanToBorrowTest.scan(home, R.id.battery_scan, "https://qr.scan-host.example/SF0001");
        Invoice order = ServiceFactory.create(InvoiceService.class).processInvoice(token).blockingFirst().getInvoice();
        // Screens started by the scan are dropped, so the next one seen is the detail.
        shadowOf(home).clearNextStartedActivities();

        TestSupport.server().completeOrder("4155559023");

        TestSupport.waitUntil("the order detail", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.getOrder_id(), ((Invoice) detail.getParcelableExtra("bundle_main")).getOrder_id());
    }

    @Test
    public void theServerEndingTheSessionLogsTheUserOut() {
        TestSupport.login("4155559022");
        HomeMapActivity home = openMapAt(LAT, LNG);
        awaitSocket("4155559022");

        // Revoking the token makes the server end the session over the socket.
        TestSupport.server().revokeToken("4155559022");

        TestSupport.waitUntil("the login screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The map closes and the stored token is emptied.
        assertTrue(home.isFinishing());
        assertEquals("", new ModelImpl().getToken());
    }

    private static void awaitSocket(String tel) {
        TestSupport.waitUntil("the socket logged in", () -> TestSupport.server().socketLoggedIn(tel));
    }
}

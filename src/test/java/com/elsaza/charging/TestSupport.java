package com.elsaza.charging;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsaza.charging.mvp.model.api.ServiceFactory;
import com.elsaza.charging.mvp.model.entity.PhoneCode;

import java.util.function.BooleanSupplier;

import api.LoginApi;
import model.Model;
import model.ModelImpl;
import standin.server.StandInServer;

/**
 * What the screen tests share: one stand-in server for the whole run, with the app pointed at it
 * (call {@link #server()} from a @BeforeClass, before the Application starts), a wait that runs
 * the main looper, and a login through the app's own API and session store.
 */
public final class TestSupport {

    /**
     * Created on the first server call and reused by every later call in the same sandbox.
     */
    private static StandInServer server;

    private TestSupport() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer();
                server.start(0, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox (e.g. native graphics) holds its own server: point the app at this one.
        System.setProperty("charging.api.url", server.getApiUrl());
        System.setProperty("charging.socket.url", server.getSocketUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline counts real time, because the awaited work may run on threads other than
        // the main looper.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so it gets one last look even when
            // time has just run out.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // A short pause lets other threads deliver before the looper is idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs the phone in as the login screen does and keeps the session; returns the session. */
    public static Model login(String tel) {
        LoginApi api = ServiceFactory.create(LoginApi.class);
        api.sendSms("+1", tel).blockingFirst();
        PhoneCode answer = api.login("+1", tel, server().smsCode(tel), "android", "test-device").blockingFirst();
        Model session = new ModelImpl();
        session.setToken(answer.getToken());
        session.setPhone(tel);
        session.setFirstLaunch(false);
        session.setBindCard(answer.getBindCard());
        session.setDpExpireTime(answer.getDp_expiretime());
        session.setSubExpireTime(answer.getSub_expiretime());
        session.setAutoSub(answer.getAuto_sub());
        session.setReferralCode(answer.getReferralCode());
        return session;
    }
}

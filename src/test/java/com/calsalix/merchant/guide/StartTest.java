/*
 * Drives the app from its launcher through the splash screen to the login screen against a local
 * GuideServer that is started for each test and stopped after it, then checks that tapping SMS
 * login with an empty phone field only shows a prompt and sends nothing to the server.
 */
package com.calsalix.merchant.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calsalix.merchant.guide.server.GuideServer;
import com.calsalix.merchant.guide.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's start: launcher → splash → (no stored token) login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private GuideServer server;

    @Before
    public void setUp() {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutTokenTheSplashLeadsToLoginWhichAsksForThePhone() {
        Screens.launcher();
        Screens.idleFor(2900);
        // After 2.9 s of simulated time the splash has started nothing yet, so follow returns
        // null; 0.2 s later the login screen is up, which pins the splash delay between those two
        // marks.
        assertEquals(null, Screens.follow());
        Screens.idleFor(200);
        Activity login = Screens.follow();
        assertTrue(login instanceof LoginActivity);
        assertTrue(Screens.texts(login).contains("登录"));

        // The request count taken before the tap lets the last assertion prove that the
        // empty-phone check runs without a server call.
        int before = server.requestCount();
        login.findViewById(R.id.sms_login).performClick();
        Screens.idle();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount());
    }
}

/*
 * Covers the first-run flow from the launchers to the main screen; each test builds an activity
 * with Robolectric and reads the intents, toasts, dialogs and stored UserIdentity state it leaves.
 * Consent lives in UserIdentity: the legal-information status read by SplashActivity and the
 * authorization info, with its last agreement time, read by MainActivity. The launchers delay
 * their routing, so tests move the main looper clock through idle() before looking for the next
 * activity. Storage is granted before every test, and the refusal test denies it again afterwards.
 */
package com.melnevel.globalapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.RealTabHost;
import com.melnevel.globalapp.activity.LoginActivity;
import com.melnevel.globalapp.activity.PermissionInstructionsActivity;
import com.melnevel.globalapp.activity.SplashScreenActivity;
import com.melnevel.globalapp.activity.v3.SplashActivity;
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.igs620.bean.AuthorizationInfo;
import com.melnevel.globalapp.main.MainActivity;
import com.melnevel.globalapp.service.UartService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The launch: consent gate, permission explanation, the older splash, and the main screen's 90-day re-consent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class LaunchAndConsentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final UserIdentity identity = new UserIdentity(app);

    @Before
    public void grantStorage() {
        // Without storage the splash requests it and a refusal closes it, as
        // refusingStorageClosesTheSplash shows; granting it first lets the other tests reach
        // routing.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by the given time, running the delayed messages that
        // fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void signedInUserWithAcceptedTermsGoesStraightToMain() throws Exception {
        Accounts.signIn(app, RegisterAndLoginTest.newAccount(), "secret1");
        // With the terms already accepted the splash shows no consent gate and routes by itself.
        identity.setLegalInformationStatus(UserIdentity.STATUS_AGREE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Routing waits 1500 ms, so nothing is started until the clock has moved that far.
        idle(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void termsLinksOpenThePolicyPageAndThePermissionExplanation_disagreeKeepsTheGate() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without accepted terms the consent dialog opens at once; it is found by its agree
        // button.
        Dialog terms = Accounts.dialogWith(R.id.btn_agree);
        terms.findViewById(R.id.tv_privacy_statements).performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        // The intent the link started is fed to a fresh WebFrameActivitySimple, whose first
        // WebView's last loaded URL is then checked.
        WebFrameActivitySimple web = Robolectric.buildActivity(WebFrameActivitySimple.class, page).setup().get();
        assertEquals(Constants.APIHOST + "/home/Policies", shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());

        terms.findViewById(R.id.tv_collection_of_psi).performClick();
        Intent why = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionInstructionsActivity.class.getName(), why.getComponent().getClassName());
        PermissionInstructionsActivity instructions = Robolectric.buildActivity(PermissionInstructionsActivity.class, why).setup().get();
        // The explanation text must mention Bluetooth.
        assertTrue(((android.widget.TextView) instructions.findViewById(R.id.tv_permission_instructions)).getText().toString().contains("Bluetooth"));
        instructions.findViewById(R.id.iv_back).performClick();
        assertTrue(instructions.isFinishing());

        terms.findViewById(R.id.btn_disagree).performClick();
        assertFalse(terms.isShowing());
        // Disagreeing is stored, yet the splash content stays on screen.
        assertEquals(UserIdentity.STATUS_DISAGREE, identity.getLegalInformationStatus());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_content).getVisibility());
        splash.findViewById(R.id.btn_register).performClick(); // the gate comes back, no screen opens
        assertNotNull(Accounts.dialogWith(R.id.btn_agree));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void refusingStorageClosesTheSplash() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The permissions the splash asked for are read back so the answer matches that exact
        // request, with code 100 and one denial for each of the two.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        splash.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.warn_enable_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    private static WebView findWebView(View v) {
        // Depth-first search that returns the first WebView met, or null when the tree holds none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void olderSplashStartsTheUartServiceAndRoutesToLogin() {
        // The older splash asks for location rather than storage, so location is granted as well.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Started services are recorded on the application, so the UART service start is read from
        // there.
        assertEquals(UartService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // This splash routes after a longer delay; 2200 ms of clock is enough to pass it.
        idle(2200);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dismissingThePermissionDialogClosesTheOlderSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.onRequestPermissionsResult(100, new String[0], new int[0]); // the system's answer to a dismissed dialog
        // An empty result counts as a refusal: the GPS warning toast is shown and the splash
        // closes.
        assertEquals(app.getString(R.string.warn_enable_gps_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainAsksAgainWhenConsentIsAbsentOrOlderThan90Days() throws Exception {
        Accounts.signIn(app, RegisterAndLoginTest.newAccount(), "secret1");
        Accounts.deviceService();
        // The first build has no consent stored, so the prompt must appear.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog prompt = Accounts.dialogWith(R.id.tv_content);
        prompt.findViewById(R.id.btn_agree).performClick();
        assertFalse(prompt.isShowing());
        // Agreeing records the time, which must lie within the last 60 000 ms, one minute.
        assertTrue(System.currentTimeMillis() - identity.getAuthorizationInfo().getLastAuthorizationDate() < 60_000);

        // Building MainActivity again right after agreeing must not prompt.
        Robolectric.buildActivity(MainActivity.class).setup(); // agreed just now: no prompt
        assertNull(Accounts.dialogWith(R.id.tv_content));

        // 91L keeps the arithmetic in long: 91 × 24 × 3600 × 1000 = 7 862 400 000 ms, beyond an
        // int's 2 147 483 647, and one day past the 90-day limit.
        identity.setAuthorizationInfo(new AuthorizationInfo(true, System.currentTimeMillis() - 91L * 24 * 3600 * 1000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.dialogWith(R.id.tv_content).findViewById(R.id.btn_disagree).performClick();
        assertEquals(0, identity.getUserId()); // declining logs off and relaunches
        RegisterAndLoginTest.nextStarted(main, SplashActivity.class);
    }
}

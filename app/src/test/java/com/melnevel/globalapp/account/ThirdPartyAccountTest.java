/*
 * Checks that cancelled third-party sign-ins on the login screen leave the user signed out. It
 * also checks that an account made through a third-party sign-in can be finished with a phone, a
 * code and a password. It uses RegisterAndLoginTest's cloud, type and nextStarted helpers along
 * with the Accounts helpers. Signed-in state is read through UserIdentity on the test application,
 * and a numeric user id of 0 is taken to mean signed out.
 */
package com.melnevel.globalapp.account;

import static com.melnevel.globalapp.account.RegisterAndLoginTest.cloud;
import static com.melnevel.globalapp.account.RegisterAndLoginTest.nextStarted;
import static com.melnevel.globalapp.account.RegisterAndLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.BindAccountActivity;
import com.melnevel.globalapp.activity.LoginActivity;
import com.melnevel.globalapp.activity.h5.LoginWithStravaBrowserActivity;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import me.xuzhi.webframemodule.WebFrameActivity;

/** Signing in with QQ, Weibo or Strava (each answers as cancelled here), and finishing a third-party account. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyAccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cancelledQqWeiboAndStravaSignInsLeaveTheUserSignedOutOnLogin() {
        Accounts.deviceService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.imgQQLogin).performClick();
        // Idling the main looper runs anything the QQ click posted before the test checks that
        // nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.imgSinaLogin).performClick();
        // Weibo opens a web frame for a result under the login screen's request code; answering
        // RESULT_CANCELED with no data is the cancelled path.
        ShadowActivity.IntentForResult weibo = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(WebFrameActivity.class.getName(), weibo.intent.getComponent().getClassName());
        assertEquals(LoginActivity.REQUEST_CODE_WEIBO_LOGIN, weibo.requestCode);
        shadowOf(login).receiveResult(weibo.intent, Activity.RESULT_CANCELED, null);

        login.findViewById(R.id.ll_strava_login).performClick();
        // Strava opens its own browser screen. Pressing back finishes that screen without signing
        // anyone in.
        Intent stravaIntent = nextStarted(login, LoginWithStravaBrowserActivity.class);
        LoginWithStravaBrowserActivity strava = Robolectric.buildActivity(LoginWithStravaBrowserActivity.class, stravaIntent).setup().get();
        strava.onBackPressed();
        assertTrue(strava.isFinishing());

        // After all three cancellations, the login screen is still open, nothing else was started
        // and no user id was stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(0, new UserIdentity(app).getUserId());
    }

    @Test
    public void thirdPartyAccountAddsPhoneCodeAndPasswordThenReachesMain() throws Exception {
        // A fresh openid makes the server create a new member. Its encrypted memberid is stored
        // the way the QQ sign-in stores it, so the bind screen acts for that member.
        String member = JsonParser.parseString(cloud("v2/member/qqlogin?openid=qq" + System.nanoTime()))
                .getAsJsonObject().get("memberid").getAsString();
        new UserIdentity(app).setUserIdEncrypted(member); // as the QQ sign-in keeps it
        Accounts.deviceService();
        String phone = RegisterAndLoginTest.newAccount();
        BindAccountActivity screen = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        View submit = screen.findViewById(R.id.btn_submit);
        // Submit stays disabled until the fields are filled.
        assertFalse(submit.isEnabled());
        type(screen, R.id.et_phone, phone);
        assertEquals(app.getString(R.string.verification_code_sent), Accounts.tap(screen.findViewById(R.id.btn_get_verification_code)));
        type(screen, R.id.et_verification_code, cloud("test/code?key=" + phone));
        type(screen, R.id.et_password, "secret1");
        type(screen, R.id.et_confirm_password, "secret2");
        // Passwords that do not match are refused with the code-or-password message even when the
        // code is right.
        assertEquals(app.getString(R.string.code_error_or_passwords_entered_twice_are_inconsistent), Accounts.tap(submit));
        type(screen, R.id.et_confirm_password, "secret1");
        submit.performClick();
        nextStarted(screen, MainActivity.class);
        // The encrypted id keeps the stored value and a numeric id above 0 is set, so the account
        // is now complete and its phone logs in.
        assertEquals(member, new UserIdentity(app).getUserIdEncrypted());
        assertTrue(new UserIdentity(app).getUserId() > 0);
        assertTrue(Accounts.logsIn(phone, "secret1"));
    }
}

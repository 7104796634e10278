package com.melnevel.globalapp.account;

import static com.melnevel.globalapp.account.RegisterAndLoginTest.cloud;
import static com.melnevel.globalapp.account.RegisterAndLoginTest.nextStarted;
import static com.melnevel.globalapp.account.RegisterAndLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.LogoutActivity;
import com.melnevel.globalapp.activity.v3.AccountAndSecurityActivity;
import com.melnevel.globalapp.activity.v3.CnAccountBindingActivity;
import com.melnevel.globalapp.activity.v3.SplashActivity;
import com.melnevel.globalapp.activity.v3.V3UpdatePasswordActivity;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.core.UserInformation;
import com.melnevel.globalapp.more.setting.SettingActivity;
import com.melnevel.stubdevice.FakeBikeComputer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account menu, bound accounts, closing the account and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final UserIdentity identity = new UserIdentity(app);

    @Test
    public void accountMenuOpensBindingAndPasswordScreensAndHidesClosingInTheCnBuild() throws Exception {
        // Sign-in comes before the screen is built so the stored identity is already in place when
        // its lifecycle runs.
        Accounts.signIn(app, RegisterAndLoginTest.newAccount(), "secret1");
        AccountAndSecurityActivity menu = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        // The close-account row is expected hidden in this build, which the test name ties to the
        // CN variant.
        assertEquals(View.GONE, menu.findViewById(R.id.rl_logout).getVisibility());
        menu.findViewById(R.id.rl_bind_accounts).performClick();
        // Each tap should queue one intent; getNextStartedActivity pops it, so the next check sees
        // only the password screen's intent.
        assertEquals(CnAccountBindingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.rl_modify_password).performClick();
        assertEquals(V3UpdatePasswordActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boundEmailIsAddedWithAPasswordRefusedWhenTakenAndUnbound() throws Exception {
        String taken = "taken" + System.nanoTime() + "@example.com", email = "bind" + System.nanoTime() + "@example.com";
        Accounts.register(taken, "secret1");
        UserInformation me = Accounts.signIn(app, RegisterAndLoginTest.newAccount(), "secret1");
        CnAccountBindingActivity screen = Robolectric.buildActivity(CnAccountBindingActivity.class).setup().get();
        View email_form = screen.findViewById(R.id.ll_email_content), confirm = screen.findViewById(R.id.btn_confirm_bind);
        // The email form is waited for rather than asserted at once, since it becomes visible only
        // after the screen has loaded the account info.
        FakeBikeComputer.runUntil("account info", () -> email_form.getVisibility() == View.VISIBLE);
        // Tapping with every field empty must be refused with the fill-in message.
        assertEquals(app.getString(R.string.please_fill_in_the_account_information), Accounts.tap(confirm));
        type(screen, R.id.et_account, taken);
        type(screen, R.id.et_password, "mailpw1");
        type(screen, R.id.et_confirm_password, "mailpw1");
        // All three fields are filled, so the refusal here comes from the address already
        // belonging to another account.
        assertEquals(app.getString(R.string.the_mailbox_has_been_bound_to_another_account), Accounts.tap(confirm));
        type(screen, R.id.et_account, email);
        // Only the address changes; the password fields keep their earlier values.
        assertEquals(app.getString(R.string.binding_success), Accounts.tap(confirm));
        assertEquals(View.GONE, email_form.getVisibility());
        // The bound address now logs in with the password set while binding, not with the
        // account's own password.
        assertTrue(Accounts.logsIn(email, "mailpw1"));

        assertEquals(app.getString(R.string.untied_successfully), Accounts.tap(screen.findViewById(R.id.btn_unbind_email)));
        assertEquals(View.VISIBLE, email_form.getVisibility());
        assertTrue(cloud("v2/member/GetAccountInfo?memberid=" + Uri.encode(me.getMemberId())).contains("\"Email\":0"));
    }

    @Test
    public void closingTheAccountRefusesAWrongPasswordThenDeletesItAndSignsOut() throws Exception {
        String account = RegisterAndLoginTest.newAccount();
        Accounts.signIn(app, account, "secret1");
        // Sets the device service the app binds at start before the screen is built.
        Accounts.deviceService();
        LogoutActivity screen = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        screen.findViewById(R.id.rl_logout).performClick();
        // The first confirmation is found by its button id among the shown dialogs; only after it
        // is accepted does the password step fragment appear.
        Accounts.dialogWith(R.id.btn_sure).findViewById(R.id.btn_sure).performClick();
        FakeBikeComputer.runUntil("confirm step", () -> screen.getSupportFragmentManager().findFragmentByTag("ConfirmLogoutFragment") != null);
        View step = screen.getSupportFragmentManager().findFragmentByTag("ConfirmLogoutFragment").getView();
        View close = step.findViewById(R.id.btn_confirm_logout);
        // The close button stays disabled while the password field is empty.
        assertFalse(close.isEnabled());
        ((android.widget.EditText) step.findViewById(R.id.et_password)).setText("wrong12");
        assertEquals(app.getString(R.string.invalid_password), Accounts.tap(close));
        // A refused attempt must leave the account and its password intact.
        assertTrue(Accounts.logsIn(account, "secret1"));
        ((android.widget.EditText) step.findViewById(R.id.et_password)).setText("secret1");
        assertEquals(app.getString(R.string.logged_out), Accounts.tap(close));
        // A user id of 0 means the stored identity was cleared.
        assertEquals(0, identity.getUserId());
        nextStarted(screen, SplashActivity.class);
        // The account no longer logs in, so it was removed on the server and not only signed out
        // locally.
        assertFalse(Accounts.logsIn(account, "secret1"));
    }

    @Test
    public void loggingOutAfterConfirmingClearsTheIdentityAndRelaunches() throws Exception {
        Accounts.signIn(app, RegisterAndLoginTest.newAccount(), "secret1");
        Accounts.deviceService();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rowLogout).performClick();
        // The cast relies on the settings screen showing the AppCompat AlertDialog.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the one that confirms logging out here, as the assertions below
        // depend on.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the click posted before the identity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, identity.getUserId());
        nextStarted(settings, SplashActivity.class);
        assertTrue(settings.isFinishing());
    }
}

package com.melnevel.globalapp.account;

import static com.melnevel.globalapp.account.RegisterAndLoginTest.cloud;
import static com.melnevel.globalapp.account.RegisterAndLoginTest.nextStarted;
import static com.melnevel.globalapp.account.RegisterAndLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.RecoveryPasswordActivity;
import com.melnevel.globalapp.activity.ResetPasswordActivity;
import com.melnevel.globalapp.activity.RetrievePasswordActivity;
import com.melnevel.globalapp.activity.v3.V3UpdatePasswordActivity;
import com.melnevel.globalapp.main.MainActivity;
import com.melnevel.stubdevice.FakeBikeComputer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Forgotten password (the three-step screen and the older pair) and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The view of the step the retrieval screen shows under this tag, once it is there. */
    private static View step(RetrievePasswordActivity screen, String tag) {
        // Both the fragment and its view are required: a fragment can be found by tag before its
        // view is created, and the view is what callers search.
        FakeBikeComputer.runUntil(tag, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Fills an EditText inside a step's view; the id must name an EditText there or the cast
     * fails.
     */
    private static void typeIn(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    @Test
    public void forgottenPasswordIsResetByCodeInThreeStepsAndTheNewOneLogsIn() throws Exception {
        String account = RegisterAndLoginTest.newAccount();
        // The account is registered but not signed in, as a user who forgot the password would be.
        Accounts.register(account, "secret1");
        // Sets the device service the app binds at start before the screen is built.
        Accounts.deviceService();
        RetrievePasswordActivity screen = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        type(screen, R.id.et_email_or_phone_num, account);
        assertEquals(app.getString(R.string.verification_code_sent), Accounts.tap(screen.findViewById(R.id.btn_next)));
        View verify = step(screen, "RetrievePasswordVerifyCodeFragment");
        typeIn(verify, R.id.et_verification_code, cloud("test/code?key=" + account));
        assertEquals(app.getString(R.string.verified), Accounts.tap(verify.findViewById(R.id.btn_next)));
        View reset = step(screen, "RetrievePasswordResetFragment");
        typeIn(reset, R.id.et_new_password, "newpass1");
        typeIn(reset, R.id.et_confirm_password, "newpass1");
        // The reset gives no toast to wait for; it is judged by the screen starting MainActivity
        // and by the logins below.
        reset.findViewById(R.id.btn_confirm_change).performClick();
        nextStarted(screen, MainActivity.class);
        assertTrue(Accounts.logsIn(account, "newpass1"));
        // The old password must stop working, so the reset replaced it.
        assertFalse(Accounts.logsIn(account, "secret1"));
    }

    @Test
    public void retrievalRefusesAnUnknownAccountAWrongCodeAndMismatchedPasswords() throws Exception {
        String account = RegisterAndLoginTest.newAccount();
        Accounts.register(account, "secret1");
        Accounts.deviceService();
        RetrievePasswordActivity screen = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        View next = screen.findViewById(R.id.btn_next);
        // Next stays disabled until an account is typed.
        assertFalse(next.isEnabled());
        // A freshly made name that was never registered.
        type(screen, R.id.et_email_or_phone_num, RegisterAndLoginTest.newAccount());
        assertEquals(app.getString(R.string.The_email_mobile_phone_number_you_entered_does_not_exist), Accounts.tap(next));
        type(screen, R.id.et_email_or_phone_num, account);
        // The toast is not checked here; tap is used only to wait until the screen has answered.
        Accounts.tap(next);
        View verify = step(screen, "RetrievePasswordVerifyCodeFragment");
        String code = cloud("test/code?key=" + account);
        // wrongCode gives 000000, or 111111 when the issued code is 000000, so it never matches.
        typeIn(verify, R.id.et_verification_code, Accounts.wrongCode(code));
        assertEquals(app.getString(R.string.invalid_captcha_pls_re_enter), Accounts.tap(verify.findViewById(R.id.btn_next)));
        typeIn(verify, R.id.et_verification_code, code);
        Accounts.tap(verify.findViewById(R.id.btn_next));
        View reset = step(screen, "RetrievePasswordResetFragment");
        typeIn(reset, R.id.et_new_password, "newpass1");
        typeIn(reset, R.id.et_confirm_password, "newpass2");
        // The two new passwords differ, so the reset is refused with the mismatch message.
        assertEquals(app.getString(R.string.inconsistent_entry_password), Accounts.tap(reset.findViewById(R.id.btn_confirm_change)));
        // The refusals leave the original password working.
        assertTrue(Accounts.logsIn(account, "secret1"));
    }

    @Test
    public void olderRecoveryScreensResetTheMailAccountsPassword() throws Exception {
        String email = "recover" + System.nanoTime() + "@example.com";
        Accounts.register(email, "secret1");
        RecoveryPasswordActivity recovery = Robolectric.buildActivity(RecoveryPasswordActivity.class).setup().get();
        type(recovery, R.id.edt_mail_recovery_password, email);
        recovery.findViewById(R.id.btn_getverifycode_recovery_password).performClick();
        String sent = app.getString(R.string.verification_code_sent);
        FakeBikeComputer.runUntil("code sent", () -> org.robolectric.shadows.ShadowToast.showedToast(sent));
        String code = cloud("test/code?key=" + email);
        View next = recovery.findViewById(R.id.btn_next_recovery_password);
        type(recovery, R.id.edt_verifycode_recovery_password, Accounts.wrongCode(code));
        assertEquals(app.getString(R.string.verification_code_error), Accounts.tap(next));
        type(recovery, R.id.edt_verifycode_recovery_password, code);
        next.performClick();
        // The reset screen is built from the intent the recovery screen started, so it gets
        // whatever that intent carries.
        Intent resetIntent = nextStarted(recovery, ResetPasswordActivity.class);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, resetIntent).setup().get();
        type(reset, R.id.edt_pwd_new1_reset_password, "newpass1");
        type(reset, R.id.edt_pwd_new2_reset_password, "newpass1");
        assertEquals(app.getString(R.string.reset_success_please_log_in_again), Accounts.tap(reset.findViewById(R.id.btn_ok_pwd_reset_password)));
        assertTrue(Accounts.logsIn(email, "newpass1"));
    }

    @Test
    public void leavingTheOlderRecoveryScreenDuringTheCountdownStopsIt() {
        // The controller is kept so the activity can be taken through pause, stop and destroy
        // later.
        ActivityController<RecoveryPasswordActivity> controller = Robolectric.buildActivity(RecoveryPasswordActivity.class).setup();
        type(controller.get(), R.id.edt_mail_recovery_password, "leave" + System.nanoTime() + "@example.com");
        Button counter = controller.get().findViewById(R.id.btn_getverifycode_recovery_password);
        // The tap starts the code countdown shown on this button; two seconds are let pass so the
        // text is mid-count.
        counter.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.pause().stop().destroy();
        String left = counter.getText().toString();
        // Three more seconds pass after destroy; the text must stay as it was, showing the
        // countdown no longer updates the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, counter.getText().toString());
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndThenTheNewOneLogsIn() throws Exception {
        String account = RegisterAndLoginTest.newAccount();
        Accounts.signIn(app, account, "secret1");
        V3UpdatePasswordActivity screen = Robolectric.buildActivity(V3UpdatePasswordActivity.class).setup().get();
        View change = screen.findViewById(R.id.btn_pwd_update_password);
        // With every field empty, the first refusal asks for the old password.
        assertEquals(app.getString(R.string.please_enter_the_old_password), Accounts.tap(change));
        type(screen, R.id.edt_pwd_old_update_password, "wrong1");
        type(screen, R.id.edt_pwd_new_update_password, "newpass1");
        type(screen, R.id.edt_pwd_new2_update_password, "newpass2");
        // While the new passwords differ, the wrong old password is not yet reported, so the
        // mismatch check comes first.
        assertEquals(app.getString(R.string.inconsistent_entry_password), Accounts.tap(change));
        type(screen, R.id.edt_pwd_new2_update_password, "newpass1");
        // Once the new passwords match, the wrong old one is refused.
        assertEquals(app.getString(R.string.invalid_old_password), Accounts.tap(change));
        type(screen, R.id.edt_pwd_old_update_password, "secret1");
        assertEquals(app.getString(R.string.password_reset_complete), Accounts.tap(change));
        // Success closes the screen.
        assertTrue(screen.isFinishing());
        assertTrue(Accounts.logsIn(account, "newpass1"));
    }
}

/*
 * Drives the account screens under Robolectric against a local test server whose port comes from
 * the cloud.port system property. The static helpers work together and ThirdPartyAccountTest
 * imports some of them. cloud reads values such as a sent verification code straight from that
 * server. type fills a field, and nextStarted waits for a started intent and returns it. register
 * and login walk an account through the real screens. Each test makes its own account with
 * newAccount, so no test relies on another's state on the server.
 */
package com.melnevel.globalapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.melnevel.globalapp.BuildConfig;
import com.melnevel.globalapp.MelnevelApp;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.service.IGPDeviceService;
import com.melnevel.globalapp.activity.BindPhoneNumberActivity;
import com.melnevel.globalapp.activity.LoginActivity;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.activity.RegisterActivity;
import com.melnevel.globalapp.core.ApiService;
import com.melnevel.globalapp.igs620.activity.UserInfoActivity;
import com.melnevel.globalapp.main.MainActivity;
import com.melnevel.stubdevice.FakeBikeComputer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.melnevel.globalapp.RealTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Account jobs: register with the code, then log in → Main with its three tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class RegisterAndLoginTest {

    static String cloud(String pathAndQuery) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + System.getProperty("cloud.port") + "/" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    // setText runs the field's text watchers as typing would, so a button's enabled state can be
    // checked right after this call.
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the screen to start the given activity and returns its intent. */
    static Intent nextStarted(Activity a, Class<?> target) {
        // A one-slot array is used because the lambda can only capture an effectively final local;
        // it carries the match out of the wait.
        Intent[] found = new Intent[1];
        FakeBikeComputer.runUntil(target.getSimpleName() + " started", () -> {
            // Each check drains every intent started so far, dropping the ones that do not match;
            // if several match, the last one wins. A drained intent cannot be read again later.
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (target.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A new account of the build's flavor: a phone number (cn) or an email address. */
    static String newAccount() {
        // Folds nanoTime into 0..999999999, adds 10^9 to get ten digits and drops the leading 1,
        // leaving nine zero-padded digits: a remainder of 42 gives 1000000042, then 000000042.
        String n = String.valueOf(System.nanoTime() % 1_000_000_000L + 1_000_000_000L).substring(1);
        return BuildConfig.FLAVOR.equals("cn") ? "13" + n : "reg" + n + "@example.com";
    }

    // Asks for a code and waits for the sent toast, then reads that code from the server by
    // account. It types the password twice, submits, and waits for the user-info screen that
    // follows a successful registration.
    static void register(String account, String password) throws Exception {
        // the device service the app binds at start (its connection keeps the service's instance)
        MelnevelApp.Companion.setIgpDeviceService(Robolectric.buildService(IGPDeviceService.class).create().bind().get());
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The account field differs by flavor: the phone field for cn, otherwise the email field
        // from the other R class.
        type(reg, BuildConfig.FLAVOR.equals("cn") ? R.id.et_phone : com.melnevel.igpsportandroid.R.id.et_email, account);
        reg.findViewById(R.id.btn_get_verification_code).performClick();
        String sent = reg.getString(R.string.verification_code_sent);
        // The server has a code to hand out only after it sends one, so the wait on the toast must
        // come before cloud reads the code.
        FakeBikeComputer.runUntil("code sent", () -> ShadowToast.showedToast(sent));
        type(reg, R.id.et_verification_code, cloud("test/code?key=" + account));
        type(reg, com.melnevel.igpsportandroid.R.id.et_password, password);
        type(reg, R.id.et_confirm_password, password);
        reg.findViewById(com.melnevel.igpsportandroid.R.id.btn_register).performClick();
        nextStarted(reg, UserInfoActivity.class);
    }

    // Types a phone number or an email into the same field and taps login without waiting, so the
    // caller chooses which next screen to wait for through nextStarted.
    static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, com.melnevel.igpsportandroid.R.id.et_email, account);
        type(login, com.melnevel.igpsportandroid.R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void registeredUserLogsInAndReachesMainWithThreeTabs() throws Exception {
        String account = newAccount();
        register(account, "secret1");
        // Main is built from the intent that login started, so it opens with whatever extras login
        // passed.
        Intent main = nextStarted(login(account, "secret1"), MainActivity.class);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabWidget tabs = ((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget();
        assertEquals(3, tabs.getTabCount());
        // Each tab's label comes from its R.id.textview view, and the labels must appear in this
        // order.
        String[] names = {"Status", "Calendar", "More"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.textview)).getText().toString());
        }
    }

    @Test
    public void loginKeepsThePasswordOutOfTheRequestUrl() {
        // Retrofit's request() builds the request without sending it, so this only checks that the
        // password appears nowhere in the URL.
        assertFalse(ApiService.Companion.create(10).login("reg@example.com", "secret1").request().url().toString().contains("secret1"));
    }

    @Test
    public void loginNeedsBothFieldsAndRefusesAWrongPasswordThenSuggestsRetrieval() throws Exception {
        String account = newAccount();
        Accounts.register(account, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.btn_login);
        // The button starts disabled, and a five-character password keeps it that way. Six
        // characters enable it, even when the password is wrong.
        assertFalse(button.isEnabled());
        type(login, com.melnevel.igpsportandroid.R.id.et_email, account);
        type(login, com.melnevel.igpsportandroid.R.id.et_password, "12345");
        assertFalse(button.isEnabled());
        type(login, com.melnevel.igpsportandroid.R.id.et_password, "wrong1");
        assertTrue(button.isEnabled());
        // Four wrong attempts each give the wrong-password message and the fifth gives the
        // retrieval hint. The stored user id stays 0 and no screen is started.
        for (int i = 0; i < 4; i++) assertEquals(login.getString(R.string.wrong_account_number_or_password), Accounts.tap(button));
        assertEquals(login.getString(R.string.if_you_forgotten_password_can_retrieve_your_password), Accounts.tap(button));
        assertEquals(0, new UserIdentity(login).getUserId());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerRefusesABadPhoneAUsedOneMismatchedPasswordsAWrongCodeAndALongPassword() throws Exception {
        Accounts.deviceService();
        String used = newAccount(), account = newAccount();
        Accounts.register(used, "secret1");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View getCode = reg.findViewById(R.id.btn_get_verification_code), submit = reg.findViewById(com.melnevel.igpsportandroid.R.id.btn_register);
        assertFalse(getCode.isEnabled() || submit.isEnabled());
        // An eleven-digit number that starts with 2 is refused before any code is sent.
        type(reg, R.id.et_phone, "23456789012");
        assertEquals(reg.getString(R.string.the_phone_number_is_incorrect_pls_re_enter), Accounts.tap(getCode));
        // An account registered a moment earlier in this test is reported as already used.
        type(reg, R.id.et_phone, used);
        assertEquals(reg.getString(R.string.phone_or_email_already_used), Accounts.tap(getCode));
        type(reg, R.id.et_phone, account);
        assertEquals(reg.getString(R.string.verification_code_sent), Accounts.tap(getCode));
        String code = cloud("test/code?key=" + account);
        type(reg, R.id.et_verification_code, code);
        // A five-character password keeps submit disabled; the cases after this one enable submit
        // but are refused on tap.
        type(reg, com.melnevel.igpsportandroid.R.id.et_password, "12345");
        type(reg, R.id.et_confirm_password, "12345");
        assertFalse(submit.isEnabled());
        type(reg, com.melnevel.igpsportandroid.R.id.et_password, "secret1");
        // A mismatch of secret1 against secret and a wrong code both give the same refusal
        // message.
        type(reg, R.id.et_confirm_password, "secret");
        assertTrue(submit.isEnabled());
        String refused = reg.getString(R.string.code_error_or_passwords_entered_twice_are_inconsistent);
        assertEquals(refused, Accounts.tap(submit));
        type(reg, R.id.et_confirm_password, "secret1");
        type(reg, R.id.et_verification_code, Accounts.wrongCode(code));
        assertEquals(refused, Accounts.tap(submit));
        type(reg, R.id.et_verification_code, code);
        // Thirteen characters are outside the 6 to 12 range that the message names.
        type(reg, com.melnevel.igpsportandroid.R.id.et_password, "secret1secret");
        type(reg, R.id.et_confirm_password, "secret1secret");
        assertEquals(reg.getString(R.string.password_effective_length_6_12_digits), Accounts.tap(submit));
        // Neither password logs in, which shows that none of the refused attempts created the
        // account.
        assertFalse(Accounts.logsIn(account, "secret1") || Accounts.logsIn(account, "secret1secret"));
    }

    @Test
    public void bindPhoneScreenSendsACodeBeforeTheDeviceServiceIsBound() {
        // The bind-phone screen must still send a code when no device service is set.
        MelnevelApp.Companion.setIgpDeviceService(null);
        BindPhoneNumberActivity screen = Robolectric.buildActivity(BindPhoneNumberActivity.class).setup().get();
        type(screen, R.id.et_phone, newAccount());
        assertEquals(screen.getString(R.string.verification_code_sent), Accounts.tap(screen.findViewById(R.id.btn_get_verification_code)));
    }

    @Test
    public void accountWithoutPhoneBindsOneByCodeAfterLoginAndReachesMain() throws Exception {
        // An email account with no phone. After login, the app routes to binding a phone instead
        // of to Main.
        String email = "nophone" + System.nanoTime() + "@example.com", phone = newAccount();
        Accounts.register(email, "secret1");
        Accounts.deviceService();
        Intent bind = nextStarted(login(email, "secret1"), BindPhoneNumberActivity.class);
        BindPhoneNumberActivity screen = Robolectric.buildActivity(BindPhoneNumberActivity.class, bind).setup().get();
        type(screen, R.id.et_phone, phone);
        assertEquals(screen.getString(R.string.verification_code_sent), Accounts.tap(screen.findViewById(R.id.btn_get_verification_code)));
        String code = cloud("test/code?key=" + phone);
        // A wrong code is refused with the register screen's message. The real code then binds the
        // phone and leads to Main.
        type(screen, R.id.et_verification_code, Accounts.wrongCode(code));
        View submit = screen.findViewById(R.id.btn_submit);
        assertEquals(screen.getString(R.string.code_error_or_passwords_entered_twice_are_inconsistent), Accounts.tap(submit));
        type(screen, R.id.et_verification_code, code);
        submit.performClick();
        nextStarted(screen, MainActivity.class);
        // The bound phone now logs in with the email account's password.
        assertTrue(Accounts.logsIn(phone, "secret1"));
    }
}

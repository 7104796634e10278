package com.melnevel.globalapp.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.melnevel.globalapp.BuildConfig;
import com.melnevel.globalapp.MelnevelApp;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.service.IGPDeviceService;
import com.melnevel.globalapp.activity.LoginActivity;
import com.melnevel.globalapp.activity.RegisterActivity;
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

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the screen to start the given activity and returns its intent. */
    static Intent nextStarted(Activity a, Class<?> target) {
        Intent[] found = new Intent[1];
        FakeBikeComputer.runUntil(target.getSimpleName() + " started", () -> {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (target.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A new account of the build's flavor: a phone number (cn) or an email address. */
    static String newAccount() {
        String n = String.valueOf(System.nanoTime() % 1_000_000_000L + 1_000_000_000L).substring(1);
        return BuildConfig.FLAVOR.equals("cn") ? "13" + n : "reg" + n + "@example.com";
    }

    static void register(String account, String password) throws Exception {
        // the device service the app binds at start (its connection keeps the service's instance)
        MelnevelApp.Companion.setIgpDeviceService(Robolectric.buildService(IGPDeviceService.class).create().bind().get());
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, BuildConfig.FLAVOR.equals("cn") ? R.id.et_phone : com.melnevel.igpsportandroid.R.id.et_email, account);
        reg.findViewById(R.id.btn_get_verification_code).performClick();
        String sent = reg.getString(R.string.verification_code_sent);
        FakeBikeComputer.runUntil("code sent", () -> ShadowToast.showedToast(sent));
        type(reg, R.id.et_verification_code, cloud("test/code?key=" + account));
        type(reg, com.melnevel.igpsportandroid.R.id.et_password, password);
        type(reg, R.id.et_confirm_password, password);
        reg.findViewById(com.melnevel.igpsportandroid.R.id.btn_register).performClick();
        nextStarted(reg, UserInfoActivity.class);
    }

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
        Intent main = nextStarted(login(account, "secret1"), MainActivity.class);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabWidget tabs = ((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget();
        assertEquals(3, tabs.getTabCount());
        String[] names = {"Status", "Calendar", "More"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.textview)).getText().toString());
        }
    }
}

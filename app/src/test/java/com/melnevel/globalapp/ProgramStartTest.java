/*
 * Runs the launcher, SplashActivity, under Robolectric with native graphics and checks the first
 * screen and the terms dialog it opens; launch() prepares both tests the same way. The first test
 * records the visible screen as text through the recursive dump() and as a PNG drawn from the
 * window's decor view. The second taps Login, agrees to the terms and drains the queue of started
 * activities until LoginActivity turns up.
 */
package com.melnevel.globalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melnevel.globalapp.activity.LoginActivity;
import com.melnevel.globalapp.activity.v3.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The start: MelnevelApp and the launcher, SplashActivity, under Robolectric against the cloud
 * stand-in (started for the run by CloudRun). Writes what the first screen shows to
 * target/start-screen.txt and target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

    private SplashActivity launch() {
        // Storage is granted before the activity exists so the splash does not stop at its
        // permission request; setup() then drives it through create, start and resume.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void launcherOpensWithItsLayoutAndShowsTheTerms() throws IOException {
        SplashActivity splash = launch();
        assertNotNull(splash.findViewById(R.id.btn_login));
        assertNotNull(splash.findViewById(com.melnevel.igpsportandroid.R.id.btn_register));
        // The terms dialog shows without any tap, so the latest dialog right after launch is
        // expected to be it.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms != null && terms.isShowing());
        File out = new File(System.getProperty("user.dir"), "target");
        out.mkdirs();
        try (PrintWriter w = new PrintWriter(new File(out, "start-screen.txt"), "UTF-8")) {
            w.println("== " + splash.getClass().getSimpleName());
            dump(splash.getWindow().getDecorView(), w);
            w.println("== dialog");
            dump(terms.getWindow().getDecorView(), w);
        }
        View root = splash.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so each side is held at 1 or more in
        // case the decor view has no size yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling white first gives the PNG an opaque background under any transparent parts of
        // the views.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream png = new FileOutputStream(new File(out, "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    @Test
    public void newUserAgreesToTheTermsAndReachesLogin() {
        SplashActivity splash = launch();
        splash.findViewById(R.id.btn_login).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.btn_agree).performClick();
        // Started intents queue up in order and each call pops the next one; null means the queue
        // is empty, and the loop then ends with a null that fails assertNotNull.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // the permission path routes first (after 1.5 s); the tap on Login is what opens Login
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void dump(View v, PrintWriter w) {
        // A view that is invisible or gone is skipped together with all its children, so the dump
        // lists only what is on screen.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews and views without text print nothing, but groups among them are still
        // walked into below.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            w.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), w);
        }
    }
}

/*
 * Drives IGPTimerButton through Robolectric's main looper to test its countdown. A button built
 * from attributes holding text, total time and tick interval is disabled and shows the remaining
 * seconds while counting. When the count ends it is enabled again and shows its default text. A
 * button built without attributes has no timer, so startCounter leaves it as it was.
 */
package com.melnevel.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IGPTimerButtonTest {

    /**
     * Attribute values are passed as strings, as layout XML supplies them.
     */
    private IGPTimerButton inflate(String text, String millis, String interval) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.defaultText, text)
                .addAttribute(R.attr.millisInFuture, millis)
                .addAttribute(R.attr.countDownInterval, interval)
                .build();
        return new IGPTimerButton(activity, attrs);
    }

    @Test
    public void countsDownDisabledThenShowsDefaultTextEnabled() {
        IGPTimerButton button = inflate("Get code", "60000", "1000");
        button.startCounter();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertFalse(button.isEnabled());
        assertTrue(button.isInCountdown);
        // After 600 ms of a 60000 ms count the label may still read 60S or already read 59S, so
        // both pass.
        assertTrue(button.getText().toString().matches("(60|59)S"));

        // 61 seconds runs past the 60-second total, so the finish step must have run.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertFalse(button.isInCountdown);
        assertEquals("Get code", button.getText().toString());
    }

    @Test
    public void buttonBuiltWithoutAttributesHasNoTimer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IGPTimerButton button = new IGPTimerButton(activity);
        button.setText("Send");
        button.startCounter();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("Send", button.getText().toString());
    }
}

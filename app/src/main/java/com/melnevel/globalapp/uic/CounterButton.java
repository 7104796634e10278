/*
 * Button that counts down before it can be used again. startCounter clears ready and starts a new
 * Looper with the shared callback. On each tick the callback subtracts the ticked value from
 * countSeconds and shows the time left. When that reaches zero or below, it stops the Looper,
 * re-enables the button, restores the "obtain" label and sets ready again. setCountSeconds has to
 * run first; with countSeconds still 0, the first tick ends the countdown.
 */
package com.melnevel.globalapp.uic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.core.Looper;

public class CounterButton extends AppCompatButton {
    private Looper looper;
    private int countSeconds;
    private Context mContext;
    private boolean ready = true;
    private Looper.LooperCallback callback = new Looper.LooperCallback() {

        @Override
        public void onTicked(int seconds) {
            // For example, countSeconds 60 and a tick value of 15 leave 45, shown as the
            // resend_after text, then 45, then the seconds text.
            int sec = getCountSeconds() - seconds;
            if (sec <= 0) {
                looper.stop();

                CounterButton.this.setEnabled(true);
                CounterButton.this.setText(getContext().getString(R.string.obtain));
                ready = true;
            }
            else {
                CounterButton.this.setText(getContext().getString(R.string.resend_after) + " " + String.valueOf(sec) + " " + getContext().getString(R.string.seconds));
            }
        }
    };

    public CounterButton(Context context) {
        super(context);
    }
    public CounterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public int getCountSeconds() {
        return countSeconds;
    }

    public void setCountSeconds(Context context, int countSeconds) {
        this.mContext = context;
        this.countSeconds = countSeconds;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a countdown that is still running so the Looper does not keep calling back into a
        // button that is off screen.
        if (looper != null && !ready) {
            looper.stop();
            ready = true;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Each call makes a new Looper and does not stop an existing one, so isReady should be checked
     * before calling this.
     */
    public void startCounter() {
        ready = false;
        looper = new Looper(callback);
        looper.start();
    }
}

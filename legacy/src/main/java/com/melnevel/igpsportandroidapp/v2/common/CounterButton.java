/*
 * Button that counts down after startCounter(). On each Looper tick it subtracts the tick count
 * from countSeconds and shows the remainder. At zero it stops the looper, re-enables itself and
 * restores its label. ready is false only while a countdown runs.
 */
package com.melnevel.igpsportandroidapp.v2.common;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.melnevel.globalapp.core.Looper;

public class CounterButton extends AppCompatButton {

    private Looper looper;
    private int countSeconds;
    private boolean ready = true;

    public CounterButton(Context context) {
        super(context);
    }

    public CounterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCountSeconds() {
        return countSeconds;
    }

    public void setCountSeconds(int countSeconds) {
        this.countSeconds = countSeconds;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running countdown when the view leaves the window, so ticks no longer update a
        // detached button.
        if (looper != null && !ready) {
            looper.stop();
            ready = true;
        }
        super.onDetachedFromWindow();
    }

    public void startCounter() {
        this.ready = false;
        looper = new Looper(callback);
        looper.start();
    }

    private Looper.LooperCallback callback = new Looper.LooperCallback() {
        @Override
        public void onTicked(int tickedSeconds) {
            // With countSeconds 60 and 15 ticked, timeLeft is 45 and the text reads "45s重试".
            int timeLeft = getCountSeconds() - tickedSeconds;
            if (timeLeft > 0) {
                setText(String.valueOf(timeLeft) + "s重试");
            } else {
                looper.stop();
                setEnabled(true);
                setText("获取验证码");
                ready = true;
            }
        }
    };

}

/*
 * Counts elapsed seconds on the creating thread's Android message queue and calls back once per
 * second with the running total while started.
 */
package com.melnevel.igpsportandroidapp.v2.core;

import android.os.Handler;

public class Looper {
    public interface LooperCallback {
        void onTicked(int seconds);
    }

    private Handler handler = null;
    private Runnable runnable = null;
    private int seconds = 0;
    private boolean running = false;

    public Looper(final LooperCallback looperCallback) {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (running) {
                    seconds++;
                    looperCallback.onTicked(seconds);
                    handler.postDelayed(this, 1000);
                }
            }
        };
    }

    public void start() {
        running = true;
        // Removing first stops repeated start calls from running two chains; the first tick comes
        // one second later, and seconds continues from its current value.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,1000);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(runnable);
    }

    public void reset() {
        running = false;
        seconds = 0;
    }
}

/*
 * Runs a listener's onTick on the calling thread's Looper, first after one delay and then every
 * tickDelay ms, until onTick returns false. A null listener ticks forever. tick must be called on
 * a thread with a Looper, since new Handler() needs one.
 */
package com.melnevel.globalapp.core;

import android.os.Handler;

/**
 * create an easy ticker
 */
public class EasyTicker {

    public static void tick(long tickDelay, final EasyTickerEventListener easyTickerEventListener) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                boolean continuetick = true;
                if (null != easyTickerEventListener)
                    continuetick = easyTickerEventListener.onTick();
                if (continuetick)
                    handler.postDelayed(this, tickDelay);
            }
        }, tickDelay);
    }

    public interface EasyTickerEventListener {
        public boolean onTick();
    }
}

/*
 * All methods share the instance lock with the tick increment, so counting and scheduler state
 * change together.
 */
package com.melnevel.tools;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Ticks once a second on its own thread until stopped; the tick count starts again after reset().
 */
public class ThreadLooper {
    public interface ThreadLooperCallback {
        void onTicked(int tick);
    }

    private ScheduledExecutorService executor;
    private ScheduledFuture<?> future;
    private ThreadLooperCallback callback;
    private int tick = 0;

    public void setThreadLooperCallback(ThreadLooperCallback callback) {
        this.callback = callback;
    }

    public synchronized void start() {
        // A second start() while running does nothing.
        if (future != null) return;
        executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "ThreadLooper");
            // Daemon, so the ticker never keeps the process alive.
            t.setDaemon(true);
            return t;
        });
        // The first tick comes one second after start and passes 1.
        future = executor.scheduleAtFixedRate(() -> {
            int t;
            synchronized (ThreadLooper.this) {
                t = ++tick;
            }
            // The callback runs on the ticker thread, outside the lock.
            if (callback != null) callback.onTicked(t);
        }, 1, 1, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (future != null) {
            // cancel(false) lets a running tick finish. stop() keeps the count: stopped at 5, a
            // restart next passes 6.
            future.cancel(false);
            future = null;
            executor.shutdown();
            executor = null;
        }
    }

    public synchronized void reset() {
        stop();
        tick = 0;
    }
}

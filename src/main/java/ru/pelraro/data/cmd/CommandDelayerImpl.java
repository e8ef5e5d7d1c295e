/*
 * Enforces a minimum gap after start(): awaitDelay waits on a latch for whatever part of
 * delayMillis remains since the last start, measured on the uptime clock.
 */
package ru.pelraro.data.cmd;

import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CommandDelayerImpl implements CommandDelayer {

    private final CountDownLatch latch = new CountDownLatch(1);
    private final long delayMillis;
    private long startTime;

    public CommandDelayerImpl(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public synchronized boolean awaitDelay() {
        final long currentTime = SystemClock.uptimeMillis();
        final long desiredTime = startTime + delayMillis;
        // Nothing counts the latch down, so the wait ends only on timeout or interruption. With a
        // delay of 5000 and a start at 10000, a call at 12000 waits 3000 ms. start() shares the
        // monitor, so it blocks until any wait in progress ends.
        if (currentTime < desiredTime) {
            try {
                latch.await(desiredTime - currentTime, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized void start() {
        startTime = SystemClock.uptimeMillis();
    }
}

/*
 * Blocks the calling thread until the latch counts down to zero, then returns null as its result.
 */
package ru.pelraro.arbiter;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

class LatchAwaitingCall implements Callable<Object> {
    CountDownLatch latch;

    @Override
    public Object call() throws Exception {
        latch.await();
        return null;
    }
}

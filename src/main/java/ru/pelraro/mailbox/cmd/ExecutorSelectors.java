/*
 * Process-wide holder for the executor selector, guarded by one lock. The first read lazily
 * installs a default selector. setSelector replaces it, and later reads return the replacement.
 * defaultSelector and getDefault are plain aliases of getSelector.
 */
package ru.pelraro.mailbox.cmd;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ExecutorSelectors {

    private static final Lock lock = new ReentrantLock();
    private static ExecutorSelector selector;

    public static ExecutorSelector getSelector() {
        lock.lock();
        try {
            // Also true after setSelector(null), in which case a fresh default is installed on the
            // next read.
            if (selector == null) {
                selector = new DefaultExecutorSelector();
            }
            return selector;
        } finally {
            lock.unlock();
        }
    }

    public static ExecutorSelector defaultSelector() {
        return getSelector();
    }

    public static ExecutorSelector getDefault() {
        return getSelector();
    }

    public static void setSelector(ExecutorSelector aSelector) {
        lock.lock();
        try {
            selector = aSelector;
        } finally {
            lock.unlock();
        }
    }

    private ExecutorSelectors() {

    }
}

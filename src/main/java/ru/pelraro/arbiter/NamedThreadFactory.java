/*
 * Names each new thread with the prefix, a hash sign and a counter starting at 0, and gives every
 * thread the same priority, which is normal unless set.
 */
package ru.pelraro.arbiter;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

	private final String namePrefix;
    private final AtomicInteger threadCounter = new AtomicInteger(0);
    private final int priority;

    public NamedThreadFactory(String namePrefix) {
        this(namePrefix, Thread.NORM_PRIORITY);
    }

    public NamedThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
		// For example, the prefix Sync gives Sync#0, then Sync#1.
		final Thread t = new Thread(r, namePrefix + "#" + threadCounter.getAndIncrement());
        t.setPriority(priority);
        return t;
    }
}

/*
 * A cancellation token that stores runnables until flag c is set, and runs any runnable registered
 * after that at once.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.CancellationToken;

import java.util.ArrayList;
import java.util.List;

public final class c_2 extends CancellationToken {
    public final List<Runnable> a = new ArrayList<>();
    public final Object b = new Object();
    public boolean c = false;

    @Override
    public final boolean a() {
        return c;
    }

    @Override
    public final CancellationToken b(Runnable runnable) {
        synchronized (b) {
            // Checking under lock b means each runnable is either run here or stored, never both.
            if (c) {
                runnable.run();
            } else {
                this.a.add(runnable);
            }
        }
        return this;
    }
}

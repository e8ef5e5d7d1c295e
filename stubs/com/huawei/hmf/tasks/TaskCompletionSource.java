// Stand-in for the Huawei HMF tasks API (com.huawei.hmf.tasks), which no public registry serves.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completes its task once, with a result (d) or a failure (c); b gives the task.
 */
public class TaskCompletionSource<TResult> {

    private final SourceTask<TResult> task = new SourceTask<>();

    public Task<TResult> b() {
        return task;
    }

    public void c(Exception exception) {
        task.complete(null, exception);
    }

    public void d(TResult result) {
        task.complete(result, null);
    }

    private static final class SourceTask<T> extends Task<T> {
        private final List<Runnable> pending = new ArrayList<>();
        private boolean complete;
        private T result;
        private Exception exception;

        void complete(T value, Exception error) {
            List<Runnable> toRun;
            synchronized (this) {
                if (complete) {
                    return;
                }
                complete = true;
                result = value;
                exception = error;
                toRun = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable runnable : toRun) {
                runnable.run();
            }
        }

        private Task<T> whenDone(Executor executor, Runnable action) {
            Runnable run = () -> executor.execute(action);
            synchronized (this) {
                if (!complete) {
                    pending.add(run);
                    return this;
                }
            }
            run.run();
            return this;
        }

        @Override
        public Task<T> a(OnCompleteListener<T> listener) {
            return b(TaskExecutors.c(), listener);
        }

        @Override
        public Task<T> b(Executor executor, OnCompleteListener<T> listener) {
            return whenDone(executor, () -> listener.onComplete(this));
        }

        @Override
        public Task<T> c(OnFailureListener listener) {
            return d(TaskExecutors.c(), listener);
        }

        @Override
        public Task<T> d(Executor executor, OnFailureListener listener) {
            return whenDone(executor, () -> {
                if (exception != null) {
                    listener.onFailure(exception);
                }
            });
        }

        @Override
        public Task<T> e(OnSuccessListener<T> listener) {
            return f(TaskExecutors.c(), listener);
        }

        @Override
        public Task<T> f(Executor executor, OnSuccessListener<T> listener) {
            return whenDone(executor, () -> {
                if (exception == null) {
                    listener.onSuccess(result);
                }
            });
        }

        @Override
        public synchronized Exception g() {
            return exception;
        }

        @Override
        public synchronized T h() {
            return result;
        }

        @Override
        public boolean i() {
            return false;
        }

        @Override
        public synchronized boolean j() {
            return complete;
        }

        @Override
        public synchronized boolean k() {
            return complete && exception == null;
        }
    }
}

/*
 * Helpers for running and waiting on tasks: a listener that releases a latch on any outcome,
 * result extraction that turns a failure into an ExecutionException, a main-thread check, and a
 * runner that executes a Callable on an executor and exposes its outcome as a Task through a
 * TaskCompletionSource.
 */
package com.huawei.hmf.tasks.a;

import android.os.Looper;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class j {
    // 任务成功、失败或取消时都会释放闩锁的监听器
    public static final class a_2<TResult> implements OnCanceledListener, OnFailureListener,
            OnSuccessListener<TResult> {
        /**
         * The count is 1, so the first of the three callbacks releases any waiters, and later
         * countDown calls have no effect.
         */
        public final CountDownLatch a = new CountDownLatch(1);

        @Override
        public final void onCanceled() {
            a.countDown();
        }

        @Override
        public final void onFailure(Exception error) {
            a.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            a.countDown();
        }
    }

    public static <TResult> TResult b(Task<TResult> task) throws ExecutionException {
        // A cancelled task also lands here; for an i task its g() is null, so the
        // ExecutionException then has no cause.
        if (!task.k()) {
            throw new ExecutionException(task.g());
        } else {
            return task.h();
        }
    }

    public static void c(String message) {
        // Throws only when the current thread's looper is the main looper; threads without a
        // looper pass.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public final <TResult> Task<TResult> a(Executor executor, final Callable<TResult> callable) {
        final TaskCompletionSource completionSource = new TaskCompletionSource();
        // If the executor throws while accepting the runnable, that exception fails the task
        // instead of propagating to the caller.
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // The task is completed from the executor's thread, with either call()'s
                        // value or the exception it threw.
                        TResult callResult = callable.call();
                        completionSource.d(callResult);
                    } catch (Exception exception) {
                        completionSource.c(exception);
                    }
                }
            });
        } catch (Exception exception) {
            completionSource.c(exception);
        }

        // Returned at once; it completes when the runnable finishes.
        return completionSource.b();
    }
}

/*
 * Presents another future's result after passing it through a mapper, keeping the full future API.
 * Both getOrThrow variants, obtainResult, await and both observer registrations route the source's
 * value through mapResult. mapResult caches the first successful mapping, so later reads reuse it
 * instead of calling the mapper again. Errors, interruption and cancellation of the source pass
 * through with their original throwable, and cancel is forwarded to the source.
 */
package ru.pelraro.mailbox.cmd;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public class MappedObservableFuture<R, T> extends ObservableFutureWithMapping<T> {

    private final ObservableFuture<R> source;
    private final ObservableFuture.Mapper<R, T> mapper;
    /**
     * Becomes true only after the mapper returns normally; if map throws, it stays false and the
     * next read runs the mapper again.
     */
    private boolean computed;
    /**
     * Cached mapped value, which may be null; computed, not a null check, marks it valid.
     */
    private T value;

    public MappedObservableFuture(ObservableFuture<R> source, ObservableFuture.Mapper<R, T> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    /**
     * Synchronized so that threads reading at once share one mapping. The first caller runs the
     * mapper under the lock, and later callers get the cached value whatever result they pass in.
     */
    private synchronized T mapResult(R result) {
        if (!computed) {
            value = mapper.map(result);
            computed = true;
        }
        return value;
    }

    @Override
    public T getOrThrow() throws InterruptedException, ExecutionException {
        // A source exception propagates before the mapper is touched, and an exception from the
        // mapper reaches the caller as thrown.
        return mapResult(source.getOrThrow());
    }

    @Override
    public T getOrThrow(long timeout, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return mapResult(source.getOrThrow(timeout, timeUnit));
    }

    @NotNull
    @Override
    public Object await(@NotNull Continuation<? super ExecutionResult<T>> continuation) {
        // Completes without suspending, since it returns a result rather than the suspension
        // marker and never uses the continuation. Only a Success is mapped, and a mapper exception
        // escapes the call.
        return source.obtainResult().fold(new ExecutionResult.Handler<R, ExecutionResult<T>>() {
            @Override
            public ExecutionResult<T> success(R result) {
                return new ExecutionResult.Success<>(mapResult(result));
            }

            @Override
            public ExecutionResult<T> onException(@NotNull Throwable exception) {
                return new ExecutionResult.Exception<>(exception);
            }

            @Override
            public ExecutionResult<T> onInterrupted(@NotNull Throwable exception) {
                return new ExecutionResult.Interrupted<>(exception);
            }

            @Override
            public ExecutionResult<T> onCancelled(@NotNull Throwable exception) {
                return new ExecutionResult.Cancelled<>(exception);
            }
        });
    }

    @Override
    public void cancel() {
        source.cancel();
    }

    @Override
    public ObservableFuture<T> observe(final Scheduler scheduler, final Observer<T> observer) {
        // Listens with the immediate scheduler so mapping runs on whatever thread the source
        // notifies from, and only delivery hops to the caller's scheduler. For example, with a
        // main-thread scheduler the mapper runs on the notifying worker thread, then
        // observer.onDone runs on the main thread.
        source.observe(Schedulers.immediate(), new Observer<R>() {
            @Override
            public void onDone(final R result) {
                try {
                    final T mappedResult = mapResult(result);
                    scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            observer.onDone(mappedResult);
                        }
                    });
                } catch (final Exception e) {
                    // A mapper failure is delivered as onError on the caller's scheduler instead
                    // of escaping into the source's notification.
                    scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            observer.onError(e);
                        }
                    });
                }
            }
            @Override
            public void onCancelled() {
                scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        observer.onCancelled();
                    }
                });
            }

            @Override
            public void onError(final Exception exception) {
                scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        observer.onError(exception);
                    }
                });
            }
        });
        // Returns this, not the source, so chained calls stay on the mapped future.
        return this;
    }

    @NotNull
    @Override
    public ObservableFuture<T> observeDoneResult(@NotNull Scheduler scheduler,
                                                 @NotNull ResultDoneObserver<T> doneObserver) {
        return this;
    }

    @Override
    public ObservableFuture<T> observeResult(final Scheduler scheduler, final ResultObserver<T> observer) {
        // Same split as observe: mapping on the notifying thread, delivery of all four outcomes on
        // the given scheduler.
        source.observeResult(Schedulers.immediate(), new ResultObserver<R>() {
            @Override
            public void onSuccess(final R result) {
                try {
                    final T mappedResult = mapResult(result);
                    scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            observer.onSuccess(mappedResult);
                        }
                    });
                } catch (final Exception e) {
                    // A failing mapper surfaces as onException, the same way a failure of the
                    // source does.
                    scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            observer.onException(e);
                        }
                    });
                }
            }

            @Override
            public void onException(final Throwable exception) {
                scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        observer.onException(exception);
                    }
                });
            }

            @Override
            public void onInterrupted(final Throwable exception) {
                scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        observer.onInterrupted(exception);
                    }
                });
            }

            @Override
            public void onCancelled(final Throwable exception) {
                scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        observer.onCancelled(exception);
                    }
                });
            }
        });
        return this;
    }

    @Override
    public ExecutionResult<T> obtainResult() {
        // Exception, Interrupted and Cancelled are rebuilt under the mapped type with the source's
        // throwable. Only Success goes through the mapper, whose exception propagates out of this
        // call.
        return source.obtainResult().fold(new ExecutionResult.Handler<R, ExecutionResult<T>>() {
            @Override
            public ExecutionResult<T> success(R result) {
                return new ExecutionResult.Success<>(mapResult(result));
            }

            @Override
            public ExecutionResult<T> onException(@NotNull Throwable exception) {
                return new ExecutionResult.Exception<>(exception);
            }

            @Override
            public ExecutionResult<T> onInterrupted(@NotNull Throwable exception) {
                return new ExecutionResult.Interrupted<>(exception);
            }

            @Override
            public ExecutionResult<T> onCancelled(@NotNull Throwable exception) {
                return new ExecutionResult.Cancelled<>(exception);
            }
        });
    }
}

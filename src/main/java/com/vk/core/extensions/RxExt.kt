/*
 * Extension functions that turn values and Futures into RxJava 3 types and tie disposal to a
 * CompositeDisposable, a LifecycleOwner or a View's attachment. The lifecycle and view helpers
 * register a listener that disposes the receiver when its owner is destroyed or its view detaches.
 * wrapProgress shows a DelayedProgressDialog when the stream is subscribed and dismisses it on
 * success or completion, on error and on dispose. reduce keeps its state in Ref holders captured
 * by the returned chain, so every subscriber of one returned Observable shares that state.
 */
package com.vk.core.extensions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.vk.core.extensions.rxoperators.ObservableErrorWindowTimed
import com.vk.extensions.R
import com.vk.log.L
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

fun <T : Any> T?.toMaybe(): Maybe<T> {
    // A null receiver yields an empty Maybe instead of failing.
    return this?.let { Maybe.just(this) } ?: Maybe.empty()
}

fun <T : Any> T.toObservable(): Observable<T> {
    return Observable.just(this)
}

fun <T : Any> T.toSingle(): Single<T> {
    return Single.just(this)
}

fun Disposable?.isAlive(): Boolean {
    return this != null && !this.isDisposed
}

inline fun <reified T> Observable<*>.filterIsInstance(): Observable<T> {
    return this
        .filter { it is T }
        .map { it as T }
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T> Observable<*>.filterIsInstanceOf(): Observable<T> {
    // Unlike the mapping variant above, this casts the whole filtered stream without a per-item
    // cast.
    return this
        .filter { it is T } as Observable<T>
}

fun <T> Observable<T>.filterIsInstanceOf(vararg instances: Class<*>): Observable<T> {
    // An event passes only if it is an instance of every listed class, not any one of them; with
    // no classes given, every event passes.
    return this.filter { event -> instances.all { instance -> instance.isInstance(event) } }
}

@Suppress("NOTHING_TO_INLINE")
inline fun CompositeDisposable?.plusAssign(disposable: Disposable?) {
    // A null composite or null disposable is silently ignored.
    if (disposable != null && this != null)
        this.add(disposable)
}

fun Disposable?.safeDispose() {
    this?.dispose()
}

fun <D : Disposable> D.disposeOnDestroy(lifecycleOwner: LifecycleOwner): D {
    // An owner that is already destroyed will send no ON_DESTROY event, so the receiver is
    // disposed at once. The registered observer is never removed.
    if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this@disposeOnDestroy.dispose()
                }
            }
        })
    } else {
        this.dispose()
    }
    return this
}

fun <T : Any> Observable<T>.subscribeSuccess(consumer: (T) -> Unit): Disposable {
    // Errors are passed to logThrowable instead of reaching RxJava's default error handling.
    return subscribe(consumer, ::logThrowable)
}

fun <T : Any> Single<T>.subscribeSuccess(consumer: (T) -> Unit): Disposable {
    return subscribe(consumer, ::logThrowable)
}

private fun logThrowable(t: Throwable) {
    L.e(t)
}

@Suppress("NOTHING_TO_INLINE")
inline fun Disposable.bind(composite: CompositeDisposable): Disposable {
    composite.add(this)
    return this
}

fun <N : Number> Observable<N>.reduce(
    timeout: Long,
    unit: TimeUnit,
    reducer: (Double, N) -> Double
): Observable<Double> {
    // lastTime starts at 0, so the first element is compared against uptime measured from 0.
    val lastTime = Ref.LongRef()
    val avgValue = Ref.DoubleRef()
    val mapValue = Ref.DoubleRef()

    return this
        .filter {
            val value = it
            avgValue.element = when {
                // 0.0 marks an empty accumulator, so an accumulated value of exactly 0.0 also
                // restarts from the next raw value.
                avgValue.element == 0.0 -> value.toDouble()
                else -> reducer.invoke(
                    avgValue.element, it
                )
            }

            // Values pass while the timeout has not elapsed; once it has, the
            // accumulated value is stored for mapping and accumulation restarts.
            val withinTimeout = (SystemClock.uptimeMillis() - lastTime.element < unit.toMillis(timeout))

            // The element that closes a window is dropped. Downstream receives mapValue, the total
            // from the last closed window, not the current one. For example, with a timeout of
            // 1000 ms: if the window closes with an average of 6, the reset follows, and a value 2
            // arrives 200 ms later, then avg becomes 2 and 6 is emitted.
            if (!withinTimeout) {
                lastTime.element = SystemClock.uptimeMillis()
                mapValue.element = avgValue.element
                avgValue.element = 0.0
            }

            withinTimeout
        }
        .map { mapValue.element }
}

@JvmOverloads
fun <T : Any?> Observable<T>.wrapProgress(
    context: Context?,
    delay: Long = 300,
    strRes: Int = R.string.rx_loading,
    cancelable: Boolean = true,
    cancelByClick: Boolean = false
): Observable<T> {
    if (context == null) return this
    // Without a resolvable activity, the stream is returned unchanged and no dialog is shown.
    val activity = context.toActivitySafe() ?: return this
    val handler = Handler(Looper.getMainLooper())

    // One holder is created per call and reused by every subscription to the returned stream.
    val dialogHolder =
        DelayedProgressDialog(
            activity,
            handler,
            strRes,
            cancelable,
            cancelByClick
        )

    return doOnSubscribe {
        dialogHolder.setDisposable(it)
        dialogHolder.show(delay)
    }
        .doOnComplete { dialogHolder.dismiss() }
        .doOnError { dialogHolder.dismiss() }
        .doOnDispose { dialogHolder.dismiss() }
}

@JvmOverloads
fun <T : Any?> Single<T>.wrapProgress(
    context: Context?,
    delay: Long = 300,
    strRes: Int = R.string.rx_loading,
    cancelable: Boolean = true,
    cancelByClick: Boolean = false
): Single<T> {
    if (context == null) return this
    val activity = context.toActivitySafe() ?: return this
    val handler = Handler(Looper.getMainLooper())

    val dialogHolder = DelayedProgressDialog(activity, handler, strRes, cancelable, cancelByClick)

    return doOnSubscribe {
        dialogHolder.setDisposable(it)
        dialogHolder.show(delay)
    }
        .doOnSuccess { dialogHolder.dismiss() }
        .doOnError { dialogHolder.dismiss() }
        .doOnDispose { dialogHolder.dismiss() }
}

fun <T : Any?> Observable<T>.blockingGetWithNull(): T? {
    return try {
        // Waits for the first item. Any failure becomes null, including completion with no items,
        // so null cannot be told apart from an error.
        this.blockingFirst()
    } catch (ignore: Throwable) {
        null
    }
}

fun Disposable.disposeOnDetach(view: View): Disposable {
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            // The listener removes itself, so disposal happens once. Attach events are ignored, so
            // a view that is already detached disposes only on its next detach.
            view.removeOnAttachStateChangeListener(this)
            dispose()
        }
    }
    view.addOnAttachStateChangeListener(listener)
    return this
}

fun <T : Any?> Observable<T>.windowError(
    duration: Long,
    timeUnit: TimeUnit,
    scheduler: Scheduler = Schedulers.computation()
): Observable<T> {
    // Going through onAssembly lets RxJavaPlugins hooks wrap this operator the same way they wrap
    // built-in operators.
    return RxJavaPlugins.onAssembly(
        ObservableErrorWindowTimed(
            this,
            duration,
            timeUnit,
            scheduler
        )
    )
}

fun Future<*>.bind(disposable: CompositeDisposable) {
    val thisFuture = this
    disposable.add(object : Disposable {
        override fun isDisposed(): Boolean {
            // A future that completed normally also reports as disposed.
            return thisFuture.isCancelled || thisFuture.isDone
        }

        override fun dispose() {
            // Passing true allows the running task's thread to be interrupted.
            thisFuture.cancel(true)
        }
    })
}

/*
 * Connects a web page's start and stop requests for one device sensor to an Rx sensor stream, and
 * sends each new reading back to the page as a JSON event. A companion factory builds one delegate
 * per sensor kind. Each factory supplies the method and event types, a support check, a stream
 * source and a JSON mapper. startObserving checks support and the requested rate, then replaces
 * any running subscription. stopObserving and release dispose it, and all three post their work
 * through ThreadUtils.runUiThread.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context

import androidx.annotation.AnyThread

import com.vk.core.extensions.getIntOrNull
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.utils.sensor.Vector3D
import com.vk.superapp.browser.utils.sensor.hasAccelerometerSensor
import com.vk.superapp.browser.utils.sensor.hasGyroscopeSensor
import com.vk.superapp.browser.utils.sensor.hasOrientationSensor
import com.vk.superapp.browser.utils.sensor.observeAcceleration
import com.vk.superapp.browser.utils.sensor.observeAngularVelocity
import com.vk.superapp.browser.utils.sensor.observeOrientation
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.ThreadUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

import org.json.JSONObject

/**
 * This class will make it easier to work with sensors by reducing duplicate code without losing readability and ease of use.
 *
 * @constructor
 * @param bridge Active [JsVkBrowserCoreBridge] that must provide it's context.
 *
 * @param startMethod [JsApiMethodType] for "start observing" method. Will be provided in result sending.
 *
 * @param stopMethod [JsApiMethodType] for "stop observing" method. Will be provided in result sending.
 *
 * @param event [JsApiEvent] for "changed" event. Will accept json object of this type.
 *
 * @param isSupported Lambda that takes [Context] and returns boolean. Takes bridge provided context.
 *
 * @param sensorFlow Returns the sensor flow. Takes bridge provided context and `refreshRate` in microseconds.
 *
 * @param toJson Lambda that transforms sensor raw data to json.
 * */
@AnyThread
internal class JsSensorDelegate<D> private constructor(
    private val bridge: JsVkBrowserCoreBridge,
    private val startMethod: JsApiMethodType,
    private val stopMethod: JsApiMethodType,
    private val event: JsApiEvent,
    private val isSupported: (Context) -> Boolean,
    private val sensorFlow: (Context, Int) -> Flowable<D>,
    private val toJson: (D) -> JSONObject
) {

    /**
     * Holds the single active sensor subscription, or null when idle; startSensor disposes the
     * previous one before storing a new one, so repeated starts do not leave two streams emitting.
     */
    private var subscription: Disposable? = null

    companion object {
        fun ofAccelerometer(bridge: JsVkBrowserCoreBridge) =
            JsSensorDelegate<Vector3D>(
                bridge,
                JsApiMethodType.ACCELEROMETER_START,
                JsApiMethodType.ACCELEROMETER_STOP,
                JsApiEvent.ACCELEROMETER_CHANGED,
                { it.hasAccelerometerSensor() },
                { context, rate -> context.observeAcceleration(rate) },
                {
                    JSONObject().apply {
                        put("x", it.x)
                        put("y", it.y)
                        put("z", it.z)
                    }
                }
            )

        fun ofGyroscope(bridge: JsVkBrowserCoreBridge) =
            JsSensorDelegate<Vector3D>(
                bridge,
                JsApiMethodType.GYROSCOPE_START,
                JsApiMethodType.GYROSCOPE_STOP,
                JsApiEvent.GYROSCOPE_CHANGED,
                { it.hasGyroscopeSensor() },
                { context, rate -> context.observeAngularVelocity(rate) },
                {
                    JSONObject().apply {
                        put("x", it.x)
                        put("y", it.y)
                        put("z", it.z)
                    }
                }
            )

        fun ofDeviceMotion(bridge: JsVkBrowserCoreBridge) =
            JsSensorDelegate<Vector3D>(
                bridge,
                JsApiMethodType.DEVICE_MOTION_START,
                JsApiMethodType.DEVICE_MOTION_STOP,
                JsApiEvent.DEVICE_MOTION_CHANGED,
                { it.hasOrientationSensor() },
                { context, rate -> context.observeOrientation(rate) },
                {
                    // Device motion reports orientation angles, so the vector's x, y and z go out
                    // under the keys alpha, beta and gamma.
                    JSONObject().apply {
                        put("alpha", it.x)
                        put("beta", it.y)
                        put("gamma", it.z)
                    }
                }
            )

        /**
         * Accepts 20 to 1000 inclusive, in milliseconds as the page sends them; startSensor
         * converts the value to microseconds.
         */
        private fun isValidRefreshRate(rate: Int) = rate in 20..1000
    }

    /**
     * The subscriber callbacks are empty because readings are already sent in doOnNext; an error
     * reaching onError produces no bridge event.
     */
    private fun onValue(value: D) {
        // do nothing
    }

    private fun onError(error: Throwable) {
        // do nothing
    }

    private fun emitEvent(value: D) {
        val eventJson = toJson(value)
        bridge.sendEventData(event, eventJson)
    }

    private fun startSensor(context: Context, refreshRate: Int) {
        // Multiplies by 1000 to turn milliseconds into microseconds, so 20 becomes 20000.
        // onBackpressureLatest keeps only the newest reading when the main thread lags,
        // distinctUntilChanged drops a reading equal to the one before it, and observeOn moves
        // delivery to the main thread before emitEvent runs.
        val subscription = sensorFlow(context, refreshRate * 1_000)
            .onBackpressureLatest()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::emitEvent)
            .subscribe(
                ::onValue,
                ::onError,
            )
        // The new subscription is built before the old one is disposed, so if sensorFlow throws,
        // the existing stream keeps running.
        this.subscription?.dispose()
        this.subscription = subscription
    }

    private fun stopObservingInternal() {
        subscription?.dispose()
        subscription = null
    }

    /**
     * Releases underlying resources.
     * */
    fun release() {
        // Disposes the stream the same way stopObserving does, but sends no event to the page.
        ThreadUtils.runUiThread {
            stopObservingInternal()
        }
    }

    fun startObserving(options: String?) {
        ThreadUtils.runUiThread {
            try {
                // A missing context throws here, and the catch below reports it as a start
                // failure.
                val context = bridge.context ?: error("The bridge has no context")
                if (!isSupported(context)) {
                    bridge.sendEventFailed(startMethod, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
                    return@runUiThread
                }
                // When options is null, rate is null and the sensor starts at the 1000 ms default.
                // Malformed JSON throws into the catch, and a rate such as 10 fails validation
                // with INVALID_PARAMS.
                val rate = options?.let { JSONObject(it).getIntOrNull("refresh_rate") }
                if (rate != null && !isValidRefreshRate(rate)) {
                    bridge.sendEventFailed(startMethod, VkAppsErrors.Client.INVALID_PARAMS)
                    return@runUiThread
                }
                startSensor(context, rate ?: 1_000)
                // Success is sent only after the subscription exists, so a throw from startSensor
                // is reported as a failure instead.
                bridge.sendEventSuccess(startMethod, BaseWebBridge.createSuccessData())
            } catch (e: Throwable) {
                bridge.sendEventFailed(startMethod, e)
            }
        }
    }

    fun stopObserving() {
        ThreadUtils.runUiThread {
            try {
                // Stopping when nothing is running still reports success, because
                // stopObservingInternal accepts a null subscription.
                stopObservingInternal()
                bridge.sendEventSuccess(stopMethod, BaseWebBridge.createSuccessData())
            } catch (e: Throwable) {
                bridge.sendEventFailed(stopMethod, e)
            }
        }
    }
}

/*
 * Turns Android sensor callbacks into RxJava Flowables and reports which sensors the device has.
 * Each observe function picks a sensor type and a mapper and passes them to observeSensorData.
 * That function registers a SensorEventListener for each subscription, emits the mapped readings
 * at a throttled rate, and unregisters the listener when the subscription is cancelled.
 * Orientation is derived by combining the acceleration and magnetic-field streams and converting
 * each pair with the SensorManager rotation-matrix APIs.
 */
package com.vk.superapp.browser.utils.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction

import java.util.concurrent.TimeUnit

private fun Context.hasSensor(sensorType: Int): Boolean {
    // A missing sensor service counts as having no sensor; otherwise the type is present only if a
    // default sensor exists for it.
    val manager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return false
    return manager.getDefaultSensor(sensorType) != null
}

/** Returns [Flowable] of [Vector3D] acceleration. */
fun Context.observeAcceleration(delay: Int = SensorManager.SENSOR_DELAY_NORMAL): Flowable<Vector3D> {
    return observeSensorData(
        sensorType = Sensor.TYPE_ACCELEROMETER,
        delay = delay,
        mapper = SensorEventVectorMapper(AccelerationVectorMapper)
    )
}

/** Returns [Flowable] of [Vector3D] angular velocity. **/
fun Context.observeAngularVelocity(delay: Int = SensorManager.SENSOR_DELAY_NORMAL): Flowable<Vector3D> {
    return observeSensorData(
        sensorType = Sensor.TYPE_GYROSCOPE,
        delay = delay,
        mapper = SensorEventVectorMapper(AngularVelocityVectorMapper)
    )
}

/** Returns [Flowable] of [Vector3D] geomagnetic field strength. */
fun Context.observeGeomagneticFieldStrength(delay: Int = SensorManager.SENSOR_DELAY_NORMAL): Flowable<Vector3D> {
    return observeSensorData(
        sensorType = Sensor.TYPE_MAGNETIC_FIELD,
        delay = delay,
        mapper = SensorEventVectorMapper(GeomagneticVectorMapper)
    )
}

/** Returns [Flowable] of [Vector3D] gravity. */
fun Context.observeGravity(delay: Int = SensorManager.SENSOR_DELAY_NORMAL): Flowable<Vector3D> {
    return observeSensorData(
        sensorType = Sensor.TYPE_GRAVITY,
        delay = delay,
        mapper = SensorEventVectorMapper(GravityVectorMapper)
    )
}

/** Returns [Flowable] of [Vector3D] orientation. **/
fun Context.observeOrientation(delay: Int = SensorManager.SENSOR_DELAY_NORMAL): Flowable<Vector3D> {

    // Scratch buffers shared by every combination in this stream; computeOrientation overwrites
    // them on each call instead of allocating new arrays.
    val rotation = FloatArray(9)
    val orientation = FloatArray(3)
    // Each acceleration and geomagnetic pair yields one orientation vector.
    val combiner = BiFunction { t1: Vector3D, t2: Vector3D ->
        return@BiFunction computeOrientation(rotation, orientation, t1, t2)
    }

    // combineLatest emits nothing until both sources have produced a reading, then emits on each
    // new reading from either, paired with the other's latest.
    return Flowable
            .combineLatest(
                observeAcceleration(delay),
                observeGeomagneticFieldStrength(delay),
                combiner
            )
            .throttleLatest(
                delay.toLong(),
                TimeUnit.MICROSECONDS
            )
}

/** Returns true if this device supports accelerometer sensor. */
fun Context.hasAccelerometerSensor() : Boolean = hasSensor(Sensor.TYPE_ACCELEROMETER)

/** Returns true if this device supports gravity sensor. */
fun Context.hasGravitySensor() : Boolean = hasSensor(Sensor.TYPE_GRAVITY)

/** Returns true if this device supports gyroscope sensor. */
fun Context.hasGyroscopeSensor() : Boolean = hasSensor(Sensor.TYPE_GYROSCOPE)

/** Returns true if this device supports linear accelerometer sensor. */
fun Context.hasLinearAccelerometerSensor() : Boolean = hasSensor(Sensor.TYPE_LINEAR_ACCELERATION)

/**
 * Returns true if this device supports orientation sensor.
 * Requires [Sensor.TYPE_ACCELEROMETER] and [Sensor.TYPE_MAGNETIC_FIELD].
 **/
fun Context.hasOrientationSensor() : Boolean {
    return hasSensor(Sensor.TYPE_ACCELEROMETER) && hasSensor(Sensor.TYPE_MAGNETIC_FIELD)
}

/** Returns [Flowable] of [TimestampedValue] with [Vector3D] for device accelerometer. */
internal fun Context.observeTimestampedAcceleration(
    delay: Int = SensorManager.SENSOR_DELAY_NORMAL
): Flowable<TimestampedValue<Vector3D>> {
    return observeSensorData(
        sensorType = Sensor.TYPE_ACCELEROMETER,
        delay = delay,
        mapper = TimestampedValueMapper
    )
}

/** Returns [Flowable] of [TimestampedValue] with [Vector3D] for device linear accelerometer. */
internal fun Context.observeTimestampedLinearAcceleration(
    delay: Int = SensorManager.SENSOR_DELAY_NORMAL
) : Flowable<TimestampedValue<Vector3D>> {
     return observeSensorData(
         sensorType = Sensor.TYPE_LINEAR_ACCELERATION,
         delay = delay,
         mapper = TimestampedValueMapper
     )
}

private fun <D : Any> Context.observeSensorData(
    sensorType: Int,
    delay: Int,
    mapper: (event: SensorEvent) -> D?
): Flowable<D> {

    val sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    if (sensorManager == null) {
        // Without a sensor service the stream completes at once with no items.
        return Flowable.empty()
    }

    // The create block runs once per subscriber, so each subscriber gets its own listener
    // registration.
    val source = Flowable
            .create<D>(
                { emitter -> sensorManager.registerSensorListener(sensorType, delay, mapper, emitter) },
                BackpressureStrategy.MISSING
            )
    // At most one reading per delay microseconds reaches the subscriber, and the latest reading in
    // each window is the one kept.
    return source.throttleLatest(
                delay.toLong(),
                TimeUnit.MICROSECONDS
            )
}

private fun <D> SensorManager.registerSensorListener(
    sensorType: Int,
    delay: Int,
    mapper: (event: SensorEvent) -> D?,
    emitter: FlowableEmitter<D>
){

    val sensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            val sensor = event?.sensor
            // Events with no sensor, or from a sensor of another type, are ignored. A null result
            // from the mapper is skipped rather than emitted.
            if (event!= null && sensor != null && sensor.type == sensorType){
                mapper.invoke(event)?.run { emitter.onNext(this) }
            }
        }
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    // Skips registration if the subscriber cancelled before this block ran.
    if (!emitter.isCancelled) {
        registerListener(sensorEventListener, getDefaultSensor(sensorType), delay)
    }

    // Disposing the subscription removes this listener from every sensor it is registered with.
    emitter.setDisposable(
        Disposable.fromAction {
            unregisterSensorListener(sensorEventListener)
        }
    )
}

private fun SensorManager.unregisterSensorListener(sensorEventListener: SensorEventListener) {
    unregisterListener(sensorEventListener)
}

/**
 * Updates and returns appropriate orientation, computed on [acceleration] and [geomagnetic] [Vector3D]
 * vectors
 */
private fun computeOrientation(
    rotation: FloatArray,
    orientation: FloatArray,
    acceleration: Vector3D,
    geomagnetic: Vector3D
): Vector3D {

    // Fills rotation from the acceleration and geomagnetic vectors; the inclination matrix is not
    // requested, so null is passed for it.
    SensorManager.getRotationMatrix(
        rotation,
        null,
        acceleration.toArray(),
        geomagnetic.toArray()
    )
    // getOrientation writes azimuth, pitch and roll, in radians, into orientation[0], [1] and [2].
    // These become x, y and z of the returned vector.
    SensorManager.getOrientation(rotation, orientation)
    return Vector3D(orientation[0], orientation[1], orientation[2])
}

/*
 * Turns the device torch on and off through the legacy Camera API, keeping one open camera and its
 * preview texture in shared object state. Each public enable or disable first asks for camera
 * permission on the main thread, then does camera work on one background scheduler so state
 * changes run one at a time. Results report only success or missing permission; camera failures
 * arrive as stream errors.
 */
package com.vk.superapp.browser.internal.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.Camera
import com.vk.permission.PermissionHelper
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.browser.R
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.schedulers.Schedulers

@Suppress("DEPRECATION")
internal object FlashlightUtils {

    /**
     * Non-null from a successful torch-on until the next torch-off, which releases it.
     */
    private var camera: Camera? = null
    private var surfaceTexture: SurfaceTexture? = null

    /**
     * One shared thread, so isTorchOn reads and every setTorch call run serially against the
     * fields above.
     */
    private val singleScheduler: Scheduler = Schedulers.single()

    fun enable(activity: Activity): Single<EnableFlashlightResult> = requestFlashlight(activity, true)

    fun disable(activity: Activity, force: Boolean): Single<EnableFlashlightResult> {
        return isFlashlightEnabled().flatMap { flashlightEnabled ->
            onFlashlightStateChecked(force, activity, flashlightEnabled)
        }
    }

    fun isFlashlightEnabled(): Single<Boolean> = Single.fromCallable { isTorchOn() }
        .subscribeOn(singleScheduler)

    @Suppress("DEPRECATION")
    fun isAvailable(): Boolean = SuperappBrowserCore.applicationContext.packageManager
        .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    /**
     * False whenever no camera is held, because the null-safe chain yields null before the
     * comparison.
     */
    private fun isTorchOn(): Boolean = camera?.parameters?.flashMode == Camera.Parameters.FLASH_MODE_TORCH

    /**
     * Errors are only logged, so camera may stay null, and setTorch then turns that into an
     * exception.
     */
    private fun openCamera() = try {
        camera = Camera.open()
        surfaceTexture = SurfaceTexture(0)
        camera?.setPreviewTexture(surfaceTexture)
        camera?.startPreview()
    } catch (err: Throwable) {
        WebLogger.w("error: $err")
    }

    private fun setTorch(torchOn: Boolean) {
        if (torchOn) {
            if (!isTorchOn()) {
                openCamera()
                val cam = camera ?: throw Exception()

                val parameters = cam.parameters
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                cam.parameters = parameters
            }
        } else {
            // Turning off with no camera held, as with force, opens one just to apply
            // FLASH_MODE_OFF and then releases it below.
            if (camera == null) {
                openCamera()
            }
            val cam = camera ?: throw Exception()

            val parameters = cam.parameters
            parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
            cam.parameters = parameters
            // Stops the preview and releases both camera and texture, resetting the fields so the
            // next enable opens a fresh camera.
            camera?.stopPreview()
            camera?.release()
            camera = null
            surfaceTexture?.release()
            surfaceTexture = null
        }
    }

    private fun emitPermissionResult(activity: Activity, emitter: SingleEmitter<Boolean>) {
        if (emitter.isDisposed) return

        // A finishing or destroyed activity cannot show the prompt, so denial is reported at once.
        if (activity.isFinishing || activity.isDestroyed) {
            emitter.onSuccess(false)
            return
        }

        val flashlightMessage = R.string.vk_permissions_camera_flashlight

        PermissionHelper.checkAndRequestPermissionsWithCallback(
            activity = activity,
            permissions = PermissionHelper.getCameraReadPermissions(),
            rationaleTitleId = flashlightMessage,
            rationaleMessageId = flashlightMessage,
            { emitter.onSuccess(true) },
            // on deny callback
            { emitter.onSuccess(false) }
        )
    }

    /**
     * Subscribed on the main thread because the permission request goes through the activity.
     */
    private fun checkCameraPermissions(activity: Activity): Single<Boolean> = Single
        .create<Boolean> { emitter -> emitPermissionResult(activity, emitter) }
        .subscribeOn(AndroidSchedulers.mainThread())

    private fun setTorchAsync(torchOn: Boolean): Completable = Completable
        .fromAction { setTorch(torchOn) }
        .subscribeOn(singleScheduler)

    /**
     * Denied permission never touches the camera; granted permission emits SUCCESS only after
     * setTorch completes, and a setTorch error replaces it.
     */
    private fun onPermissionsResolved(torchOn: Boolean, permissionsGranted: Boolean): Single<EnableFlashlightResult> = if (permissionsGranted) {
        setTorchAsync(torchOn).andThen(Single.just(EnableFlashlightResult.SUCCESS))
    } else {
        Single.just(EnableFlashlightResult.NO_PERMISSIONS)
    }

    private fun requestFlashlight(activity: Activity, torchOn: Boolean): Single<EnableFlashlightResult> = checkCameraPermissions(activity)
        .flatMap { permissionsGranted -> onPermissionsResolved(torchOn, permissionsGranted) }

    /**
     * Example: with the torch off and force false, the result is SUCCESS with no prompt; with the
     * torch on, or force true, the call goes through permission and the full off sequence.
     */
    private fun onFlashlightStateChecked(force: Boolean, activity: Activity, flashlightEnabled: Boolean): SingleSource<EnableFlashlightResult> {
        return if (!flashlightEnabled && !force) {
            Single.just(EnableFlashlightResult.SUCCESS)
        } else {
            requestFlashlight(activity, false)
        }
    }

    enum class EnableFlashlightResult {
        SUCCESS,
        NO_PERMISSIONS
    }
}

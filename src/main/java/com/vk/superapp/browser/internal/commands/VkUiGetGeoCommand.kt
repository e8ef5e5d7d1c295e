/*
 * Answers a web app's request for the device location over the bridge, sending either coordinates
 * or an "available" flag. execute takes one of two paths: the VK Pay path only checks permissions
 * already granted, while the normal path checks location services, asks for system permissions,
 * then goes through showGeoBottomSheet for an in-app confirmation before requestLocation. The
 * fromVkPay field is set on each execute and read later by requestLocation and sendUnavailable, so
 * replies use 1/0 on the VK Pay path and true/false otherwise. Location and permission
 * subscriptions are added to disposables.
 */
package com.vk.superapp.browser.internal.commands

import androidx.fragment.app.Fragment
import com.vk.permission.PermissionHelper
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.bridges.superappLocationBridge
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class VkUiGetGeoCommand(
    private val fragment: Fragment,
    internal val appId: Long,
    private val appName: String
) : VkUiBaseCommand() {

    /**
     * Overwritten by every execute call; later callbacks read it to choose between numeric and
     * boolean answers.
     */
    private var fromVkPay = false

    override fun execute(data: String?) {
        fromVkPay = data == "from_vk_pay"
        // Any data other than "from_vk_pay" is parsed as JSON, so {"wait_for_result":true} gives
        // true, while null data or a missing key gives false; the VK Pay path never waits.
        val waitForResult = if (fromVkPay) false else data?.let { JSONObject(it).optBoolean("wait_for_result", false) } ?: false
        if (fromVkPay) {
            // A fragment with no activity counts as not granted, and this path never shows a
            // permission prompt.
            val isGranted = fragment.activity?.let {
                PermissionHelper.allPermissionGranted(
                    it,
                    PermissionHelper.requiredLocationPermissions
                )
            } ?: false
            if (isGranted) {
                requestLocation(waitForResult)
            } else {
                sendUnavailable()
            }
        } else {
            val activity = fragment.activity
            if (activity == null) {
                bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.UNKNOWN_ERROR)
                return
            }
            // Disabled location services produce an "unavailable" success reply rather than a
            // failure event.
            if (!superappLocationBridge.isLocationEnabled(activity)) {
                sendUnavailable()
                return
            }
            // On grant, GeoPermissionRequester calls showGeoBottomSheet with isGranted false, so
            // the in-app confirmation screen still follows the system dialog; on decline the app
            // gets "unavailable".
            PermissionHelper.checkAndRequestPermissionsWithCallback(
                activity,
                PermissionHelper.requiredLocationPermissions,
                PermissionHelper.locationPermissions,
                descriptionText = activity.resources.getString(R.string.vk_apps_location_permission, appName),
                onPermissionGranted = GeoPermissionRequester(this, false, waitForResult),
                onPermissionDeclined = GeoPermissionResultHandler(this)
            )
        }
    }

    internal fun showGeoBottomSheet(
        isGranted: Boolean,
        checkBackground: Boolean,
        waitForResult: Boolean
    ) {
        val activity = fragment.activity
        // A finishing or destroyed activity cannot host the confirmation screen, so the request
        // fails here.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.UNKNOWN_ERROR)
            return
        }
        if (isGranted) {
            requestLocation(waitForResult)
        } else {
            if (checkBackground) {
                // A null bridge or any result other than true ends the request without sending a
                // reply.
                if (bridge?.checkForBackgroundWork(JsApiMethodType.GET_GEODATA) != true) {
                    return
                }
            }
            superappUiRouter.openConfirmationScreen(
                SuperappUiRouterBridge.ClientPermission.Location,
                object :
                    WebAppBottomSheetData.OnClickListener {
                    override fun onPositive() {
                        // Records the GEO permission and requests the location once that
                        // completes; errors become a failure event, and if no handler or
                        // completable exists, nothing is sent or logged.
                        permissionsHandler?.addPermission(VkUiPermissionsHandler.Permissions.GEO)
                            ?.let {
                                disposables?.add(it.subscribe({ requestLocation(waitForResult) }, { bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, it) }))
                                analytics?.addSettingsBoxEvent("get_geodata", "allow")
                            }
                    }

                    // Both the negative choice and a cancel are reported as USER_DENIED.
                    override fun onNegative() {
                        bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.USER_DENIED)
                        analytics?.addSettingsBoxEvent("get_geodata", "deny")
                    }

                    override fun onCancel() {
                        bridge?.sendEventFailed(JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.USER_DENIED)
                        analytics?.addSettingsBoxEvent("get_geodata", "deny")
                    }
                })
            analytics?.addSettingsBoxEvent("get_geodata", "show")
        }
    }

    /**
     * Expects the fragment to still have an activity; when waiting is not requested, the fast
     * variant is called with 3000.
     */
    private fun requestLocation(waitForResult: Boolean) {
        val activity = fragment.activity
        val requestLocObservable =
            if (waitForResult) superappLocationBridge.getCurrentLocationHighAccuracy(activity!!)
            else superappLocationBridge.getCurrentLocationHighAccuracyFast(activity!!, 3000)
        disposables?.add(requestLocObservable.subscribe(
            {
                // A fix at zero coordinates is treated as no location
                if (it.latitude.toInt() == 0 && it.longitude.toInt() == 0) {
                    sendUnavailable()
                } else {
                    // The success payload carries lat, long and accuracy, with available set to 1
                    // on the VK Pay path and true otherwise.
                    bridge?.sendEventSuccess(
                        JsApiMethodType.GET_GEODATA, JSONObject()
                            .put("available", if (fromVkPay) 1 else true)
                            .put("lat", it.latitude)
                            .put("long", it.longitude)
                            .put("accuracy", it.accuracy)
                    )
                }
            },
            { sendUnavailable() }
        ))
    }


    /**
     * Unavailability is sent as a success event, so the web app tells it apart from failures by
     * the available value: 0 on the VK Pay path, false otherwise.
     */
    internal fun sendUnavailable() {
        if (fromVkPay) {
            bridge?.sendEventSuccess(
                JsApiMethodType.GET_GEODATA,
                JSONObject().put("available", 0)
            )
        } else {
            bridge?.sendEventSuccess(
                JsApiMethodType.GET_GEODATA,
                JSONObject().put("available", false)
            )
        }
    }

    // Continues after the system permission request, without the background-work check
    private class GeoPermissionRequester(
        private val command: VkUiGetGeoCommand,
        private val isGranted: Boolean,
        private val waitForResult: Boolean
    ) : () -> Unit {

        override fun invoke() {
            command.showGeoBottomSheet(isGranted, false, waitForResult)
        }
    }

    /**
     * Runs when the system permission is declined and answers "unavailable" instead of sending a
     * failure event.
     */
    private class GeoPermissionResultHandler(
        private val command: VkUiGetGeoCommand
    ) : () -> Unit {

        override fun invoke() {
            command.sendUnavailable()
        }
    }
}

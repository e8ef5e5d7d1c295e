package com.vk.superapp.browser.internal.bridges

/** Events the platform sends a page by itself, not as the answer to one of its calls. */
enum class JsApiEvent(val eventName: String) {
    BANNER_AD_UPDATED("VKWebAppBannerAdUpdated"),
    BANNER_AD_CLOSED_BY_USER("VKWebAppBannerAdClosedByUser"),
    ACCELEROMETER_CHANGED("VKWebAppAccelerometerChanged"),
    GYROSCOPE_CHANGED("VKWebAppGyroscopeChanged"),
    DEVICE_MOTION_CHANGED("VKWebAppDeviceMotionChanged")
}

package com.vk.registration.funnels

/** The captcha field's value for the funnel reports: the flag in the analytics boolean form. */
internal class CaptchaInfoProvider(private val flag: Boolean) : () -> String {
    override fun invoke(): String = flag.toAnalyticsBoolean()
}

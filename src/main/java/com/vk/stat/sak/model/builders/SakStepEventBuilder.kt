package com.vk.stat.sak.model.builders

import android.content.Context
import com.vk.stat.sak.scheme.SchemeStatSak

/** Sends a session step (start or completion) with the app's stat config. */
class SakStepEventBuilder(
    private val context: Context,
    private val step: SchemeStatSak.TypeSakSessionsEventItem.Step,
    private val config: SuperappStatConfig
) : BaseSakEventBuilder() {

    override fun payload(): SchemeStatSak.TypeAction.Payload = SchemeStatSak.TypeSakSessionsEventItem(
        step = step,
        sakVersion = config.sakVersion,
        packageName = config.packageName,
        appId = config.appId,
        deviceId = config.deviceId,
        userId = config.userIdProvider()
    )
}

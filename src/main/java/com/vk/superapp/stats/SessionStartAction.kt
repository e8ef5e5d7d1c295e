/*
 * Sends the start-session step event synchronously on whatever thread invokes it, using the shared
 * stat config; it serves as the start callback of the session observer.
 */
package com.vk.superapp.stats

import android.app.Application

import com.vk.stat.sak.model.builders.SakStepEventBuilder
import com.vk.stat.sak.model.builders.SuperappStatConfig
import com.vk.stat.sak.scheme.SchemeStatSak

internal class SessionStartAction(
    private val appContext: Application,
    private val config: SuperappStatConfig
) : () -> Unit {
    override fun invoke() {
        SakStepEventBuilder(
            appContext,
            SchemeStatSak.TypeSakSessionsEventItem.Step.START_SESSION,
            config
        ).buildAndSend()
    }
}

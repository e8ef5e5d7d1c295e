/*
 * Sends the complete-session step event off the calling thread, so it can serve as the end
 * callback of a session observer. Invoking the object calls sendCompletion, which wraps the send
 * in a Completable on the io scheduler.
 */
package com.vk.superapp.stats

import android.app.Application

import com.vk.stat.sak.model.builders.SakStepEventBuilder
import com.vk.stat.sak.model.builders.SuperappStatConfig
import com.vk.stat.sak.scheme.SchemeStatSak

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class SessionEndAction(
    private val appContext: Application,
    private val config: SuperappStatConfig
) : () -> Unit {

    private fun sendSessionComplete(
        appContext: Application,
        sakStatConfig: SuperappStatConfig
    ) {
        SakStepEventBuilder(
            appContext,
            SchemeStatSak.TypeSakSessionsEventItem.Step.COMPLETE_SESSION,
            sakStatConfig
        ).buildAndSend()
    }

    fun sendCompletion() {
        // The event is built and sent on Schedulers.io(); the result is observed on the main
        // thread, and subscribe() is given no callbacks.
        Completable.fromAction { sendSessionComplete(appContext, config) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    override fun invoke() {
        sendCompletion()
    }
}

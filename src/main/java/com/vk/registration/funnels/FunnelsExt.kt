/*
 * Analytics helpers for registration: reactive streams report API error subcodes to the funnel
 * tracker, views become "1"/"0" filled flags, and field lists become stat records with interaction
 * times.
 */
package com.vk.registration.funnels

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.registrationfunnels.R
import com.vk.stat.sak.scheme.SchemeStatSak
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.Pair

// -1 means the error carries no subcode
fun <T> Observable<T>.checkSubCode(): Observable<T> = doOnError {
    if (it is VKApiExecutionException && it.subcode != -1) {
        RegistrationFunnelsTracker.onSubcodeReceived(it.subcode)
    }
}

/**
 * Same as the Observable version; doOnError only observes, so the error still reaches downstream.
 */
fun <T> Single<T>.checkSubCode(): Single<T> = doOnError {
    if (it is VKApiExecutionException && it.subcode != -1) {
        RegistrationFunnelsTracker.onSubcodeReceived(it.subcode)
    }
}

/**
 * Null and false both give "0".
 */
fun Boolean?.toAnalyticsBoolean(): String {
    return if (this == true) "1" else "0"
}

/**
 * CheckBox is tested before TextView because it subclasses TextView; other views read a Boolean
 * tag, "0" when unset.
 */
fun View.isElementFilled(): String {
    return when (this) {
        is CheckBox -> isChecked.toAnalyticsBoolean()
        is TextView -> (text?.toString()?.isNotEmpty()).toAnalyticsBoolean()
        else -> (getTag(R.id.vk_tag_extra_analytics_info) as? Boolean).toAnalyticsBoolean()
    }
}

/**
 * Null input gives null; each value lambda runs at collection time, and untouched elements report
 * "0" times.
 */
fun List<Pair<TrackingElement.Registration, () -> String>>?.collectInfo(): ArrayList<SchemeStatSak.RegistrationFieldItem>? {
    return this?.map {
        SchemeStatSak.RegistrationFieldItem(
            it.first.statName,
            RegistrationElementsTracker.getFirstInteraction(it.first),
            RegistrationElementsTracker.getLastInteraction(it.first),
            it.second.invoke()
        )
    }?.let { ArrayList(it) }
}

/*
 * Signals the subject by emitting Unit on every call; this callback never completes the subject.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.subjects.BehaviorSubject

private class UnitSubjectNotifier(private val subject: BehaviorSubject<Unit>) : () -> Unit {
    override fun invoke() {
        subject.onNext(Unit)
    }
}

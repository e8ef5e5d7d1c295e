/*
 * Registers the observer that is told about pull threshold crossings.
 */
package ru.pelraro.ui.fragments.mailbox.pull

interface PullStateObservable {
    fun setPullStateObserver(observer: PullStateObserver)
}

/*
 * Two marker events that report whether system share intent sending succeeded or failed.
 */
package com.vk.superapp.browser.internal.utils.share

internal sealed class SystemSharingRxEvent {
    class SharingIntentSent : SystemSharingRxEvent()
    class SharingIntentFail : SystemSharingRxEvent()
}

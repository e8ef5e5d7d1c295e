/*
 * Lists the causes a dismissal can be given when it is reported through onBannerDismissed.
 */
package ru.pelraro.ads.ui.folder

enum class DismissedBy {
    ICON_CLICK,
    QA_CLICK,
    ADCHOICES_CLICK,
}

/*
 * Supplies the label for a push action by returning its configurationName unchanged.
 */
package ru.pelraro.util.push

internal object AddSummaryThreadButtonLabel : (NotificationUpdater.PushAction) -> CharSequence {
    override fun invoke(action: NotificationUpdater.PushAction): CharSequence = action.configurationName
}

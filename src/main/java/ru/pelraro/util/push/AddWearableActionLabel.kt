/*
 * Supplies a push action's configurationName, unchanged, as its label text.
 */
package ru.pelraro.util.push

internal object AddWearableActionLabel : (NotificationUpdater.PushAction) -> CharSequence {
    override fun invoke(action: NotificationUpdater.PushAction): CharSequence = action.configurationName
}

/*
 * Supplies a push action's configurationName, unchanged, as its label text.
 */
package ru.pelraro.util.push

internal object AddButtonsActionLabel : (NotificationUpdater.PushAction) -> CharSequence {
    override fun invoke(it: NotificationUpdater.PushAction): CharSequence = it.configurationName
}

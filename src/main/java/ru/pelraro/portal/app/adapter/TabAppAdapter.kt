/*
 * Describes an app shown as a host tab: its weight and index are required, while the icon, hidden
 * lifecycle state, notifications configuration, priority and pinning all have defaults.
 */
package ru.pelraro.portal.app.adapter

import androidx.fragment.app.FragmentManager
import ru.pelraro.portal.app.adapter.notifications.config.NotificationsConfiguration
import ru.pelraro.portal.app.adapter.notifications.config.NotificationsConfigurationFactory

interface TabAppAdapter : AppAdapter {
    val tabWeight: Int
    val tabIndex: Int
    val iconResId: Int? get() = null
    val hiddenLifecycleState: HiddenAppLifecycleState get() = HiddenAppLifecycleState.CREATED
    /**
     * The default getter calls the factory on every read, so each access returns a freshly created
     * configuration.
     */
    val notificationsConfiguration: NotificationsConfiguration get() = NotificationsConfigurationFactory.create()
    val priority: Priority get() = Priority.NORMAL

    fun isPinned(): Boolean = false
    fun attachHostUi(hostUiProvider: HostUiProvider, fragmentManager: FragmentManager) {}
}

/*
 * Contract between the portal app notification screen and its presenter. The view draws the
 * app-level switch and the tag checkboxes, and the presenter receives the user's toggles.
 */
package ru.pelraro.ui.fragments.settings.notifications.portal

import ru.pelraro.portal.app.adapter.notifications.tags.Tag

interface PortalAppNotificationsPresenter {

    data class TagModel(val tag: Tag, val isChecked: Boolean)

    interface View {

        fun showNotificationsEnabled(enable: Boolean)

        fun showTags(tags: List<TagModel>, areNotificationsEnabled: Boolean)
    }

    fun setNotificationsEnabled(enabled: Boolean)

    fun setTagEnabled(tag: Tag, isChecked: Boolean)
}

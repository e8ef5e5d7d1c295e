/*
 * Drives the settings screen for one portal app. On construction it reads the app's tags and the
 * disabled-tag set from storage, and sends them to the view with the app-level enabled flag. Later
 * toggles are written straight through to storage: the app flag goes to the Portal notification
 * settings, and tag states go to AppTagsStorage, keyed by app id and the tag's pusher id. The
 * presenter keeps no state of its own between calls.
 */
package ru.pelraro.ui.fragments.settings.notifications.portal

import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.notifications.tags.AppTagsStorage
import ru.pelraro.portal.app.adapter.notifications.tags.Tag
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "PortalAppNotificationsPresenterImpl")
class PortalAppNotificationsPresenterImpl(
    private val view: PortalAppNotificationsPresenter.View,
    private val app: TabAppAdapter,
    private val tagsStorage: AppTagsStorage
) : PortalAppNotificationsPresenter {

    companion object {
        private val log = Log.getLog(PortalAppNotificationsPresenterImpl::class.java)
    }

    /**
     * This must stay declared above the init block. Kotlin runs initializers in order, and the
     * init block reads this value through isNotificationsEnabled, so moving it below would leave
     * it null at that point.
     */
    private val settings = Portal.Notifications.getNotificationsSettings()

    init {
        log.i("Opening notification settings for app ${getAppId()}")
        with(app.notificationsConfiguration.tags) {
            val disabledTags = tagsStorage.getDisabledTags(getAppId())
            // A tag is checked unless its idForPusher is in the disabled set. With an empty set,
            // every tag starts checked.
            val tags = map {
                PortalAppNotificationsPresenter.TagModel(it, !disabledTags.contains(it.idForPusher))
            }
            log.i("Showing tags: ${tags.joinToString()}")
            view.showTags(tags, isNotificationsEnabled)
        }
    }

    private val isNotificationsEnabled
        get(): Boolean {
            val isEnabled = settings.isNotificationsEnabledForApp(getAppId())
            log.i("Are notifications enabled for app ${getAppId()}: $isEnabled")
            return isEnabled
        }

    override fun setNotificationsEnabled(enabled: Boolean) {
        log.i("Notifications have been enabled for app ${getAppId()}: $enabled")
        settings.setAppEnabled(getAppId(), enabled)
        view.showNotificationsEnabled(enabled)
    }

    override fun setTagEnabled(tag: Tag, isChecked: Boolean) {
        log.i("On tag ${tag.idForPusher} for app ${getAppId()} checked: $isChecked")
        // Storage records only disabled tags. Checking a tag removes its entry, and unchecking
        // adds one, so any tag never toggled counts as enabled.
        if (isChecked) {
            tagsStorage.removeDisabledTag(getAppId(), tag.idForPusher)
        } else {
            tagsStorage.addDisabledTag(getAppId(), tag.idForPusher)
        }
    }

    private fun getAppId(): String = app.appId
}

package ru.pelraro.ui.fragments.mailbox.bottombar

import android.app.Activity
import ru.pelraro.ui.portal.BottomBarUpdater
import ru.pelraro.utils.CastUtils

//Если Mailbox запущен внутри приложения-портала, то некоторые операции доступны через главный
//таббар приложения. Для этого мы уведомляем родительское Activity о том, что его
//следует обновить
class PortalModeBottomBar(activity: Activity) {

    /**
     * Fails at construction if the hosting activity does not implement BottomBarUpdater.
     */
    private val bottomBarUpdater: BottomBarUpdater = CastUtils.checkedCastTo(activity, BottomBarUpdater::class.java)

    fun dispatchUpdate() {
        bottomBarUpdater.refreshBottomBar()
    }

    fun updateCounter(counter: Long) {
        bottomBarUpdater.updateCounter(counter)
    }

}

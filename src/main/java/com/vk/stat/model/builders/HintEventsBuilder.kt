/*
 * Tracks the lifecycle of one UI hint by its id. buildShow has to come first, because it stores
 * the screen and the show time that buildClick and buildHide reuse. Show is sent as a product
 * action, while click and hide both go out as click events that target a HINT item.
 */
package com.vk.stat.model.builders

import android.os.SystemClock
import com.vk.stat.scheme.SchemeStat

class HintEventsBuilder(private val hintId: String) {
    private var screen = SchemeStat.EventScreen.NOWHERE
    /**
     * Stays at zero until buildShow runs, so a click or hide sent before that reports the full
     * elapsedRealtime value as time spent.
     */
    private var shownAtMills = 0L

    fun buildShow(sourceScreen: SchemeStat.EventScreen) {
        screen = sourceScreen
        shownAtMills = SystemClock.elapsedRealtime()
        ProductActionEventBuilder().action(
            sourceScreen,
            SchemeStat.TypeAction.create(
                SchemeStat.TypeUiHintItem(
                    id = hintId,
                    action = SchemeStat.TypeUiHintItem.Action.SHOW,
                    timeSpentMs = 0
                )
            )
        ).buildAndSend()
    }

    fun buildClick() {
        // timeSpentMs is the time since buildShow; for example, shown at 10000 and clicked at
        // 12500 gives 2500.
        val typeUiHintItem = SchemeStat.TypeUiHintItem(
            id = hintId,
            action = SchemeStat.TypeUiHintItem.Action.CLICK,
            timeSpentMs = (SystemClock.elapsedRealtime() - shownAtMills).toInt()
        )
        ClickEventBuilder(
            screen,
            SchemeStat.TypeClick.create(
                target = SchemeStat.EventItem(SchemeStat.EventItem.Type.HINT),
                uiHintItem = typeUiHintItem
            )
        ).buildAndSend()
    }

    fun buildHide() {
        // Hide is also reported through a click event, with the HIDE action carried in the hint
        // item.
        val typeUiHintItem = SchemeStat.TypeUiHintItem(
            id = hintId,
            action = SchemeStat.TypeUiHintItem.Action.HIDE,
            timeSpentMs = (SystemClock.elapsedRealtime() - shownAtMills).toInt()
        )
        ClickEventBuilder(
            screen,
            SchemeStat.TypeClick.create(
                target = SchemeStat.EventItem(SchemeStat.EventItem.Type.HINT),
                uiHintItem = typeUiHintItem
            )
        ).buildAndSend()
    }
}

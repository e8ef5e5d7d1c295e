/*
 * Sends navigation-dashboard analytics events. Each public method picks one event type from the
 * scheme and passes it, with an optional flow service and flow type, to a single private sender.
 * That sender logs the event, then builds and sends one SakNavigationDashboardEventBuilder event.
 * The class holds no state, so its methods may be called in any order.
 */
package com.vk.registration.funnels

import com.vk.stat.sak.model.builders.SakNavigationDashboardEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.utils.VKCLogger

class SakNavigationDashboardTracker {

    /**
     * Both flow arguments default to null, so an event can be sent with no flow context.
     */
    fun onEnterLkClick(flowService: String? = null, flowType: String? = null) {
        sendNavigationEvent(
            type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.CLICK_ENTER_LK,
            flowService = flowService,
            flowType = flowType
        )
    }

    fun onShowed(flowService: String? = null, flowType: String? = null) {
        sendNavigationEvent(
            type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.SHOW_BAR_LK,
            flowService = flowService,
            flowType = flowType
        )
    }

    /**
     * Combo and pay clicks send no flow type; only the service is recorded.
     */
    fun onVkComboClick(flowService: String? = null) {
        sendNavigationEvent(
            type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.CLICK_VK_COMBO,
            flowService = flowService,
            flowType = null,
        )
    }

    fun onVkPayClick(flowService: String? = null) {
        sendNavigationEvent(
            type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.CLICK_VK_PAY,
            flowService = flowService,
            flowType = null,
        )
    }

    private fun sendNavigationEvent(
        type: SchemeStatSak.TypeVkConnectNavigationItem.EventType,
        flowService: String?,
        flowType: String?,
    ) {
        // Every event is reported on the NOWHERE screen, which is used both as the event screen
        // and as screenServiceMain in the payload.
        val screen = SchemeStatSak.EventScreen.NOWHERE
        VKCLogger.d("<$type> $flowService $screen $flowType")

        SakNavigationDashboardEventBuilder(
            eventScreen = screen,
            typeSakNavigationDashboard = SchemeStatSak.TypeVkConnectNavigationItem(
                product = type,
                flowService = flowService,
                flowType = flowType,
                screenServiceMain = screen
            )
        ).buildAndSend()
    }

    companion object {
        const val SETTINGS_FLOW = "settings"
        const val ACCOUNT_ACTIONS_FLOW = "account_actions"
        const val FLOW_TYPE_WARNING_LEVEL_1 = "warning_level_1"
        const val FLOW_TYPE_WARNING_LEVEL_2 = "warning_level_2"
    }
}

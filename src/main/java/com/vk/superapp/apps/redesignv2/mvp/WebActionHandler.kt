package com.vk.superapp.apps.redesignv2.mvp

import com.vk.superapp.api.dto.widgets.actions.WebAction

/** Runs the action of a tapped catalog item; [title] names the section an open-section action opens. */
interface WebActionHandler {
    fun handleAction(webAction: WebAction?, title: String?, sectionTrackCode: String, innerIndex: Int?)
}

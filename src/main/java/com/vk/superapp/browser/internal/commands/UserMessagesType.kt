package com.vk.superapp.browser.internal.commands

import com.vk.superapp.api.dto.app.AppIntent

/** A kind of message a group may send the user: one intent of the allow-messages request. */
typealias UserMessagesType = AppIntent

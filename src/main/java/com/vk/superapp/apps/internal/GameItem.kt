/*
 * List item for a single game application, with view type 6.
 */
package com.vk.superapp.apps.internal

import com.vk.superapp.api.dto.app.WebApiApplication

internal class GameItem(app: WebApiApplication) : AppItem(app) {
    override var viewType: Int = 6
}

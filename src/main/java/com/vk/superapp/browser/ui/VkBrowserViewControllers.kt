package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.commands.controller.VkUiCommandsController
import com.vk.superapp.browser.internal.utils.statusbar.StatusNavBarController

/**
 * Holds the status/navigation-bar controller and the commands controller together so both can be
 * passed as one value.
 */
class VkBrowserViewControllers(
    val statusNavBarController: StatusNavBarController,
    val commandsController: VkUiCommandsController
)

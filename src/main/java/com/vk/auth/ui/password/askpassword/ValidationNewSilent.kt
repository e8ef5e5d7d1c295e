/*
 * Event carrying a VkAuthExtendedSilentToken received during validation.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken

class ValidationNewSilent(val authExtendedSilentToken: VkAuthExtendedSilentToken) : AskPasswordEvent()

package com.vk.superapp.browser.error

import com.vk.superapp.api.dto.app.WebAppPlaceholderInfo

/** The app can't be opened; [placeholderInfo] says why and what to show instead. */
class ApplicationNotAvailableException(val placeholderInfo: WebAppPlaceholderInfo) :
    IllegalStateException("Application is not available: ${placeholderInfo.reason}")

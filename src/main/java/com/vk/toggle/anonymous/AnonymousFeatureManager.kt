package com.vk.toggle.anonymous

import com.vk.toggle.internal.ToggleManager

/** The toggles known before sign-in, kept apart from the user's. */
open class AnonymousFeatureManager : ToggleManager("anonymous_toggles")

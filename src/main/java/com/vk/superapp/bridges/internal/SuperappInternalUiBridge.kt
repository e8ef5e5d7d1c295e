package com.vk.superapp.bridges.internal

import com.vk.superapp.bridges.SuperappUiDesignBridge

/** The platform's own look, following the host's light or dark theme. */
public interface SuperappInternalUiBridge {
    /** The style resource of the platform's screens for the host's current theme. */
    public fun getSakTheme(uiDesign: SuperappUiDesignBridge): Int
}

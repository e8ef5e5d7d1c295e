package com.vk.core.ui.themes

/** Which theme the navigation bar follows: the window's, or always dark or light. */
enum class NavigationBarStyle { DYNAMIC, DARK, LIGHT }

package com.vk.superapp.apps.redesignv2.catalog

/** The custom action of a host that opens catalog sections itself: its catalog draws sections on rounded backgrounds. */
const val ACTION_INFO_OPEN_SECTION = "open_section"

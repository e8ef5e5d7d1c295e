package com.vk.search

import com.vk.search.models.VkPeopleSearchParams

/** Published on the app's bus when the people search's filters changed; [needUpdate]: search again. */
class VkEventPeopleParamsUpdated(val searchParams: VkPeopleSearchParams, val needUpdate: Boolean)

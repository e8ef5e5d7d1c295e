package com.vk.auth.main

import androidx.fragment.app.Fragment

/** The device phone numbers offered on [fragment]'s phone field (through the platform's picker). */
class VkGooglePhoneSelectorManager(val fragment: Fragment) : VkPhoneSelectorManager

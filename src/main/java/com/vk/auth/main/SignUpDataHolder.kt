package com.vk.auth.main

import android.net.Uri
import com.vk.auth.entername.SimpleDate

/** What the user entered so far in a sign-up, and how the sign-in started; shared by its screens. */
class SignUpDataHolder {
    var initialAuthMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY
    var authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY

    var signUpSid: String? = null
    var phone: String? = null
    var email: String? = null
    var password: String? = null
    var forcedPassword: String? = null
    var firstName: String? = null
    var lastName: String? = null
    internal var birthday: SimpleDate? = null
    var avatarUri: Uri? = null

    var minPasswordLength: Int = 0
    var forcePhoneValidation: Boolean = false
    var useFlowWithoutPassword: Boolean = false
}

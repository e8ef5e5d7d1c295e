/*
 * Like ValidationDone, but also carries the UserId of the user.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.dto.common.id.UserId

class ValidationNewUser(val userId: UserId, val newToken: String, val expiresInSec: Int, val createdMs: Long) :
    AskPasswordEvent()

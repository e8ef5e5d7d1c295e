/*
 * Event carrying a new token, its expiry seconds and creation milliseconds.
 */
package com.vk.auth.ui.password.askpassword

class ValidationDone(val newToken: String, val expiresInSec: Int, val createdMs: Long) : AskPasswordEvent()

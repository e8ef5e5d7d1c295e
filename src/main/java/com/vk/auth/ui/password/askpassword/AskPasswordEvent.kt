package com.vk.auth.ui.password.askpassword

/**
 * События, которые могут посылаться AskPassword-экраном.
 */
sealed class AskPasswordEvent

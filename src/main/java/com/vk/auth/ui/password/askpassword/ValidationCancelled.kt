/*
 * Event with no data, sent as one shared object instance.
 */
package com.vk.auth.ui.password.askpassword

object ValidationCancelled : AskPasswordEvent()

/*
 * Shared in-module RxBus that carries AskPasswordEvent values.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.rx.RxBus

internal val askPasswordBus = RxBus<AskPasswordEvent>()

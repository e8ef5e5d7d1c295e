/*
 * Supplies the superapp API endpoint, read afresh from getSuperappApi on each call.
 */
package com.vk.auth.main

import com.vk.superapp.bridges.getSuperappApi

private object SuperappEndpointProvider : (() -> String?) {
    override fun invoke(): String {
        return getSuperappApi().endpoint
    }
}

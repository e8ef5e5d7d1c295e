/*
 * Factory that builds a LibverifyController for a given service, and clears libverify data for a
 * context.
 */
package com.vk.auth.main

import android.content.Context

public interface LibverifyControllerProvider {

    fun createLibverifyController(context: Context, service: String): LibverifyController

    fun clearLibverifyData(context: Context)
}

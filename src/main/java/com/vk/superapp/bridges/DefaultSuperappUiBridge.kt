package com.vk.superapp.bridges

import android.content.Context
import android.content.Intent
import android.view.View
import com.vk.core.ui.image.VKImageControllerFactory
import com.vk.superapp.bridges.image.GlideBitmapLoader
import com.vk.superapp.bridges.image.GlideSuperappImageControllerFactory
import com.vk.superapp.core.image.SuperappBitmapLoader

/** Images through Glide; sharing to another app goes through the system's share sheet. */
object DefaultSuperappUiBridge : SuperappUiBridge {

    override val loader: SuperappBitmapLoader = GlideBitmapLoader

    @Suppress("UNCHECKED_CAST")
    override val factory: VKImageControllerFactory<View> =
        GlideSuperappImageControllerFactory as VKImageControllerFactory<View>

    override fun shareImageViaInstagram(context: Context, url: String?, blob: String?, text: String, callback: (Boolean) -> Unit) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(text.ifEmpty { null }, url).joinToString("\n"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val started = runCatching { context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }.isSuccess
        callback(started)
    }
}

/*
 * Declares image helpers: a bitmap loader, an image-controller factory over plain Views, and
 * Instagram sharing.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.view.View
import com.vk.core.ui.image.VKImageControllerFactory
import com.vk.superapp.core.image.SuperappBitmapLoader

/**
 * Хелпер, который позволяет взаимодействовать с VKImageController и завершающими его библиотеками
 */
public interface SuperappUiImageBridge {

    public val loader: SuperappBitmapLoader

    public val factory: VKImageControllerFactory<View>

    /**
     * Both url and blob are nullable, and the result arrives through a Boolean callback.
     */
    public fun shareImageViaInstagram(context: Context, url: String?, blob: String?, text: String, callback: (Boolean) -> Unit)
}

package ru.pelraro.logic.content.impl

import android.content.Context
import ru.pelraro.calls.AvatarLoader
import ru.pelraro.imageloader.ImageLoaderRepository

/**
 * Avatars in calls come from the app's image loaders.
 */
class CallsAvatarLoader(
    val imageLoaderRepository: ImageLoaderRepository,
    val context: Context,
) : AvatarLoader

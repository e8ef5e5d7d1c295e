package com.vk.superapp.apps.redesignv2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.catalog.UserStack
import com.vk.superapp.api.dto.app.catalog.footer.ProfileItem

/**
 * Shows the people who use an app: their round photos side by side, each overlapping the one before, in one
 * image view, and the stack's description beside them.
 */
internal class UserStackPhotoManager {

    fun loadFriendsPhotos(
        title: String,
        avatars: List<ProfileItem>,
        stacksPhotosView: ImageView,
        titleView: TextView,
        avatarSizeInPixels: Int
    ) {
        titleView.text = title
        val photos = arrayOfNulls<Bitmap>(minOf(avatars.size, MAX_PHOTOS))
        stacksPhotosView.tag = photos
        stacksPhotosView.setImageDrawable(null)
        avatars.take(MAX_PHOTOS).forEachIndexed { index, profile ->
            val url = profile.photo.getImageByWidth(avatarSizeInPixels)?.url ?: return@forEachIndexed
            Glide.with(stacksPhotosView).asBitmap().load(url).circleCrop()
                .into(object : CustomTarget<Bitmap>(avatarSizeInPixels, avatarSizeInPixels) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // a later bind of the view has its own photos
                        if (stacksPhotosView.tag !== photos) return
                        photos[index] = resource
                        stacksPhotosView.setImageDrawable(strip(stacksPhotosView, photos, avatarSizeInPixels))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
        }
    }

    fun loadFriendsPhotos(userStack: UserStack, photosImageView: ImageView, textView: TextView) =
        loadFriendsPhotos(userStack.description, userStack.profiles, photosImageView, textView, Screen.dp(AVATAR_SIZE_DP))

    private fun strip(view: ImageView, photos: Array<Bitmap?>, size: Int): Drawable {
        val step = size - size / 4
        val strip = Bitmap.createBitmap(step * (photos.size - 1) + size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(strip)
        photos.forEachIndexed { index, photo ->
            if (photo != null) canvas.drawBitmap(photo, (index * step).toFloat(), 0f, null)
        }
        return BitmapDrawable(view.resources, strip)
    }

    private companion object {
        const val MAX_PHOTOS = 3
        const val AVATAR_SIZE_DP = 20
    }
}

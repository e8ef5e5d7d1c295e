package com.vk.auth.ui.odnoklassniki

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.bridges.superappImage

/** A user's round avatar, with the icon of the user's service in its bottom corner. */
class VkAuthUserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarController: VKImageController<*> = superappImage.factory.create(context)
    private val serviceIcon = ImageView(context)

    init {
        addView(avatarController.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val iconSize = (resources.displayMetrics.density * 16).toInt()
        addView(serviceIcon, LayoutParams(iconSize, iconSize, Gravity.BOTTOM or Gravity.END))
        serviceIcon.visibility = GONE
    }

    fun load(url: String?) = avatarController.load(url, VKImageController.ImageParams(isCircle = true))

    fun loadServiceIcon(icon: Bitmap) {
        serviceIcon.setImageBitmap(icon)
        serviceIcon.visibility = VISIBLE
    }
}

/*
 * Assembles a card-shaped universal widget inside one ConstraintLayout. The card stacks a header,
 * then either a Lottie animation or a static image, a title, two subtitles and a footer from top
 * to bottom. Each new view is constrained to the bottom of a view stored earlier, so the steps
 * must run in order: headerView before the image, imageView before the title, and so on. The
 * lateinit fields keep those views so later ConstraintSet passes can read their ids. The result is
 * a WidgetView that wraps the layout, the header and the header's action views.
 */
package com.vk.superapp.ui.uniwidgets.constructor

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.superapp.bridges.SuperappLottieBridge
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.bridges.superappLottieBridge
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.blocks.BaseBlock
import com.vk.superapp.ui.uniwidgets.blocks.EmptyBlock
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.uniwidgets.dto.CardUniWidget
import com.vk.superapp.ui.utils.loadImageOnLayout
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

/**
 * Fills a CardUniWidget into a constraint-based card, using the inherited uniWidget as its data
 * source.
 */
class CardUniConstructor(
    override val uiParams: UniversalWidgetFabric.UiParams,
    override val clickListener: SuperAppClickListener,
) : UniWidgetConstructor<CardUniWidget>() {

    /**
     * These are assigned only inside buildWidgetView; constrainImage reads headerView.id, so the
     * header must be inflated before any image is added.
     */
    private lateinit var headerView: View
    private lateinit var imageView: View
    private lateinit var titleView: View
    private lateinit var subtitleView: View
    private lateinit var secondSubtitleView: View
    private lateinit var footerView: View

    /**
     * Holds the Lottie view currently in the layout so a previous one can be removed before a new
     * one is generated.
     */
    private var animationView: View? = null

    /**
     * Horizontal inset for text rows, and for the image only when uniWidget.imagePadding is true.
     */
    private val padding = Screen.dp(16)

    override fun buildWidgetView(context: Context): WidgetView {
        val layout = ConstraintLayout(context)
        layout.id = R.id.vk_uni_widget_card
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        addBackground(layout)

        addClickHandle(layout)

        val cardData = uniWidget.cardData

        val headerResult = inflateHeaderView(cardData.header, cardData.additionalHeader, context, layout)
        headerView = headerResult.rootView

        val cardAnimation = uniWidget.payload.animation
        val imageBlock = cardData.imageBlock

        // A static image is used when there is no animation or its url is null or empty; otherwise
        // the Lottie path runs.
        imageView = if (cardAnimation == null || cardAnimation.url.isNullOrEmpty()) {
            addImage(imageBlock, layout)
        } else {
            // Drops an earlier animation view so two views with the card image id never sit in the
            // layout together.
            animationView?.let {
                layout.removeView(it)
                animationView = null
            }

            val result = superappLottieBridge.generateViewByUrl(
                context = context,
                params = SuperappLottieBridge.ViewParams(
                    url = cardAnimation.url,
                    scaleType = ImageView.ScaleType.FIT_XY
                ),
                // Falls back to a static image when the animation cannot be shown
                lottieListener = { addImage(imageBlock, layout) }
            )?.apply {
                view.id = R.id.vk_uni_widget_card_image
                view.background = context.getDrawableCompat(R.drawable.vk_bg_skeleton_6dp)
            }

            // generateViewByUrl can return null, and then the card falls back to the static image
            // block.
            if (result == null) {
                addImage(imageBlock, layout)
            } else {
                with(result.view) {
                    // Clips the animation to a rounded rectangle with a 6dp radius, sized from the
                    // view's current width and height each time the outline is queried.
                    clipToOutline = true
                    val radius = Screen.dp(6)
                    outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View?, outline: Outline?) {
                            view?.let {
                                outline?.setRoundRect(
                                    0,
                                    0,
                                    view.width,
                                    view.height,
                                    radius.toFloat()
                                )
                            }
                        }
                    }
                }

                animationView = result.view
                layout.addView(result.view)

                constrainImage(
                    view = result.view,
                    layout = layout
                )

                // A repeatCount of -1 loops forever; any other value passes repeatCount - 1 as
                // times, so repeatCount 3 calls playAnimation(times = 2).
                if (cardAnimation.repeatCount == -1) {
                    result.playAnimationInfinitely()
                } else {
                    result.playAnimation(times = cardAnimation.repeatCount - 1)
                }

                result.view
            }
        }

        val cardTitle = cardData.title
        // Any title that is not a TextBlock becomes an empty Space with a generated id, so the
        // subtitle chain still has an anchor below the image.
        val cardTitleView = when (cardTitle) {
            is TextBlock -> {
                TextView(layout.context).apply {
                    id = R.id.vk_uni_widget_card_title
                    maxLines = 2
                    applyTextStyle(cardTitle, UniWidgetKit.superappWidgetStyles.textMedium)
                }
            }

            else -> Space(layout.context).apply { id = View.generateViewId() }
        }


        // Only EmptyBlock drops the gap to 0; a text title, or a Space made for any other block
        // type, sits 9dp below the image.
        val titleMarginTop = if (cardTitle is EmptyBlock) 0 else Screen.dp(9)
        layout.addView(cardTitleView)
        ConstraintSet().apply {
            clone(layout)
            // A width of 0 means match-constraint, so the title stretches between the two 16dp
            // insets.
            constrainWidth(cardTitleView.id, 0)
            connect(cardTitleView.id, ConstraintSet.TOP, imageView.id, ConstraintSet.BOTTOM, titleMarginTop)
            connect(cardTitleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, padding)
            connect(cardTitleView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, padding)
            applyTo(layout)
        }

        titleView = cardTitleView

        subtitleView = addSubtitle(
            block = cardData.subtitle,
            layout = layout,
            id = R.id.vk_uni_widget_card_subtitle,
            topAnchor = titleView
        )

        secondSubtitleView = addSubtitle(
            block = cardData.secondSubtitle,
            layout = layout,
            id = R.id.vk_uni_widget_card_second_subtitle,
            topAnchor = subtitleView
        )

        footerView = inflateFooterView(
            block = uniWidget.cardData.footer,
            context = context,
            layout = layout,
            updateLabel = uniWidget.payload.basePayload.updateLabel
        )

        // Ties the second subtitle's bottom to the footer's top with a 4dp gap, which closes the
        // vertical chain from header to footer.
        ConstraintSet().apply {
            clone(layout)
            connect(secondSubtitleView.id, ConstraintSet.BOTTOM, footerView.id, ConstraintSet.TOP, Screen.dp(4))
            applyTo(layout)
        }


        // These come from the header inflation result and are passed through so WidgetView can
        // expose the header's actions.
        val ac = headerResult.actionView
        val aca = headerResult.additionalActionView

        return WidgetView(layout, headerView, ac, aca)
    }

    /**
     * Creates an image view through the superappImage factory, gives it the card image id, starts
     * the image load, and then adds and constrains the view exactly as the animation is.
     */
    private fun addImage(imageBlock: ImageBlock, layout: ConstraintLayout): View {
        val image = superappImage.factory
            .create(layout.context)


        image.view.id = R.id.vk_uni_widget_card_image
        image.loadImageOnLayout(
            params = if (uniWidget.imagePadding) {
                VKImageController.ImageParams(
                    cornerRadius = 6f,
                    placeholderId = R.drawable.vk_default_placeholder_6,
                    paintFilterBitmap = paintFilterBitmaps
                )
            } else {
                VKImageController.ImageParams(
                    placeholderId = R.drawable.vk_default_placeholder,
                    paintFilterBitmap = paintFilterBitmaps
                )
            },
            image = imageBlock.originalImage
        )

        val imageView = image.view

        layout.addView(imageView)
        constrainImage(view = imageView, layout = layout)

        return imageView
    }

    private fun constrainImage(
        view: View,
        layout: ConstraintLayout
    ) {
        // This shadows the field: 0 when imagePadding is false, so the image runs edge to edge.
        val padding = if (uniWidget.imagePadding) padding else 0

        ConstraintSet().apply {
            clone(layout)
            constrainWidth(view.id, 0)
            constrainHeight(view.id, 0)
            // Both dimensions are match-constraint, so the width comes from the start and end
            // constraints and the height follows the 5:2 ratio; a 500px width gives a 200px
            // height.
            setDimensionRatio(view.id, "5:2")
            connect(view.id, ConstraintSet.TOP, headerView.id, ConstraintSet.BOTTOM, Screen.dp(4))
            connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, padding)
            connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, padding)
            applyTo(layout)
        }
    }

    /**
     * Adds one subtitle row 1dp below topAnchor and returns it, so it can anchor the next row.
     */
    private fun addSubtitle(
        block: BaseBlock,
        layout: ConstraintLayout,
        @IdRes id: Int,
        topAnchor: View
    ): View {
        // Only a TextBlock receives the given id and at most three lines; other blocks become a
        // Space with a generated id, so the R.id is absent from the layout in that case.
        val subtitleView = when (block) {
            is TextBlock -> {
                TextView(layout.context).apply {
                    this.id = id
                    maxLines = 3
                    applyTextStyle(block, UniWidgetKit.superappWidgetStyles.caption1Regular)
                }
            }
            else -> Space(layout.context).apply { this.id = View.generateViewId() }
        }

        layout.addView(subtitleView)
        ConstraintSet().apply {
            clone(layout)
            constrainWidth(subtitleView.id, 0)
            // Chaining to topAnchor rather than to a fixed view keeps the second subtitle under
            // the first even when the first is only a Space.
            connect(subtitleView.id, ConstraintSet.TOP, topAnchor.id, ConstraintSet.BOTTOM, Screen.dp(1))
            connect(subtitleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, padding)
            connect(subtitleView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, padding)
            applyTo(layout)
        }

        return subtitleView
    }

    companion object
}

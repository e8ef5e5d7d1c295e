/*
 * Builds a RecyclerView list for a game leaderboard: a header row with the game and the user's own
 * result, one row per leaderboard entry, and a closing row inviting friends. Positions map to
 * content by a fixed offset: position 0 is the header, the last position is the invite row, and
 * positions in between read the leaderboard list one index lower. Player and invite rows share one
 * item layout through a common base holder. Player rows receive the list size to decide on
 * top-three badges, and the invite row routes clicks to the callback given to the adapter.
 */
package com.vk.superapp.browser.ui.leaderboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vk.core.extensions.getQuantityString
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.isReal
import com.vk.superapp.api.dto.app.WebGameLeaderboard
import com.vk.superapp.api.dto.app.WebLeaderboardData
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R

import java.text.DecimalFormat

/**
 * RecyclerView adapter for an HTML5 game leaderboard
 */
class VkLeaderboardAdapter(
    private val leaderboardData: WebLeaderboardData,
    private val inviteFriendsClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries for the player rows; the entry at index i is shown at adapter position i + 1 because
     * the header takes position 0.
     */
    private val leaderboardList = leaderboardData.leaderboard

    /**
     * Any view type other than the three constants throws, so getItemViewType must return only
     * those.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(parent)
            // The list size, not the adapter item count, is passed, so badge logic counts only
            // players.
            VIEW_TYPE_PLAYER -> PlayerViewHolder(parent, leaderboardList.size)
            VIEW_TYPE_INVITE_FRIENDS -> InviteViewHolder(parent, inviteFriendsClickListener)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }

    /**
     * The invite row has no case here because its content is fixed when its holder is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> (holder as HeaderViewHolder).bind(leaderboardData)
            VIEW_TYPE_PLAYER -> (holder as PlayerViewHolder).bind(leaderboardList[position - 1])
        }
    }

    /**
     * Adds two rows for the header and the invite row, so an empty leaderboard still shows both:
     * itemCount is 2, position 0 is the header and position 1 is the invite row.
     */
    override fun getItemCount() = leaderboardList.size + 2

    /**
     * Position 0 is checked first. With three entries itemCount is 5, so positions 1 to 3 are
     * players and position 4 is the invite row.
     */
    override fun getItemViewType(position: Int): Int =
        when (position) {
            0 -> VIEW_TYPE_HEADER
            itemCount - 1 -> VIEW_TYPE_INVITE_FRIENDS
            else -> VIEW_TYPE_PLAYER
        }

    /**
     * Row showing the game title, its icon and a summary of the current user's result.
     */
    private class HeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.vk_html5_game_leaderboard_header, parent, false)
    ) {

        private val context = itemView.context
        private val titleView: TextView = itemView.findViewById(R.id.leaderboard_header_title)
        private val subtitleView: TextView = itemView.findViewById(R.id.leaderboard_header_subtitle)
        private val imageController = superappImage.factory.create(context)
        private val imageParams = VKImageController.ImageParams(32f)

        /**
         * The icon controller's view replaces the layout placeholder once, so bind only has to
         * load a URL.
         */
        init {
            itemView.findViewById<VKPlaceholderView>(R.id.leaderboard_header_icon)
                .replaceWith(imageController.view)
        }

        fun bind(item: WebLeaderboardData) {
            titleView.text = item.apiApplication.title
            // Types 0 and 2 both describe the result as points and type 1 as a level; any other
            // type leaves the subtitle empty.
            subtitleView.text = when (item.apiApplication.leaderboardType) {
                0 -> {
                    // The integer result picks the plural form, its formatted copy fills the text,
                    // and the resource string is passed through Html.fromHtml.
                    Html.fromHtml(
                        context.resources.getQuantityString(
                            R.plurals.vk_htmlgame_leaderboard_you_got_points,
                            item.userResult,
                            formatNumberWithThousandSeparator(item.userResult)
                        )
                    )
                }
                1 -> {
                    // A zero level gets its own string rather than a formatted level 0.
                    if (item.userResult != 0) {
                        Html.fromHtml(
                            context.getString(
                                R.string.vk_htmlgame_leaderboard_you_reached_level_x,
                                formatNumberWithThousandSeparator(item.userResult)
                            )
                        )
                    } else {
                        context.getString(R.string.vk_game_zero_level)
                    }
                }
                2 -> {
                    Html.fromHtml(
                        context.resources.getQuantityString(
                            R.plurals.vk_htmlgame_leaderboard_you_got_points,
                            item.userResult,
                            formatNumberWithThousandSeparator(item.userResult)
                        )
                    )
                }
                else -> ""
            }
            imageController.load(
                item.apiApplication.icon.getImageByWidth(Screen.dp(72)).url,
                imageParams
            )
        }

        companion object {
            /**
             * Lazy and held in the companion, so one formatter is created on first use and shared
             * by every header holder.
             */
            private val formatter by lazy {
                DecimalFormat().apply {
                    // The symbols getter returns a copy, so the modified symbols must be assigned
                    // back for the space separator to take effect.
                    decimalFormatSymbols = decimalFormatSymbols.apply {
                        groupingSeparator = ' '
                    }
                }
            }

            /**
             * Uses the default locale's pattern with a space as the grouping separator, so 1234567
             * becomes 1 234 567 when grouping is by three.
             */
            fun formatNumberWithThousandSeparator(num: Int): String {
                return formatter.format(num.toLong())
            }
        }
    }

    /**
     * Inflates the shared row layout and looks up the views that both player and invite rows fill
     * in.
     */
    private abstract class BaseLeaderboardViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.vk_html5_game_leaderboard_item, parent, false)
    ) {

        protected val context: Context = itemView.context
        protected val nameView: TextView = itemView.findViewById(R.id.leaderboard_item_name)
        protected val pointsView: TextView = itemView.findViewById(R.id.leaderboard_item_points)
        protected val placeView: TextView = itemView.findViewById(R.id.leaderboard_item_place)
        protected val photoView: VKPlaceholderView = itemView.findViewById(R.id.leaderboard_item_user_photo)
    }

    /**
     * Row for one leaderboard entry; itemCount is the number of entries, not the number of adapter
     * rows.
     */
    private class PlayerViewHolder(
        parent: ViewGroup,
        private val itemCount: Int
    ) : BaseLeaderboardViewHolder(parent) {

        private val imageController = superappImage.factory.create(context)
        private val imageParams = VKImageController.ImageParams(isCircle = true)

        /**
         * Kept between bind and click, so the listener set once in init opens the currently bound
         * user.
         */
        private var userId: UserId = UserId.DEFAULT

        init {
            photoView.replaceWith(imageController.view)
            itemView.setOnClickListener { openProfile() }
        }

        private fun openProfile() {
            // Clicks on entries whose id is not real do nothing.
            if (userId.isReal()) {
                context.applicationContext.let { superappUiRouter.openUserPage(it, userId) }
            }
        }

        fun bind(item: WebGameLeaderboard) {
            // The id is stored before the null-profile return, so the row stays clickable even
            // when the entry carries no profile.
            userId = item.userId
            val userProfile = item.userProfile ?: return
            // Loading is skipped when no image of the requested width or no URL is available.
            userProfile.photo.getImageByWidth(Screen.dp(48))?.url?.let {
                imageController.load(it, imageParams)
            }

            // Compares the signed-in user's id with the entry's, so the user's own row is drawn in
            // the accent color.
            val isLeaderboardItemOwner = superappAuth.getAuth().userId == userId

            nameView.text = userProfile.fullName
            nameView.setTextColor(context.resolveColor(if (isLeaderboardItemOwner) R.attr.vk_accent else R.attr.vk_text_primary))

            // Points entries use the points plural for intValue. Level entries use the level
            // plural, except that the user's own zero level shows the zero-level string, while
            // other players at zero still get the plural.
            pointsView.text = when {
                item.isPoints -> context.getQuantityString(R.plurals.vk_games_points, item.intValue)
                item.intValue == 0 && isLeaderboardItemOwner -> context.getString(R.string.vk_game_zero_level)
                else -> context.getQuantityString(R.plurals.vk_games_level, item.intValue)
            }
            pointsView.setTextColor(context.resolveColor(
                if (isLeaderboardItemOwner) R.attr.vk_accent else R.attr.vk_text_secondary
            ))

            // Badges appear only with more than three entries and a place of 1 to 3; with exactly
            // three entries, or at place 4, the view is hidden. Visibility is set in both branches
            // because holders are recycled.
            when {
                itemCount > 3 && item.place in 1..3 -> {
                    placeView.visibility = View.VISIBLE
                    placeView.text = item.place.toString()
                    when (item.place) {
                        1 -> placeView.setBackgroundResource(R.drawable.vk_html5_game_bg_leaderboard_1st)
                        2 -> placeView.setBackgroundResource(R.drawable.vk_html5_game_bg_leaderboard_2nd)
                        3 -> placeView.setBackgroundResource(R.drawable.vk_html5_game_bg_leaderboard_3rd)
                    }
                }
                else -> placeView.visibility = View.GONE
            }
        }
    }

    /**
     * Fixed call-to-action row that reuses the item layout; everything is set up once here, so the
     * adapter never binds it.
     */
    private class InviteViewHolder(
        parent: ViewGroup,
        private val inviteClickListener: () -> Unit
    ) : BaseLeaderboardViewHolder(parent) {

        init {
            nameView.setText(R.string.vk_games_invite_friends)
            pointsView.setText(R.string.vk_games_to_compete_together)

            placeView.setGone()

            // Replaces the photo placeholder with an add icon on a tinted oval, colored from the
            // theme's primary button attributes.
            photoView.replaceWith(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                background = ShapeDrawable(OvalShape())
                backgroundTintList = ColorStateList.valueOf(context.resolveColor(R.attr.vk_button_primary_background))
                setImageResource(R.drawable.vk_icon_add_24)
                imageTintList = ColorStateList.valueOf(context.resolveColor(R.attr.vk_button_primary_foreground))
            })

            itemView.apply {
                // layoutParams is non-null because the layout was inflated against the parent. The
                // row gets a 72 dp height and 8 dp bottom padding.
                layoutParams.height = Screen.dp(72)
                setPadding(0, 0, 0, Screen.dp(8))
                setOnClickListener { handleClick() }
            }
        }

        private fun handleClick() {
            inviteClickListener()
        }
    }

    companion object {
        /**
         * Row kinds returned by getItemViewType; onCreateViewHolder accepts only these three.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_PLAYER = 1
        private const val VIEW_TYPE_INVITE_FRIENDS = 2
    }
}

/*
 * Builds the fast-reply carousel: an optional assistant bubble, an optional edit toggle, then one
 * text item per reply, or a lone deeplink bubble when the only reply carries a DeepFastReply.
 * getItemCount and getItemViewType both derive the layout from replies and the two constructor
 * flags, and onCreateViewHolder maps each type to a holder. Reply and deeplink holders read back
 * through the adapter's replies and itemCount when bound, and every holder forwards taps to the
 * shared ReplyCarouselActionListener. BubbleOutlineProvider shapes the assistant and deeplink
 * bubbles.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import android.content.Context
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.utils.ViewUtils

class FastReplyAdapter(
    private val context: Context,
    private val showMarusiaAssistant: Boolean,
    private val showToggleBtn: Boolean,
    val listener: ReplyCarouselActionListener
) : RecyclerView.Adapter<FastReplyAdapter.FastReplyViewHolder>() {

    /**
     * Replacing this list does not notify the adapter by itself; count, types and bound text are
     * all recomputed from it on each call.
     */
    var replies: List<FastReply> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FastReplyViewHolder {
        val inflater = LayoutInflater.from(context)
        // Any unknown view type falls back to a plain reply holder.
        return when (viewType) {
            TYPE_TOGGLE_TO_EDIT -> OpenEditViewHolder(
                inflater,
                parent,
                listener
            )

            TYPE_MARUSIA_ASSISTANT -> MarusiaReadHolder(inflater, parent, listener)
            TYPE_REPLY -> ReplyViewHolder(
                inflater,
                parent,
                this,
                listener
            )

            // The deeplink holder gets the adapter so it can read the single reply at bind time.
            TYPE_DEEPLINK -> WriteBrandHolder(
                inflater,
                parent,
                this,
                listener
            )

            else -> ReplyViewHolder(
                inflater,
                parent,
                this,
                listener
            )
        }
    }

    /**
     * Example: 3 replies with both flags on gives 3 + 1 + 1 = 5 items; with an empty list and the
     * assistant on, the toggle is dropped and the count is 1; a single deeplink reply gives 1 and
     * ignores both flags.
     */
    override fun getItemCount(): Int {
        val shift = if (replies.isEmpty() || !showToggleBtn) 0 else 1
        val marusiaShift = if (showMarusiaAssistant) 1 else 0
        return if (!hasSingleDeepReply()) {
            replies.size + marusiaShift + shift
        } else {
            replies.size
        }
    }

    /**
     * Positions map in order: with both flags, 0 is the assistant, 1 the toggle and 2 onward
     * replies; with only the toggle, 0 is the toggle.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasSingleDeepReply()) {
            TYPE_DEEPLINK
        } else if (position == 0 && showMarusiaAssistant) {
            TYPE_MARUSIA_ASSISTANT
        } else if (showToggleBtn && (position == 0 || position == 1 && showMarusiaAssistant)) {
            TYPE_TOGGLE_TO_EDIT
        } else {
            TYPE_REPLY
        }
    }

    // A single deeplink reply is shown alone, without the assistant and toggle items
    private fun hasSingleDeepReply() = replies.size == 1 && replies[0].obj is DeepFastReply

    /**
     * Each holder derives what to show from the position and the adapter state, not from a passed
     * item.
     */
    override fun onBindViewHolder(holder: FastReplyViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Base holder whose init makes every item focusable when accessibility services are enabled.
     */
    abstract class FastReplyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            val context = itemView.context
            if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
                itemView.isFocusable = true
            }
        }

        abstract fun bind(position: Int)
    }

    private class ReplyViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        private val adapter: FastReplyAdapter,
        private val listener: ReplyCarouselActionListener
    ) : FastReplyViewHolder(inflater.inflate(R.layout.fast_reply_item, parent, false)) {

        override fun bind(position: Int) {
            // Items before the replies (assistant bubble, toggle) shift the reply index
            val offset = adapter.itemCount - adapter.replies.size
            // Example: 3 replies with both flags gives itemCount 5 and offset 2, so position 2
            // reads replies[0] and position 4 reads replies[2].
            val fastReply = adapter.replies[position - offset]
            (itemView as TextView).text = fastReply.text
            // The listener is set on every bind so the closure holds the reply for the current
            // position after recycling.
            itemView.setOnClickListener {
                onReplyItemClicked(
                    this,
                    fastReply,
                    it
                )
            }
        }

        /**
         * Only the reply text reaches the listener, not its attached object.
         */
        private fun onReplyItemClicked(holder: ReplyViewHolder, reply: FastReply, view: View) {
            holder.listener.onReplyClicked(reply.text)
        }
    }

    private class OpenEditViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        private val listener: ReplyCarouselActionListener
    ) : FastReplyViewHolder(inflater.inflate(R.layout.fast_reply_toggle, parent, false)) {


        /**
         * The toggle shows no data, so the position is unused and only the click is wired.
         */
        override fun bind(position: Int) {
            itemView.setOnClickListener { onEditBubbleClicked(this, it) }
        }

        private fun onEditBubbleClicked(holder: OpenEditViewHolder, view: View) {
            holder.listener.onEditClicked()
        }
    }

    private class WriteBrandHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        private val adapter: FastReplyAdapter,
        private val listener: ReplyCarouselActionListener
    ) : FastReplyViewHolder(inflater.inflate(R.layout.deep_fast_reply, parent, false)) {

        private val deepReplyLayout =
            itemView.findViewById<LinearLayout>(R.id.llDeepFastReply)

        /**
         * The outline provider is attached once; the bubble shape itself is computed from the
         * view's size.
         */
        init {
            deepReplyLayout.outlineProvider = BubbleOutlineProvider()
        }

        /**
         * Index 0 is read because this type is only returned when the list holds exactly one
         * DeepFastReply; text and click are set only when that check holds here too.
         */
        override fun bind(position: Int) {
            val reply = adapter.replies[0]
            val deeplinkObj = reply.obj
            if (deeplinkObj is DeepFastReply) {
                itemView.findViewById<TextView>(R.id.tvDeepFastReplyMessage).text = reply.text
                val context = itemView.context
                if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
                    itemView.isFocusable = true
                }
                itemView.setOnClickListener { onDeepReplyClicked(reply, this, it) }
            }
        }

        /**
         * The cast matches the check in bind, the only place this handler is attached; the
         * deeplink goes to the listener and its name to analytics.
         */
        private fun onDeepReplyClicked(reply: FastReply, holder: WriteBrandHolder, view: View) {
            val deeplink = (reply.obj as DeepFastReply).reply
            holder.listener.onDeeplinkClicked(deeplink.deeplink)
            MailAppDependencies.analytics(holder.itemView.context)
                .onDeepFastReplyClicked(deeplink.name)
        }
    }

    class MarusiaReadHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        private val listener: ReplyCarouselActionListener
    ) : FastReplyViewHolder(inflater.inflate(R.layout.marusia_read_message, parent, false)) {

        private val textView = itemView.findViewById<TextView>(R.id.marusia_read_text)

        /**
         * The text view is guarded against null before the bubble outline and the button role are
         * applied.
         */
        init {
            if (textView != null) {
                textView.outlineProvider = BubbleOutlineProvider()
                AccessibilityUtils.setAccessibilityRole(textView, Button::class.java)
            }
        }

        override fun bind(position: Int) {
            itemView.setOnClickListener { onBubbleClicked(this, it) }
        }

        private fun onBubbleClicked(holder: MarusiaReadHolder, view: View) {
            holder.listener.onMarusiaReadClicked()
        }
    }

    /**
     * Deeplink and assistant callbacks have empty defaults; reply and edit callbacks must be
     * implemented.
     */
    interface ReplyCarouselActionListener {
        fun onDeeplinkClicked(deeplink: String) {}
        fun onReplyClicked(reply: String)
        fun onMarusiaReadClicked() {}
        fun onEditClicked()
    }

    class BubbleOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val context = view.context
            // All sizes come from the dp constants, so the shape scales with screen density.
            val cornerRadius = ViewUtils.dimensionFromDp(ANSWER_RADIUS, context)
            val spike_side_offset = ViewUtils.dimensionFromDp(ANSWER_SPIKE_SIDE_OFFSET, context)
            val spike_vert_offset = ViewUtils.dimensionFromDp(ANSWER_SPIKE_VERT_OFFSET, context)
            val spike_width = ViewUtils.dimensionFromDp(ANSWER_SPIKE_WIDTH, context)
            val spike_vert_shade = ViewUtils.dimensionFromDp(ANSWER_SPIKE_VERT_SHADE, context)
            val spike_bottom_shade = ViewUtils.dimensionFromDp(ANSWER_SPIKE_HORIZ_SHADE, context)

            // With the constants, the bubble is inset 6.5dp on the left for the tail, 6dp at the
            // top, 7.5dp on the right and 19dp at the bottom.
            val bubbleBackground =
                RectF(
                    (spike_side_offset + spike_width),
                    spike_vert_offset,
                    (view.width - spike_vert_shade),
                    (view.height - spike_vert_offset - spike_bottom_shade)
                )
            val path = Path()
            path.addRoundRect(
                bubbleBackground,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
            // The tail makes the path non-convex, so it is only added where any path can be set
            if (SdkUtils.isAtLeastR()) {
                // Oval spanning one corner radius on each side of the bubble's left edge,
                // vertically from half the bubble height down to its bottom.
                val corner = RectF(
                    (bubbleBackground.left - cornerRadius),
                    (bubbleBackground.height() / 2),
                    (bubbleBackground.left + cornerRadius),
                    bubbleBackground.bottom
                )
                // Narrow oval 0.3 radius wide on each side of the left edge, 6dp at the 20dp
                // radius, covering the full bubble height.
                val spike = RectF(
                    bubbleBackground.left - cornerRadius * 0.3f,
                    bubbleBackground.top,
                    bubbleBackground.left + cornerRadius * 0.3f,
                    bubbleBackground.bottom
                )
                val tailPath = Path()
                // From the corner oval's rightmost point a quarter arc runs clockwise to its
                // bottom; the spike arc then runs back counterclockwise, and arcTo joins each
                // start with a straight line.
                tailPath.arcTo(corner, 0f, 90f)
                tailPath.arcTo(spike, 90f, -90f)

                // Merging the tail into the rounded rect yields one filled outline.
                path.op(tailPath, Path.Op.UNION)
                outline.setPath(path)
            } else {
                // Here the path is only the rounded rect, so it is convex and the outline has no
                // tail; if not convex, the outline is left unset.
                if (path.isConvex) {
                    outline.setConvexPath(path)
                }
            }
        }
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private const val TYPE_MARUSIA_ASSISTANT = 0
        private const val TYPE_TOGGLE_TO_EDIT = 1
        private const val TYPE_REPLY = 2
        private const val TYPE_DEEPLINK = 3

        /**
         * Bubble geometry in dp, converted to pixels in getOutline.
         */
        private const val ANSWER_RADIUS = 20f
        private const val ANSWER_SPIKE_SIDE_OFFSET = 4f
        private const val ANSWER_SPIKE_VERT_OFFSET = 6f
        private const val ANSWER_SPIKE_WIDTH = 2.5f
        private const val ANSWER_SPIKE_VERT_SHADE = 7.5f
        private const val ANSWER_SPIKE_HORIZ_SHADE = 13f
    }
}

/*
 * Supplies the seven quick actions a mail row can offer. Each action pairs a drawable, a string
 * label, colors, an analytics label, a position number and a SelectActionType. SwipeHelper takes
 * one of read or unread, then one of flag or unflag, then move, spam and delete, so the two
 * actions that share a position number are never shown together. The class is open, so a subclass
 * can replace any action.
 */
package ru.pelraro.search.metasearch.ui.quickactions

import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.util.analytics.SelectActionType

open class MailQuickActionInfoProvider : QuickActionInfoProvider {

    /**
     * Each action is a getter, so every read builds a new QuickActionInfoImpl instead of returning
     * a shared instance.
     */
    override val flagAction: QuickActionInfo
        get() = QuickActionInfoImpl(
            icon = R.drawable.F,
            colorInfo = QuickActionColor(),
            label = R.string.p,
            analyticLabel = "flag",
            position = 1,
            selectActionType = SelectActionType.FLAG
        )

    override val spamAction: QuickActionInfo
        get() = QuickActionInfoImpl(
            icon = R.drawable.J,
            colorInfo = QuickActionColor(),
            label = R.string.s,
            analyticLabel = "spam",
            position = 3,
            selectActionType = SelectActionType.SPAM
        )

    /**
     * Delete, unread and read only add right-side colors. The default tint, text and background
     * colors that SwipeHelper draws with stay at QuickActionColor's defaults.
     */
    override val deleteAction: QuickActionInfo
        get() = QuickActionInfoImpl(
            icon = R.drawable.D,
            colorInfo = QuickActionColor(
                rightBackgroundColor = R.color.g,
                rightIconTint = R.color.h,
                rightTextColor = R.color.h
            ),
            label = R.string.o,
            analyticLabel = "delete",
            position = 4,
            selectActionType = SelectActionType.DELETE
        )

    override val unreadAction: QuickActionInfo
        get() = QuickActionInfoImpl(
            icon = R.drawable.I,
            colorInfo = QuickActionColor(
                rightBackgroundColor = R.color.i,
                rightIconTint = R.color.j,
                rightTextColor = R.color.j
            ),
            label = R.string.u,
            analyticLabel = "unread",
            position = 0,
            selectActionType = SelectActionType.UNREAD
        )

    /**
     * Unflag is the one action whose default icon tint and text color are replaced, both by
     * R.color.d.
     */
    override val unflagAction: QuickActionInfo
        get() = QuickActionInfoImpl(
            icon = R.drawable.E,
            colorInfo = QuickActionColor(
                defaultIconTint = R.color.d,
                defaultTextColor = R.color.d
            ),
            label = R.string.t,
            analyticLabel = "unflag",
            position = 1,
            selectActionType = SelectActionType.UNFLAG
        )

    override val readAction: QuickActionInfo
        get() = QuickActionInfoImpl(
            icon = R.drawable.H,
            colorInfo = QuickActionColor(
                rightBackgroundColor = R.color.i,
                rightIconTint = R.color.j,
                rightTextColor = R.color.j
            ),
            label = R.string.r,
            analyticLabel = "read",
            position = 0,
            selectActionType = SelectActionType.READ
        )

    override val moveAction: QuickActionInfo
        get() = QuickActionInfoImpl(
            icon = R.drawable.G,
            colorInfo = QuickActionColor(),
            label = R.string.q,
            analyticLabel = "move",
            position = 2,
            selectActionType = SelectActionType.MOVE
        )
}

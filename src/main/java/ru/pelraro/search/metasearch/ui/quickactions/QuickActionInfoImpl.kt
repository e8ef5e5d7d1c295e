/*
 * Holds a quick action's values as given to the constructor; icon and label are drawable and
 * string resource ids. The interface exposes only icon, label, colorInfo as color, and
 * selectActionType as actionType.
 */
package ru.pelraro.search.metasearch.ui.quickactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.pelraro.search.metasearch.util.analytics.SelectActionType

class QuickActionInfoImpl(
    @DrawableRes
    override val icon: Int,
    private val colorInfo: QuickActionColor,
    @StringRes
    override val label: Int? = null,
    private val analyticLabel: String? = null,
    private val position: Int? = null,
    private val selectActionType: SelectActionType? = null,
    private val shouldCloseQuickAction: Boolean = true
) : QuickActionInfo {

    override val color get() = colorInfo
    override val actionType: SelectActionType?
        get() = selectActionType
}

/*
 * Joins HideableView and PositionableView so one type can be passed where both are needed.
 */
package ru.pelraro.ui

import ru.pelraro.ui.bottombar.HideableView

interface PositionableAndHideableView : HideableView,
    PositionableView

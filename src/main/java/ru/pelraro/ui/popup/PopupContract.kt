/*
 * Contract between a popup's presenter and view, with CancelWay naming the ways a popup can be
 * cancelled.
 */
package ru.pelraro.ui.popup

interface PopupContract {

    interface Presenter {

        fun setShowingRequired(showingRequired: Boolean)

        fun handleBackPressed(): Boolean

        fun onCancel(way: CancelWay)
    }

    interface View {

        fun requestDismiss(animateDismissal: Boolean)

        fun isPopupShowing(): Boolean
    }

    enum class CancelWay {

        FADE_CLICKED,
        ANCHOR_VIEW_CLICKED,
        BACK_BUTTON_CLICKED,
        ALLOWED_ZONE_CLICKED,
    }
}

package com.vk.superapp.ui.uniwidgets.constructor

/** Builds universal widgets' views; [UiParams] are the options every constructor shares. */
object UniversalWidgetFabric {

    /** [textLinesLimitEnabled] caps texts at their line limits; [showErrors] shows a widget's failures to the user. */
    data class UiParams(
        val textLinesLimitEnabled: Boolean,
        val showErrors: Boolean
    )
}

/*
 * Turns the edit-mode tutorial part of the DTO configuration into a
 * Configuration.EditModeTutorial. map copies the enabled flag and launch thresholds straight
 * across, turns the tutorial type and list animation strings into enums through parseType and
 * parseListType, and builds the slide and list sub-configurations as nested private data classes.
 * The mapper keeps no state, so one instance can serve any number of calls.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

private typealias EditModeTutorialDTO = DTOConfiguration.Config.EditModeTutorial

internal class DTOEditModeTutorialMapper : DTOMapper<EditModeTutorialDTO, Configuration.EditModeTutorial> {

    override fun map(editModeTutorial: EditModeTutorialDTO): Configuration.EditModeTutorial {
        val dtoEditModeTutorialSlide = editModeTutorial.editModeTutorialSlide
        val dtoEditModeTutorialList = editModeTutorial.editModeTutorialList

        // Arguments are positional: the four Int thresholds go to launchesBeforeFirstShowing,
        // launchesBeforeSecondShowing and the two without-user-interaction counts in that order,
        // so swapping two of them would still compile but mix up the thresholds.
        return EditModeTutorialImpl(
                editModeTutorial.isEnabled,
                editModeTutorial.minLaunchesBeforeFirstShowing,
                editModeTutorial.minLaunchesBeforeSecondShowing,
                editModeTutorial.minLaunchesWithoutUserInteractionBeforeFirstShowing,
                editModeTutorial.minLaunchesWithoutUserInteractionBeforeSecondShowing,
                parseType(editModeTutorial.editModeTutorialType),
                EditModeTutorialSlideImpl(
                        dtoEditModeTutorialSlide.isAddPulsarOnEditModeTutorialSlide,
                        dtoEditModeTutorialSlide.isAddCloseOnEditModeTutorialSlide,
                        dtoEditModeTutorialSlide.isCloseOnClickEverywhereInEditModeTutorialSlide),
                EditModeTutorialListImpl(
                        parseListType(dtoEditModeTutorialList.animationType)
                ))
    }

    /**
     * Matching is exact and case-sensitive: only "list" gives LIST, while any other string, such
     * as "List" or "slide", falls back to SLIDE.
     */
    fun parseType(editModeTutorialType: String): Configuration.EditModeTutorialType {
        return when {
            editModeTutorialType == "list" -> Configuration.EditModeTutorialType.LIST
            else -> Configuration.EditModeTutorialType.SLIDE
        }
    }

    /**
     * Same fallback rule as parseType: only "icon" gives ICON and every other value gives PULSAR.
     */
    fun parseListType(editModeTutorialAnimationType: String): Configuration.EditModeTutorialListType {
        return when {
            editModeTutorialAnimationType == "icon" -> Configuration.EditModeTutorialListType.ICON
            else -> Configuration.EditModeTutorialListType.PULSAR
        }
    }

    /**
     * Being data classes, these give value equality and toString over all constructor properties,
     * so two mapped configs with the same settings compare equal.
     */
    private data class EditModeTutorialImpl(val isEnabled: Boolean,
                                            val launchesBeforeFirstShowing: Int,
                                            val launchesBeforeSecondShowing: Int,
                                            val launchesWithoutUserInteractionBeforeFirstShowing: Int,
                                            val launchesWithoutUserInteractionBeforeSecondShowing: Int,
                                            override val editModeTutorialType: Configuration.EditModeTutorialType,
                                            override val slideConfiguration: Configuration.EditModeTutorialSlide,
                                            override val listConfiguration: Configuration.EditModeTutorialList) : Configuration.EditModeTutorial

    private data class EditModeTutorialSlideImpl(override val isAddPulsarOnEditModeTutorialSlide: Boolean,
                                                 override val isAddCloseOnEditModeTutorialSlide: Boolean,
                                                 override val isCloseOnClickEverywhereInEditModeTutorialSlide: Boolean) : Configuration.EditModeTutorialSlide

    private data class EditModeTutorialListImpl(override val editModeTutorialAnimationType: Configuration.EditModeTutorialListType) : Configuration.EditModeTutorialList
}

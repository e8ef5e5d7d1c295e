package ru.pelraro.ui.fragments

import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.SimpleAccessor
import ru.pelraro.logic.content.UseCaseAccessor

/**
 * A [SimpleAccessor] that can also be used as a [UseCaseAccessor].
 */
class SimpleInteractorAccessor(errorListener: AccessibilityErrorDelegate, dataManager: DataManager) :
    SimpleAccessor(errorListener, dataManager), UseCaseAccessor

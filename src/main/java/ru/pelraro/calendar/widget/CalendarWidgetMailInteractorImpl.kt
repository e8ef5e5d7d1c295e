/*
 * Implements CalendarWidgetExternalInteractor, holding a Context privately and declaring no
 * members of its own.
 */
package ru.pelraro.calendar.widget

import android.content.Context
import ru.pelraro.calendar.widget.domain.interactor.CalendarWidgetExternalInteractor

class CalendarWidgetMailInteractorImpl(
    private val context: Context
) : CalendarWidgetExternalInteractor

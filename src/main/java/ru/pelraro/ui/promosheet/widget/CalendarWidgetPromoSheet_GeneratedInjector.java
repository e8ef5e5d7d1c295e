/*
 * Entry point installed in FragmentComponent; Hilt_CalendarWidgetPromoSheet casts its component to
 * this interface to call the injection method below.
 */
package ru.pelraro.ui.promosheet.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CalendarWidgetPromoSheet.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CalendarWidgetPromoSheet_GeneratedInjector {
    void injectCalendarWidgetPromoSheet(CalendarWidgetPromoSheet calendarWidgetPromoSheet);
}

/*
 * Groups three enums that pair tracked views, pages and loading stages with integer codes. Each
 * code is set explicitly, so reordering constants changes their ordinal but not their code.
 */
package ru.pelraro.calendar.api.tools

interface InitCalendarTracker {
    enum class View(val code: Int) {
        CALENDAR(0),
        NEW_EVENT(1)
    }

    /**
     * Codes are per enum: NEW_EVENT is 1 as a View but 2 as a Page.
     */
    enum class Page(val code: Int) {
        DAY(0),
        AGENDA(1),
        NEW_EVENT(2)
    }

    enum class Stage(val code: Int) {
        CREATE(0),
        SETUP(1),
        LOAD_URL(2),
        LOAD_INDEX_HTML(3),
        LOAD_JS_APP(4),
        SETUP_JS_APP(5)
    }
}

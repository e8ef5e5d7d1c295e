package ru.pelraro.ads.ui.folder

class AdsShownCounter {
    private var shown = false
    var count = 0
        private set

    // Counts at most once until reset() is called.
    fun markShown() {
        if (shown) return
        shown = true
        count++
    }

    fun reset() {
        shown = false
    }
}

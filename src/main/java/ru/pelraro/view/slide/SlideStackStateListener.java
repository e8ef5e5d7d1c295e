package ru.pelraro.view.slide;

/** Told by a {@link SlideStackView} when every slide of its adapter has been added. */
public interface SlideStackStateListener {
    void onAllSlidesAdded();
}

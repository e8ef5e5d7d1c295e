/*
 * Analytics labels for plates: each subclass fixes the string that toString returns, and Default
 * accepts any label.
 */
package ru.pelraro.ui.fragments.adapter;

public abstract class PlateAnalytics {

    private final String value;

    public PlateAnalytics(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    public static class Rating extends PlateAnalytics {
        public Rating() {
            super("Rating");
        }
    }

    public static class Default extends PlateAnalytics {
        public Default(String value) {
            super(value);
        }
    }

    public static class Feedback extends PlateAnalytics {
        public Feedback() {
            super("Feedback");
        }
    }

    /**
     * Its label is "Rate", while the Rating subclass uses "Rating".
     */
    public static class OpenMarket extends PlateAnalytics {
        public OpenMarket() {
            super("Rate");
        }
    }
}

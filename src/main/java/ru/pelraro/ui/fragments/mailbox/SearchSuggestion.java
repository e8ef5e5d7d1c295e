package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * A suggested search query from the server; heavier suggestions are shown first.
 */
public class SearchSuggestion implements Serializable {

    private static final long serialVersionUID = 1L;

    @NonNull
    private final String text;
    private final double weight;

    public SearchSuggestion(@NonNull String text, double weight) {
        this.text = text;
        this.weight = weight;
    }

    @NonNull
    public String getText() {
        return text;
    }

    public double getWeight() {
        return weight;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}

/*
 * Mutable start and end pair over a list of thumbnail view models. It is created with of() and
 * then set through chained setters that each return the same object.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.ThumbnailViewModel;

public class ThumbnailsRange {

    private List<ThumbnailViewModel> thumbnails;

    private int start;

    private int end;

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ThumbnailsRange that = (ThumbnailsRange) o;

        if (start != that.start) {
            return false;
        }
        if (end != that.end) {
            return false;
        }
        return thumbnails != null ? thumbnails.equals(that.thumbnails) : that.thumbnails == null;

    }

    /**
     * Covers one index: setSingle(3) gives start 3 and end 4.
     */
    public ThumbnailsRange setSingle(int idx) {
        this.start = idx;
        this.end = idx + 1;
        return this;
    }

    /**
     * Uses the same three fields as equals, so equal ranges hash alike.
     */
    @Override
    public int hashCode() {
        int result = thumbnails != null ? thumbnails.hashCode() : 0;
        result = 31 * result + start;
        result = 31 * result + end;
        return result;
    }

    /**
     * Private, so of() is the only way to create one; start and end begin at 0.
     */
    private ThumbnailsRange(@NonNull List<ThumbnailViewModel> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public static ThumbnailsRange of(List<ThumbnailViewModel> thumbnails) {
        return new ThumbnailsRange(thumbnails);
    }

    public ThumbnailsRange setStart(int start) {
        this.start = start;
        return this;
    }

    public ThumbnailsRange setEnd(int end) {
        this.end = end;
        return this;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public List<ThumbnailViewModel> getThumbnails() {
        return thumbnails;
    }
}

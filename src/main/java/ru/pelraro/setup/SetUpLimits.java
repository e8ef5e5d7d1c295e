/*
 * Supplies Limits, a column count and a row count derived from the screen's longer side in pixels
 * and from the snippet text size dimension.
 */
package ru.pelraro.setup;

import com.fly.app.mail.R;

import ru.pelraro.MailApplication;
import ru.pelraro.util.Limits;

/**
 * A place holder for limits
 *
 */
class SetUpLimits extends SetUpService<Limits> {
    public SetUpLimits() {
        super(Limits.class);
    }

    @Override
    public Limits createService(MailApplication context) {
        // getDimension returns the dimension already converted to pixels as a float, which matches
        // the unit of the display metrics.
        final float snippetSize = context.getResources().getDimension(R.dimen.snippet_text_size);
        // Taking the larger of height and width makes both counts independent of orientation.
        final float screenMax = Math.max(context.getResources().getDisplayMetrics().heightPixels,
                context.getResources().getDisplayMetrics().widthPixels);
        final int columnCount = computeColumnCount(screenMax, snippetSize);
        final int rowCount = computeRowCount(screenMax, snippetSize);
        return new Limits(columnCount, rowCount);
    }

    private int computeRowCount(float screenMax, float snippetSize) {
        // Example: a 1920 px side and a 40 px snippet give 1920 / 240 = 8; subtracting one leaves
        // 7 rows.
        return Math.round(screenMax / (6 * (snippetSize))) - 1;
    }

    private int computeColumnCount(float screenMax, float snippetSize) {
        // With the same numbers, 40 / 2.4 is about 16.67, and 1920 / 16.67 * 2 = 230.4, which
        // rounds to 230 columns.
        final float column = snippetSize / 2.4F;
        return Math.round(screenMax / column * 2.0F);
    }

}

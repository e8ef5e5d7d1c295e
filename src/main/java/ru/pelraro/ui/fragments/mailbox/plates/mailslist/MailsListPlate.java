package ru.pelraro.ui.fragments.mailbox.plates.mailslist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.MailThreadItem;

/**
 * A plate shown inside a row of the mail list (payments, fines, attach previews, go-to actions).
 */
public interface MailsListPlate {

    PlateType getPlateType();

    <T extends MailThreadItem<?>> boolean shouldShowPlate(T message);

    @Nullable
    <T extends MailThreadItem<?>> MailsListPlatesDelegate.PlateInfo bindPlate(T message, ViewGroup container,
            MailsListPlatesDelegate.TransactionIconDelegate delegate);

    void bindView(View view);

    String getPlateName();

    /**
     * REQUIRED_SHORT_SNIPPET and NO_PLATE are returned by getPlateType for the list to adapt its
     * layout.
     */
    enum PlateType {
        ORDINARY, REQUIRED_SHORT_SNIPPET, NO_PLATE
    }

    /**
     * A name and value pair describing a plate.
     */
    interface Tag {
        String getTagName();

        String getTagValue();
    }
}

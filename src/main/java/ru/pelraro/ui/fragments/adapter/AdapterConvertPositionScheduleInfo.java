package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailMessage;

/**
 * Position entry of a mail scheduled for sending; it keeps the mail for the outbox rows.
 */
public class AdapterConvertPositionScheduleInfo<T extends Comparable> extends AdapterConvertPositionInfo<T> {

    @NonNull
    private final MailMessage message;

    public AdapterConvertPositionScheduleInfo(@NonNull MailMessage message, int position, int adapterIndex, T customId) {
        super(position, adapterIndex, customId);
        this.message = message;
    }

    @NonNull
    public MailMessage getMessage() {
        return message;
    }
}

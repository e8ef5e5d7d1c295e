/*
 * Attachment spacing for the read-mail screen, using the attachment_first_padding dimension as the
 * first item's left offset.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import com.fly.app.mail.R;

public class AttachmentsInReadMailDecorator extends BaseAttachmentsDecorator {

    private final int firstPadding;

    public AttachmentsInReadMailDecorator(Context context) {
        super(context);
        firstPadding = context.getResources().getDimensionPixelOffset(R.dimen.attachment_first_padding);
    }

    @Override
    protected int getFirstItemPadding() {
        return firstPadding;
    }
}

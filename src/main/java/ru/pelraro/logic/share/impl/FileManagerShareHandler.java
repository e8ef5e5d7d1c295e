/*
 * Attachment handler that reuses DefaultAttachHandler unchanged, except that its isContentIgnored
 * hook reports true.
 */
package ru.pelraro.logic.share.impl;

import android.content.Context;

import ru.pelraro.logic.share.NewMailParameters;

class FileManagerShareHandler extends DefaultAttachHandler {
    protected FileManagerShareHandler(NewMailParameters.Builder builder, Context context) {
        super(builder, context);
    }

    @Override
    protected boolean isContentIgnored() {
        return true;
    }
}

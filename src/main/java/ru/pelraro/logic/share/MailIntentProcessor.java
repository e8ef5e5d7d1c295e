package ru.pelraro.logic.share;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the intent to every registered handler in turn; each may add recipients, text or
 * attachments. If none takes anything, the fallback handler does.
 */
public class MailIntentProcessor implements IntentProcessor {

    protected final NewMailParameters.Builder builder;
    private final AppIntentHandler cantProcessHandler;
    private final List<AppIntentHandler> handlers = new ArrayList<>();

    public MailIntentProcessor(NewMailParameters.Builder builder, AppIntentHandler cantProcessHandler) {
        this.builder = builder;
        this.cantProcessHandler = cantProcessHandler;
    }

    public void addHandler(AppIntentHandler handler) {
        handlers.add(handler);
    }

    @Nullable
    @Override
    public NewMailParameters process(@Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        boolean handled = false;
        for (AppIntentHandler handler : handlers) {
            try {
                handled |= handler.handle(intent);
            } catch (RuntimeException e) {
                builder.setParsingException(e);
            }
        }
        if (!handled) {
            cantProcessHandler.handle(intent);
        }
        return builder.build();
    }
}

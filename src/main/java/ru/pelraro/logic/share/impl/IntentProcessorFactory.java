/*
 * Builds the two intent processors used for composing mail. Each call creates one fresh
 * NewMailParameters.Builder and hands that same instance to the processor, to a
 * DefaultCantProcessHandler passed separately to its constructor, and to all ten handlers
 * registered by registerHandlers. Whichever handler runs therefore writes into the builder the
 * processor holds.
 */
package ru.pelraro.logic.share.impl;

import android.content.Context;

import ru.pelraro.logic.share.IntentProcessor;
import ru.pelraro.logic.share.MailIntentProcessor;
import ru.pelraro.logic.share.MailToMyselfIntentProcessor;
import ru.pelraro.logic.share.NewMailParameters;

public class IntentProcessorFactory {

    public static IntentProcessor createMailToMyselfProcessor(Context context) {
        final NewMailParameters.Builder builder = new NewMailParameters.Builder();
        // The mail-to-myself variant also receives the context, and it can go through
        // registerHandlers because MailToMyselfIntentProcessor is a MailIntentProcessor.
        MailToMyselfIntentProcessor processor = new MailToMyselfIntentProcessor(context, builder, new DefaultCantProcessHandler(builder, context));
        registerHandlers(context, builder, processor);
        return processor;
    }

    public static IntentProcessor createMailProcessor(Context context) {
        final NewMailParameters.Builder builder = new NewMailParameters.Builder();
        MailIntentProcessor processor = new MailIntentProcessor(builder, new DefaultCantProcessHandler(builder, context));
        registerHandlers(context, builder, processor);
        return processor;
    }

    /**
     * Handlers are added in a fixed sequence; how that sequence affects which handler is used
     * depends on how the processor dispatches among them.
     */
    private static void registerHandlers(Context context, NewMailParameters.Builder builder, MailIntentProcessor processor) {
        processor.addHandler(new DefaultTextShareIntentHandler(builder, context));
        processor.addHandler(new FlipboardShareHandler(builder, context));
        processor.addHandler(new DefaultAttachHandler(builder, context));
        processor.addHandler(new KommersntHandler(builder, context));
        processor.addHandler(new FileManagerShareHandler(builder, context));
        processor.addHandler(new SelectAttachmentHandlerCursor(builder, context));
        processor.addHandler(new SelectAttachHandlerCursorPicasa(builder, context));
        processor.addHandler(new SelectAttachHandlerFile(builder, context));
        processor.addHandler(new MultipleAttachmentHandler(builder, context));
        processor.addHandler(new DefaultSendHandler(builder, context));
    }
}

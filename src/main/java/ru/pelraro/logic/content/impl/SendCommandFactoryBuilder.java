/*
 * Keeps a registry of send command factories keyed by message type and send reason. Callers
 * register a factory for each pair, then look one up to create the command group for a send.
 * Looking up a pair that was never registered fails with UnsupportedOperationException.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.logic.cmd.sendmessage.SendMessageReason;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.SendMessageParams;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ProgressListener;

public class SendCommandFactoryBuilder {

    public interface SendCommandFactory {

        CommandGroup createCommandGroup(@NonNull Context context,
                                        @NonNull MailboxContext mailboxContext,
                                        @NonNull SendMessageParams params,
                                        @Nullable ProgressListener<ProgressData> listener);
    }

    /**
     * Pair compares both of its members in equals and hashCode, so a key built anew at lookup
     * matches a registered key with equal type and reason.
     */
    private final Map<Pair<SendMessageType, SendMessageReason>, SendCommandFactory> factories = new HashMap<>();

    public void registerFactory(SendMessageType type, SendMessageReason reaseon, SendCommandFactory factory) {
        Pair<SendMessageType, SendMessageReason> key = new Pair<>(type, reaseon);
        // Registering the same type and reason again replaces the earlier factory.
        factories.put(key, factory);
    }

    public SendCommandFactory findFactory(SendMessageType type, SendMessageReason reason) {
        Pair<SendMessageType, SendMessageReason> key = new Pair<>(type, reason);
        SendCommandFactory factory = factories.get(key);
        if (factory == null) {
            throw new UnsupportedOperationException("Operation is not supported");
        }
        return factory;
    }
}

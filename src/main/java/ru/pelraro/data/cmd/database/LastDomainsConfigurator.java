package ru.pelraro.data.cmd.database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.ParsedAddress;

/**
 * Collects, from the newest items of a meta thread's folder, the distinct sender domains and the
 * last senders shown on the meta thread, at most three of each.
 */
class LastDomainsConfigurator {

    private static final int MAX_COUNT = 3;

    private final List<String> domains = new ArrayList<>();
    private final List<MetaThread.LastSender> lastSenders = new ArrayList<>();

    /**
     * Reads items in the iterator's order, which is newest first, until both lists are full.
     */
    void collectLastSenders(Iterator<?> cursor) {
        while (cursor.hasNext() && (domains.size() < MAX_COUNT || lastSenders.size() < MAX_COUNT)) {
            Object item = cursor.next();
            if (item instanceof MailMessage) {
                MailMessage message = (MailMessage) item;
                add(message.getFrom(), message.getSubject(), message.isUnread());
            } else if (item instanceof MailThreadRepresentation) {
                MailThreadRepresentation representation = (MailThreadRepresentation) item;
                add(representation.getFrom(), representation.getSubject(), representation.isUnread());
            }
        }
    }

    private void add(String from, String subject, boolean unread) {
        ParsedAddress address = new ParsedAddress(from);
        String email = address.getEmail();
        if (email != null && domains.size() < MAX_COUNT) {
            int at = email.lastIndexOf('@');
            String domain = (at >= 0 ? email.substring(at + 1) : email).toLowerCase(Locale.ROOT);
            if (!domain.isEmpty() && !domains.contains(domain)) {
                domains.add(domain);
            }
        }
        if (lastSenders.size() < MAX_COUNT) {
            MetaThread.LastSender sender = new MetaThread.LastSender();
            String name = address.getName();
            sender.setName(name != null && !name.isEmpty() ? name : email);
            sender.setSubject(subject);
            sender.setUnread(unread);
            lastSenders.add(sender);
        }
    }

    List<String> getDomains() {
        return domains;
    }

    List<MetaThread.LastSender> getLastSenders() {
        return lastSenders;
    }
}

/*
 * Base for Accessibility checks that need the mailbox context given at construction, which only
 * subclasses can read.
 */
package ru.pelraro.logic.content;

public abstract class ContextualAccess implements Accessibility {

    private final MailboxContext mailboxContext;

    public ContextualAccess(MailboxContext mailboxContext) {
        this.mailboxContext = mailboxContext;
    }

    protected MailboxContext getMailboxContext() {
        return mailboxContext;
    }
}

/*
 * Visits a MailboxSearch and builds one javax.mail SearchTerm that ANDs together a term for each
 * criterion it handles, while keeping a chosen folder aside rather than turning it into a term.
 * The category, transaction category and attachment criteria add nothing, so a search made only of
 * them, or only of a folder, leaves the term null.
 */
package ru.pelraro.data.cmd.imap;

import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.search.AndTerm;
import javax.mail.search.BodyTerm;
import javax.mail.search.ComparisonTerm;
import javax.mail.search.FlagTerm;
import javax.mail.search.FromStringTerm;
import javax.mail.search.OrTerm;
import javax.mail.search.ReceivedDateTerm;
import javax.mail.search.RecipientStringTerm;
import javax.mail.search.SearchTerm;
import javax.mail.search.SubjectTerm;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.MailItemTransactionCategory;

class ImapSearchTermBuilder implements MailboxSearch.Visitor {
    private SearchTerm term;
    private MailBoxFolder folder;

    /**
     * Terms are nested left to right: adding a, b, c gives AndTerm(AndTerm(a, b), c), so every
     * criterion must match.
     */
    private void addTerm(SearchTerm searchTerm) {
        if (term == null) {
            term = searchTerm;
        } else {
            term = new AndTerm(term, searchTerm);
        }
    }

    @Override
    public void onVisitComplete() {
        // Do nothing
    }

    @Override
    public void onSearchText(String text) {
        // Free text matches when it occurs in either the body or the subject.
        addTerm(new OrTerm(new SearchTerm[]{new BodyTerm(text), new SubjectTerm(text)}));
    }

    @Override
    public void onSearchSubject(String subject) {
        addTerm(new SubjectTerm(subject));
    }

    @Override
    public void onSearchFrom(String sender) {
        addTerm(new FromStringTerm(sender));
    }

    @Override
    public void onSearchTo(String to) {
        // Matches the address text in any of the To, Cc or Bcc recipients.
        addTerm(new OrTerm(new SearchTerm[]{new RecipientStringTerm(Message.RecipientType.TO, to),
                new RecipientStringTerm(Message.RecipientType.CC, to),
                new RecipientStringTerm(Message.RecipientType.BCC, to)}));
    }

    @Override
    public void onSearchBetweenDates(MailboxSearch.SearchBeginDate beginDate, MailboxSearch.SearchEndDate endDate) {
        // The two terms form a half-open range: messages received on or after the begin date and
        // before the end date.
        addTerm(new ReceivedDateTerm(ComparisonTerm.GE, beginDate.getDate()));
        addTerm(new ReceivedDateTerm(ComparisonTerm.LT, endDate.getDate()));
    }

    @Override
    public void onSearchTransactionCategory(MailItemTransactionCategory category) {
        // Do nothing
    }

    @Override
    public void onSearchCategory(MailItemTransactionCategory category) {
        // Do nothing
    }

    @Override
    public void onSearchFolder(MailBoxFolder folder) {
        // A later folder criterion replaces an earlier one, so only the last is kept.
        this.folder = folder;
    }

    @Override
    public void onSearchFlagged() {
        addTerm(new FlagTerm(new Flags(Flags.Flag.FLAGGED), true));
    }

    @Override
    public void onSearchWithAttachments() {
    }

    @Override
    public void onSearchUnread() {
        // Unread means the SEEN flag is not set.
        addTerm(new FlagTerm(new Flags(Flags.Flag.SEEN), false));
    }

    /**
     * Null when no criterion that produces a term was visited.
     */
    @Nullable
    public SearchTerm getSearchTerm() {
        return term;
    }

    public boolean hasFolder() {
        return folder != null;
    }

    @Nullable
    public MailBoxFolder getFolder() {
        return folder;
    }
}

/*
 * Fills a meta-thread row's domains view with styled text in place of its subjects container. For
 * a to-myself folder, the text is the thread's recent subjects trimmed to a configured character
 * limit, with a configured line cap. Otherwise it is the comma-separated list of last domains,
 * capped at the default of three lines. Unread entries are made bold and tinted with domainColor
 * through spans. Subclasses must supply bindDetails and may override bind.
 */
package ru.pelraro.ui.fragments.adapter.metathreads

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.ContextualMailBoxFolder

abstract class DomainsViewConstructorDelegate {
    /**
     * Builds both the text and the line cap from the same isToMyself check on the folder id, so
     * the two always follow one mode.
     */
    open fun bind(holder: CommonHolderComponent, configuration: Configuration, metaThread: MetaThread, domainColor: Int) {
        holder.subjectsContainer.visibility = View.GONE
        holder.domainsView.visibility = View.VISIBLE
        holder.domainsView.text = getDomainsString(configuration, metaThread, domainColor)
        holder.domainsView.maxLines = getMaxLines(configuration, metaThread)
    }

    abstract fun bindDetails(holder: CommonHolderComponent,
                             context: Context,
                             metaThread: MetaThread,
                             configuration: Configuration)

    private fun getMaxLines(
        configuration: Configuration,
        metaThread: MetaThread
    ): Int {
        return if (ContextualMailBoxFolder.isToMyself(metaThread.folderId)) {
            configuration.getToMyselfMetaThread().getSubjectsMaxLines()
        } else {
            companionDefaultMaxLines()
        }
    }

    private fun getDomainsString(
        configuration: Configuration,
        metaThread: MetaThread,
        domainColor: Int
    ): SpannableStringBuilder {
        return if (ContextualMailBoxFolder.isToMyself(metaThread.folderId)) {
            getSubjectString(configuration, metaThread, domainColor)
        } else {
            getDomainsStr(configuration, metaThread, domainColor)
        }
    }

    private fun getDomainsStr(
        configuration: Configuration,
        metaThread: MetaThread,
        domainColor: Int
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val domainsList = metaThread.getLastDomains()
        // Names of unread last senders are compared with domain strings, so a domain is
        // highlighted only when it equals an unread sender's name; with the feature off, the empty
        // set leaves all text plain.
        val unreadDomains: Set<String> =
            if (configuration.isUnreadDomainsHighlightEnabled()) getReadUnreadDomains(metaThread.getLastSenders()) else setOf()
        val iterator = domainsList.iterator()
        // The separator goes before each item after the first, so one domain gives "a.ru" and
        // three give "a.ru, b.ru, c.ru" with no trailing comma.
        if (iterator.hasNext()) {
            appendDomain(iterator.next(), builder, unreadDomains, domainColor)
            while (iterator.hasNext()) {
                builder.append(", ")
                appendDomain(iterator.next(), builder, unreadDomains, domainColor)
            }
        }
        return builder
    }

    /**
     * Collects names of senders flagged unread; repeated names collapse in the set.
     */
    private fun getReadUnreadDomains(lastSenders: List<MetaThread.LastSender>): HashSet<String> {
        val unreadDomains = HashSet<String>()
        for (sender in lastSenders) {
            if (sender.isUnread) {
                unreadDomains.add(sender.name)
            }
        }
        return unreadDomains
    }

    private fun appendDomain(
        currentDomain: String,
        builder: SpannableStringBuilder,
        unreadDomains: Set<String>,
        domainColor: Int
    ) {
        // The start offset is captured before appending so the span covers exactly this domain.
        val position = builder.length
        builder.append(currentDomain)
        if (currentDomain in unreadDomains) {
            appendBoldColor(builder, position, builder.length, domainColor)
        }
    }

    private fun getSubjectString(
        configuration: Configuration,
        metaThread: MetaThread,
        domainColor: Int
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val snippetSubjects = buildSnippetSubjects(metaThread.getLastSenders())
        val maxChar = configuration.getToMyselfMetaThread().getSubjectLimitInSymbols()
        for (i in snippetSubjects.indices) {
            val snippetSubject = snippetSubjects[i]
            // Only subjects before the last are truncated; the last is kept whole and gets no
            // trailing comma. Example: maxChar 5 with subjects Invoice and Report gives "Invoi…,
            // Report".
            val hasTail = i < snippetSubjects.size - 1
            val start = builder.length
            if (hasTail && maxChar < snippetSubject.subject.length) {
                builder.append(snippetSubject.subject.substring(0, maxChar))
                builder.append('\u2026')
            } else {
                builder.append(snippetSubject.subject)
            }
            if (snippetSubject.isUnread) {
                appendBoldColor(builder, start, builder.length, domainColor)
            }
            if (hasTail) {
                builder.append(", ")
            }
        }
        return builder
    }

    // Merges consecutive senders with the same subject; a merged subject is unread if any of its senders is
    private fun buildSnippetSubjects(senders: List<MetaThread.LastSender>): List<SnippetSubject> {
        val result: MutableList<SnippetSubject> = ArrayList()
        var unread = false
        var subjectText = ""
        for (sender in senders) {
            val currentSubject = sender.subject
            // Null or blank subjects are skipped without ending the current run, so A, blank, A
            // still merges into one A; non-adjacent repeats such as A, B, A stay as three entries.
            if (currentSubject == null || currentSubject.isBlank()) continue
            if (sender.subject == subjectText) {
                unread = unread || sender.isUnread
                continue
            }
            // subjectText starts empty, so the first real subject adds nothing here.
            if (subjectText.isNotBlank()) {
                result.add(SnippetSubject(subjectText, unread))
            }
            subjectText = sender.subject
            unread = sender.isUnread
        }
        // Flushes the final run; if no sender had a non-blank subject, the result is empty.
        if (subjectText.isNotBlank()) {
            result.add(SnippetSubject(subjectText, unread))
        }
        return result
    }

    private fun appendBoldColor(builder: SpannableStringBuilder, start: Int, end: Int, domainColor: Int) {
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start joins the span and text inserted at
        // the end does not, so the following ", " stays plain.
        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(domainColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    companion object {
        /**
         * Line cap for rows outside the to-myself folder, read through companionDefaultMaxLines.
         */
        val defaultMaxLines = 3

        @JvmStatic
        protected fun companionDefaultMaxLines() = defaultMaxLines
    }

    private data class SnippetSubject(val subject: String, val isUnread: Boolean)
}

/*
 * Chooses between showing up to three subject lines for a thread and showing the base domains
 * view. When the snippet conditions hold, the domains view is hidden and the subject container is
 * filled. Otherwise it falls back to the same text-colored bind that the no-snippet delegate uses.
 */
package ru.pelraro.ui.fragments.adapter.metathreads

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.ContextualMailBoxFolder

class SnippetConstructorDelegate: DomainsViewConstructorDelegate() {

    /**
     * Snippets need a folder that is not to-myself, the setting switched on, and no more last
     * domains than defaultMaxLines.
     */
    private fun Configuration.canShowSnippets(metaThread: MetaThread) =
        !ContextualMailBoxFolder.isToMyself(metaThread.folderId) &&
            isThreadSnippetsEnabled &&
            metaThread.lastDomains.size <= defaultMaxLines

    override fun bindDetails(
        holder: CommonHolderComponent,
        context: Context,
        metaThread: MetaThread,
        configuration: Configuration
    ) {
        val domains = metaThread.lastDomains.iterator()
        if (configuration.canShowSnippets(metaThread)) {
            holder.domainsView.setVisibility(View.GONE)
            holder.subjectsContainer.setVisibility(View.VISIBLE)

            // A single domain lets the first subject use all defaultMaxLines lines; with two or
            // more domains, each subject gets one line.
            val firstEmailSubjectLines = if (metaThread.lastDomains.size == 1) {
                defaultMaxLines
            } else {
                1
            }

            holder.bindSubject(context, R.id.first_metathread_subject, domains, metaThread, firstEmailSubjectLines)
            holder.bindSubject(context, R.id.second_metathread_subject, domains, metaThread, 1)
            holder.bindSubject(context, R.id.third_metathread_subject, domains, metaThread, 1)
        } else {
            val emailColor = ContextCompat.getColor(context, R.color.text)
            bind(holder, configuration, metaThread, emailColor)
        }
    }
}

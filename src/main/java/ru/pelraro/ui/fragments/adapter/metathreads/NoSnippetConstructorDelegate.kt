/*
 * Binds a thread row's details without snippets: it takes the plain text color from resources and
 * passes it, with the holder, configuration and thread, to the base class bind.
 */
package ru.pelraro.ui.fragments.adapter.metathreads

import android.content.Context
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.MetaThread

class NoSnippetConstructorDelegate : DomainsViewConstructorDelegate() {
    override fun bindDetails(
        holder: CommonHolderComponent,
        context: Context,
        metaThread: MetaThread,
        configuration: Configuration
    ) {
        val emailColor = ContextCompat.getColor(context, R.color.text)
        bind(holder, configuration, metaThread, emailColor)
    }
}

/*
 * Turns a MetaThreadType into a MetaThreadBlockView with its texts already bound. One private
 * builder per type reads four string resources and packs them into MetaThreadBlockView.Texts. Two
 * of those strings are specific to the type: the category header and the switch summary. The other
 * two are the same for every type: the group-mails switch title and the show-in-folders-only
 * checkbox label. createView is the only public entry point. It picks the builder, creates a new
 * view and binds the texts. Listeners and checked state are left to the caller.
 */
package ru.pelraro.ui.fragments.settings.smartsort.kit

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.settings.smartsort.MetaThreadType

object MetaThreadBlockViewFactory {
    /**
     * Every builder below follows the same pattern and differs only in the resources for the
     * category header and summary.
     */
    private fun getGamesTexts(context: Context): MetaThreadBlockView.Texts {
        val categoryText = context.getString(R.string.prefs_meta_thread_games_category)
        val groupMailsText = context.getString(R.string.prefs_meta_thread_group_mails)
        val summaryText = context.getString(R.string.prefs_meta_thread_games_summary)
        val showInFoldersOnlyText = context.getString(R.string.prefs_meta_thread_show_in_folders_only)
        // The arguments are passed by position into Texts. Swapping groupMailsText and summaryText
        // here would put the summary in the switch title and the title in its summary without any
        // compile error, since all four are strings.
        return MetaThreadBlockView.Texts(categoryText, groupMailsText, summaryText, showInFoldersOnlyText)
    }

    /**
     * Mailings block; only the category and summary strings differ from the other builders.
     */
    private fun getMailingsTexts(context: Context): MetaThreadBlockView.Texts {
        val categoryText = context.getString(R.string.prefs_meta_thread_mailings_category)
        val groupMailsText = context.getString(R.string.prefs_meta_thread_group_mails)
        val summaryText = context.getString(R.string.prefs_meta_thread_mailings_summary)
        val showInFoldersOnlyText = context.getString(R.string.prefs_meta_thread_show_in_folders_only)
        return MetaThreadBlockView.Texts(categoryText, groupMailsText, summaryText, showInFoldersOnlyText)
    }

    private fun getNewsTexts(context: Context): MetaThreadBlockView.Texts {
        val categoryText = context.getString(R.string.prefs_meta_thread_news_category)
        val groupMailsText = context.getString(R.string.prefs_meta_thread_group_mails)
        val summaryText = context.getString(R.string.prefs_meta_thread_news_summary)
        val showInFoldersOnlyText = context.getString(R.string.prefs_meta_thread_show_in_folders_only)
        return MetaThreadBlockView.Texts(categoryText, groupMailsText, summaryText, showInFoldersOnlyText)
    }

    /**
     * Official news uses its own category and summary resources, separate from those of the plain
     * NEWS type.
     */
    private fun getOfficialNewsTexts(context: Context): MetaThreadBlockView.Texts {
        val categoryText = context.getString(R.string.prefs_meta_thread_official_news_category)
        val groupMailsText = context.getString(R.string.prefs_meta_thread_group_mails)
        val summaryText = context.getString(R.string.prefs_meta_thread_official_news_summary)
        val showInFoldersOnlyText = context.getString(R.string.prefs_meta_thread_show_in_folders_only)
        return MetaThreadBlockView.Texts(categoryText, groupMailsText, summaryText, showInFoldersOnlyText)
    }

    private fun getReceiptsTexts(context: Context): MetaThreadBlockView.Texts {
        val categoryText = context.getString(R.string.prefs_meta_thread_receipts_category)
        val groupMailsText = context.getString(R.string.prefs_meta_thread_group_mails)
        val summaryText = context.getString(R.string.prefs_meta_thread_receipts_summary)
        val showInFoldersOnlyText = context.getString(R.string.prefs_meta_thread_show_in_folders_only)
        return MetaThreadBlockView.Texts(categoryText, groupMailsText, summaryText, showInFoldersOnlyText)
    }

    private fun getSocialsTexts(context: Context): MetaThreadBlockView.Texts {
        val categoryText = context.getString(R.string.prefs_meta_thread_socials_category)
        val groupMailsText = context.getString(R.string.prefs_meta_thread_group_mails)
        val summaryText = context.getString(R.string.prefs_meta_thread_socials_summary)
        val showInFoldersOnlyText = context.getString(R.string.prefs_meta_thread_show_in_folders_only)
        return MetaThreadBlockView.Texts(categoryText, groupMailsText, summaryText, showInFoldersOnlyText)
    }

    private fun getStudyTexts(context: Context): MetaThreadBlockView.Texts {
        val categoryText = context.getString(R.string.prefs_meta_thread_study_category)
        val groupMailsText = context.getString(R.string.prefs_meta_thread_group_mails)
        val summaryText = context.getString(R.string.prefs_meta_thread_study_summary)
        val showInFoldersOnlyText = context.getString(R.string.prefs_meta_thread_show_in_folders_only)
        return MetaThreadBlockView.Texts(categoryText, groupMailsText, summaryText, showInFoldersOnlyText)
    }

    /**
     * To-myself block, reached from the TO_MYSELF branch in createView.
     */
    private fun getToMyselfTexts(context: Context): MetaThreadBlockView.Texts {
        val categoryText = context.getString(R.string.prefs_meta_thread_to_myself_category)
        val groupMailsText = context.getString(R.string.prefs_meta_thread_group_mails)
        val summaryText = context.getString(R.string.prefs_meta_thread_to_myself_summary)
        val showInFoldersOnlyText = context.getString(R.string.prefs_meta_thread_show_in_folders_only)
        return MetaThreadBlockView.Texts(categoryText, groupMailsText, summaryText, showInFoldersOnlyText)
    }

    /**
     * Because the when is used as an expression and has no else branch, the compiler requires it
     * to list every MetaThreadType constant. Adding a new constant therefore breaks compilation
     * here until it gets a builder.
     */
    fun createView(metaThread: MetaThreadType, context: Context): MetaThreadBlockView {
        val texts = when (metaThread) {
            MetaThreadType.TO_MYSELF -> getToMyselfTexts(context)
            MetaThreadType.MAILINGS -> getMailingsTexts(context)
            MetaThreadType.SOCIALS -> getSocialsTexts(context)
            // Example: NEWS gives Texts(news_category, group_mails, news_summary,
            // show_in_folders_only). These become the header, the switch title, the switch summary
            // and the checkbox label.
            MetaThreadType.NEWS -> getNewsTexts(context)
            MetaThreadType.OFFICIAL_NEWS -> getOfficialNewsTexts(context)
            MetaThreadType.RECEIPTS -> getReceiptsTexts(context)
            MetaThreadType.STUDY -> getStudyTexts(context)
            MetaThreadType.GAMES -> getGamesTexts(context)
        }
        // A new view is created on every call, so each returned block has its own rows and
        // listener fields.
        val metaThreadBlockView = MetaThreadBlockView(context)
        // Only texts are bound here. The switch and checkbox keep whatever state the row views
        // start with, and no listener is attached until the caller uses the set*Listener methods.
        metaThreadBlockView.bindTexts(texts)
        return metaThreadBlockView
    }
}

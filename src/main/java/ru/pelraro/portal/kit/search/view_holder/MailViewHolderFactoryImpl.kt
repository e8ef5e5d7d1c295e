/*
 * Builds search result view holders for mail letters by borrowing the mail list adapter machinery.
 * On the first createViewHolder call it climbs from the parent's context to the hosting activity,
 * assembles a mail messages adapter from it and keeps that adapter as the controller. Every holder
 * after that is created and bound through that same controller.
 */
package ru.pelraro.portal.kit.search.view_holder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.interactor.InteractorFactoryCreator
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.presenter.PresenterFactoryCreator
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.ui.MailViewHolderFactoryProvider
import ru.pelraro.search.metasearch.ui.search.SearchResultUi
import ru.pelraro.search.metasearch.ui.search.SearchViewHolder
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.fragments.adapter.ExternalSearchMailMessagesAdapter
import ru.pelraro.ui.quickactions.folders.FoldersWatcher
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailViewHolderFactoryImpl")
class MailViewHolderFactoryImpl(
    private val onClickListener: MailViewHolderFactoryProvider.OnMailViewHolderClickListener
) : BaseViewHolderFactory<SearchResultUi.MailLetter>() {

    companion object {
        private val log = Log.getLog(MailViewHolderFactoryImpl::class.java)
    }

    /**
     * Set once, on the first createViewHolder call, and reused for every later holder even if its
     * parent has a different context.
     */
    private lateinit var viewHolderController: SearchResultViewHolderController

    private fun createController(activity: Activity?): SearchResultViewHolderController {
        log.i("Create view holder controller")

        // A null activity also fails this check, so a parent not hosted by a BaseMailActivity ends
        // in an IllegalStateException rather than a null controller.
        if (activity !is BaseMailActivity) {
            throw IllegalStateException("BaseMailActivity is required for mails search")
        }
        val presenterFactory = PresenterFactoryCreator.create(
            activity,
            InteractorFactoryCreator.createFactoryFromBaseActivity(
                activity,
                InteractorObtainers.forActivity(activity),
                activity.getInteractorAccessor2()
            )
        )
        // The external search adapter itself serves as the controller. Selection events go to a
        // listener that ignores them, while clicks go to the listener given to this factory.
        return ExternalSearchMailMessagesAdapter(
            activity,
            SearchResultItemSelectedListener(),
            presenterFactory,
            activity.supportFragmentManager,
            onClickListener,
            FoldersWatcher(
                ViewModelObtainer(activity, activity, activity.defaultViewModelProviderFactory),
                ConfigurationRepository.from(activity).configuration.quickActionSwipeRight,
                activity.getInteractorAccessor2()
            ),
            activity.accessibilityErrorDelegate
        )
    }

    override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.MailLetter> {
        log.d("View holder creation requested")
        if (!::viewHolderController.isInitialized) {
            viewHolderController = findActivity(parent.context).let(::createController)
        }
        return MailSearchViewHolder(
            viewHolderController.createHolder(parent),
            viewHolderController
        )
    }

    /**
     * Unwraps nested ContextWrapper layers through baseContext until an Activity appears, so a
     * theme wrapper around an activity takes one step. A chain that ends in a non-wrapper or a
     * null base yields null.
     */
    private fun findActivity(context: Context): Activity? {
        var ctx: Context? = context

        while (ctx !is Activity && ctx is ContextWrapper) {
            ctx = ctx.baseContext
            ctx ?: break
        }

        return ctx as? Activity
    }
}

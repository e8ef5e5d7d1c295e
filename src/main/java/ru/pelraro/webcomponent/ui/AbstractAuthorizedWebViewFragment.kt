/*
 * Base fragment that hosts a WebView and hands its lifecycle to a presenter that subclasses build.
 * onCreateView inflates the layout, looks up the WebView, loading view and progress bar, asks the
 * subclass for a wrapper and then a presenter, and runs onCreate, onRestoreState and load in that
 * order before setupViews. onStart, onStop, onSaveInstanceState and onDestroyView all call the
 * same lateinit presenter, so it must be assigned before any of them run. The presenter drives the
 * screen back through the View callbacks for loading, errors, intents and closing.
 */
package ru.pelraro.webcomponent.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import ru.pelraro.ui.view.pulltorefresh.IndeterminateProgressBar
import ru.pelraro.utils.Locator
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator
import ru.pelraro.webcomponent.R
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter
import ru.pelraro.webcomponent.wrapper.WebViewWrapper

abstract class AbstractAuthorizedWebViewFragment<P : AuthorizedWebViewPresenter, W : WebViewWrapper> : Fragment(), AuthorizedWebViewPresenter.View {

    open lateinit var presenter: P
    open var webView: WebView? = null
    private lateinit var rootView: View
    private var progressBar: IndeterminateProgressBar? = null
    private var loadingView: View? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun showError() {
        // Shows getErrorMessage() as a long toast, and does nothing while the fragment has no
        // context.
        context?.let { Toast.makeText(it.applicationContext, getErrorMessage(), Toast.LENGTH_LONG).show() }
    }

    override fun hideError() {
        // Finds a WebViewUpdateDialogCreator through Locator for the host activity and shows its
        // dialog, and does nothing while the fragment is detached.
        activity?.let { Locator.from(it).locate(WebViewUpdateDialogCreator::class.java).showDialog(it) }
    }

    abstract fun createWrapper(webView: WebView?): W

    abstract fun createPresenter(context: Context, webViewWrapper: W): P

    @IdRes
    open fun getWebViewId(): Int = R.id.web_view

    abstract fun setupViews(view: View)

    @LayoutRes
    open fun getLayoutRes(): Int = R.layout.fragment_authorized_web_view

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            rootView = inflater.inflate(getLayoutRes(), container, false)
            webView = rootView.findViewById(getWebViewId())
            loadingView = rootView.findViewById(R.id.loading_view)
            progressBar = rootView.findViewById(R.id.progress_bar)
            // The wrapper receives the WebView as found, which is null when the layout has no view
            // with getWebViewId().
            presenter = createPresenter(requireContext(), createWrapper(webView))
            presenter.onCreate()
            // savedInstanceState is null on a first creation and is passed through unchanged.
            presenter.onRestoreState(savedInstanceState)
            presenter.load()
            setupViews(rootView)
            return rootView
        } catch (e: RuntimeException) {
            // Any RuntimeException during setup shows the update dialog and returns an empty
            // placeholder View instead of the layout.
            hideError()
            // A presenter is still assigned so that the later lifecycle callbacks that use it find
            // it initialized, but it gets no onCreate or load.
            presenter = createPresenter(requireContext(), createWrapper(webView))
            View(requireContext())
        }
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
        clearViewCache()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onHomeSelected()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    open fun onHomeSelected() {}

    override fun onSaveInstanceState(outState: Bundle) {
        presenter.onSaveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun close() {
        // Only tells the presenter to destroy and does not remove the fragment, and onDestroyView
        // also calls presenter.onDestroy.
        presenter.onDestroy()
    }

    override fun setTitle(title: String) {
        // not implement
    }

    override fun openIntent(intent: Intent) {
        requireActivity().startActivity(intent)
    }

    override fun showLoading() {
        loadingView?.visibility = View.VISIBLE
        // The loading overlay always appears, and the progress bar appears only when the arguments
        // hold KEY_SHOW_LOADER set to true.
        if (shouldShowLoader()) {
            progressBar?.visibility = View.VISIBLE
            progressBar?.setAnimating(true)
        }
    }

    override fun hideLoading() {
        loadingView?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        progressBar?.setAnimating(false)
    }

    private fun shouldShowLoader(): Boolean {
        // Missing arguments or a missing key give false.
        return arguments?.getBoolean(KEY_SHOW_LOADER) ?: false
    }

    open fun getErrorMessage(): String? {
        return context?.getString(R.string.web_view_error)
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        const val KEY_SHOW_LOADER = "show_loader_key"
    }

}

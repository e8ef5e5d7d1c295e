/*
 * View for the scanner module install that owns its presenter and forwards scanner-open requests
 * to it. The presenter is built from the factory during construction, with this view passed in,
 * and drives the view through dialog and toast calls.
 */
package ru.pelraro.dynamicfeature.scanner

import android.app.Activity
import com.fly.app.mail.R
import ru.pelraro.dynamicfeature.installer.DynamicFeatureView
import ru.pelraro.presenter.DynamicFeaturePresenterFactory

class ScannerFeatureView(activity: Activity,
                         presenterFactory: DynamicFeaturePresenterFactory
) : DynamicFeatureView<ScannerFeatureAccessor>(activity) {

    override val positiveButtonId: Int
        get() = R.string.scanner_feature_getting_ready_title

    override val negativeButtonId: Int
        get() = R.string.scanner_feature_getting_ready_message

    override val presenter: ScannerFeaturePresenter = createPresenter(presenterFactory)

    private fun createPresenter(presenterFactory: DynamicFeaturePresenterFactory) = presenterFactory.createScannerFeaturePresenter(this)

    /**
     * Passes the base view's activity, so callers supply only the request code and help URL.
     */
    fun openScanner(requestCode: Int, helpUrl: String?) {
        presenter.requestOpenScanner(activity, requestCode, helpUrl)
    }
}

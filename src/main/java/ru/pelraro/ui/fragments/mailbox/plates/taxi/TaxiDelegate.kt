/*
 * Draws the taxi plate in the mail view's plates container and carries out the presenter's
 * navigation requests by starting activities. The presenter comes from the fragment's factory,
 * with this object as its view. The presenter asks for the address card, the taxi button binding
 * and the map, taxi or store launches, and card clicks go back to it. The card is found again by
 * its "taxi_tag" tag, so removal and button binding act on whichever card showAddressView added.
 */
package ru.pelraro.ui.fragments.mailbox.plates.taxi

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.fly.app.mail.R
import ru.pelraro.config.Configuration.TaxiPlateConfig
import ru.pelraro.config.Configuration.TaxiPlateConfig.TemplateParam.ADDRESS
import ru.pelraro.config.Configuration.TaxiPlateConfig.TemplateParam.LATITUDE
import ru.pelraro.config.Configuration.TaxiPlateConfig.TemplateParam.LONGITUDE
import ru.pelraro.data.cmd.database.taxi.Address
import ru.pelraro.logic.content.MetaTaxi
import ru.pelraro.logic.content.impl.PlayMarketIntentCreator
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * Debug level turns on the log.d URL traces in the open methods.
 */
@LogConfig(logTag = "TaxiDelegate", logLevel = Level.D)
class TaxiDelegate(private val fragment: MailViewFragment) : TaxiPresenter.TaxiView {

    private val log = Log.getLog(TaxiDelegate::class.java)
    private val presenter = fragment.getPresenterFactory()
            .createTaxiPresenter(this, fragment)

    /**
     * Animates the card from its current constraints to those of taxi_view_with_call_btn.
     * beginDelayedTransition must run before applyTo so that the change is captured as a
     * transition.
     */
    private fun applyCallButtonLayout(layout: ConstraintLayout) {
        val set = ConstraintSet().apply {
            clone(layout)
        }
        val setWithCallBtn = ConstraintSet().apply {
            clone(fragment.context, R.layout.taxi_view_with_call_btn)
        }
        TransitionManager.beginDelayedTransition(layout)
        setWithCallBtn.applyTo(layout)
    }

    /**
     * Null when the package has no launch entry, for example when it is not installed; the
     * activity!! call throws if the fragment is detached.
     */
    private fun createLaunchIntent(packageName: String): Intent? {
        return fragment.activity!!.packageManager.getLaunchIntentForPackage(packageName)?.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }

    private fun formatTemplate(template: String, address: Address, taxi: MetaTaxi, params: List<TaxiPlateConfig.TemplateParam>): String =
            params.map { param ->
                when(param) {
                    ADDRESS -> taxi.readableAddress
                    LATITUDE -> address.latitude
                    LONGITUDE -> address.longitude
                }
            }.toTypedArray().let { args ->
                args.takeIf { it.isNotEmpty() }?.let { String.format(template, *it) } ?: template
            }

    /**
     * Inflated without a parent, so the container's addView supplies the layout params; the tag is
     * what findTaxiView searches for.
     */
    private fun createTaxiView(address: String): View {
        return (LayoutInflater.from(fragment.activity).inflate(R.layout.taxi_view, null, false) as View).apply {
            tag = "taxi_tag"
            findViewById<View>(R.id.show_on_map).setOnClickListener { presenter.onMapClicked() }
            findViewById<TextView>(R.id.address).text = address
        }
    }

    override fun bindOpenTaxiButton() {
        findTaxiView()?.let {
            val openTaxiAppButton = it.findViewById<Button>(R.id.open_taxi_app)
            // Only a hidden button triggers the layout switch, so repeated binds don't run the
            // transition again.
            if (openTaxiAppButton.visibility == View.GONE) {
                applyCallButtonLayout(it)
            }
            openTaxiAppButton.setOnClickListener { presenter.onTaxiClicked() }
        }

    }

    override fun showAddressView(address: String) {
        fragment.getPlatesContainer().addView(createTaxiView(address), MATCH_PARENT, WRAP_CONTENT)
    }

    /**
     * A non-empty order URL template is used first; otherwise the app's launch intent is used, and
     * if that is null nothing starts.
     */
    override fun openTaxiApp(address: Address, taxi: MetaTaxi, config: TaxiPlateConfig) {
        (config.templateUrlOrderTaxi?.takeIf { it.isNotEmpty() }?.let { template ->
            val formatedTemplate = formatTemplate(template, address, taxi, config.templateParamsOrder)
            log.d("Requesting open taxi with url = $formatedTemplate")
            Intent(ACTION_VIEW, Uri.parse(formatedTemplate))
        } ?: createLaunchIntent(config.appPackageName))
        ?.let {
            fragment.activity?.startActivity(it)
        }
    }

    override fun openAppOrMarket(address: Address, taxi: MetaTaxi, config: TaxiPlateConfig) {
        // Falls back to a store intent for the configured package when no open template is set.
        val intent = config.templateUrlOpenPlayMarket?.takeIf { it.isNotEmpty() }?.let { template ->
            val formatedTemplate = formatTemplate(template, address, taxi, config.templateParamsOpen)
            log.d("Requesting open app with url = $formatedTemplate")
            Intent(ACTION_VIEW, Uri.parse(formatedTemplate))
        } ?: PlayMarketIntentCreator(fragment.context).createMarketIntent(config.appPackageName)
        fragment.activity?.startActivity(intent)
    }

    override fun openMap(taxi: MetaTaxi) {
        // Searches for the address plus locale through a geo URI with 0,0 coordinates, leaving the
        // search to the map app that handles it.
        Intent(ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode("${taxi.readableAddress}, ${taxi.locale}")}"))
                .let {
                    fragment.activity?.startActivity(it)
                }
    }

    fun removeTaxiView() {
        findTaxiView()?.let {
            fragment.getPlatesContainer().removeView(it)
        }
    }

    /**
     * Null when no card has been added or after it was removed.
     */
    private fun findTaxiView(): ConstraintLayout? {
        return fragment.getPlatesContainer().findViewWithTag("taxi_tag")
    }

    fun isTaxiAvailable(): Boolean {
        return presenter.isAvailable()
    }

    fun refresh() {
        presenter.onRefresh()
    }

    companion object
}

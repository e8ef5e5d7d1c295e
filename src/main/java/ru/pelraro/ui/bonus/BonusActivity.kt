package ru.pelraro.ui.bonus

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.bonus.BonusManager
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.bonus.model.Bonus
import ru.pelraro.ui.bonus.model.PromoCode
import ru.pelraro.ui.bonus.presenter.BonusListPresenter
import ru.pelraro.ui.bonus.presenter.BonusListPresenterImpl

/**
 * The user's offline bonuses: the terms first (once), then the list; a bonus opens its card, and
 * the card's barcode opens full screen.
 */
class BonusActivity : BaseMailActivity(), BonusListPresenter.View,
    BonusWelcomeFragment.BonusWelcomeClickListener, BonusScreenFragment.BarcodeClickListener,
    BonusListAdapter.ItemClickListener {

    enum class Source { SIDEBAR, DEEPLINK }

    private lateinit var presenter: BonusListPresenter
    private val adapter = BonusListAdapter(this)
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@BonusActivity)
            adapter = this@BonusActivity.adapter
        }
        setContentView(FrameLayout(this).apply {
            id = R.id.ui_screens_fragment_container
            addView(list)
        })
        presenter = BonusListPresenterImpl(this, this)
        if (savedInstanceState == null) {
            MailAppDependencies.analytics(this)
                .sendBonusActivityOpenedAnalytics(intent.getStringExtra(EXTRA_SOURCE) ?: Source.SIDEBAR.name)
        }
        if (BonusManager.locateBonusManager(this).isTermsAccepted()) {
            showList()
        } else if (savedInstanceState == null) {
            list.visibility = View.GONE
            supportFragmentManager.beginTransaction()
                .replace(R.id.ui_screens_fragment_container, BonusWelcomeFragment(), TAG_WELCOME)
                .commit()
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onSeeDiscounts() {
        supportFragmentManager.findFragmentByTag(TAG_WELCOME)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        showList()
    }

    private fun showList() {
        list.visibility = View.VISIBLE
        presenter.loadBonuses(dataManager.mailboxContext)
    }

    override fun showState(state: BonusListPresenter.State) {
        when (state) {
            is BonusListPresenter.State.Success -> adapter.setItems(state.data)
            BonusListPresenter.State.Error -> Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show()
            BonusListPresenter.State.Loading -> Unit
        }
    }

    override fun onItemClick(item: Bonus, pos: Int) {
        supportFragmentManager.beginTransaction()
            .add(R.id.ui_screens_fragment_container, BonusScreenFragment.newInstance(item))
            .addToBackStack(null)
            .commit()
    }

    override fun onBarcodeClick(promoCode: PromoCode) {
        val image = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        Glide.with(this).load(promoCode.barcodeUrl).into(image)
        Dialog(this).apply {
            setContentView(image)
            show()
        }
    }

    companion object {
        private const val EXTRA_SOURCE = "extra_source"
        private const val TAG_WELCOME = "bonus_welcome"

        @JvmStatic
        fun createIntent(context: Context, source: Source): Intent =
            Intent(context, BonusActivity::class.java).putExtra(EXTRA_SOURCE, source.name)
    }
}

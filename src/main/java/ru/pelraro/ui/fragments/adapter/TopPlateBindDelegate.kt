package ru.pelraro.ui.fragments.adapter

import ru.pelraro.ui.fragments.adapter.PlateBindDelegate.BasePlateHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import ru.pelraro.ui.presentation.PlatePresenter

/**
 * The plate shown as the first row of the mail list.
 */
class TopPlateBindDelegate(presenter: PlatePresenter) : PlateBindDelegate(presenter) {

    override fun createViewHolder(parent: ViewGroup?, context: Context): TopPlateHolder =
        TopPlateHolder(LayoutInflater.from(context).inflate(R.layout.top_plate, parent, false))

    fun createHolder(parent: ViewGroup?, context: Context): TopPlateHolder = createViewHolder(parent, context)

    fun bindHolder(holder: TopPlateHolder, plate: PlatePresenter.PlateViewModel) = bindViewHolder(holder, plate)

    class TopPlateHolder(itemView: View) : BasePlateHolder(itemView), RelativePositionViewHolder
}

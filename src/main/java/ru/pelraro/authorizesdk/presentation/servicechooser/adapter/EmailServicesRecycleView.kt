/*
 * RecyclerView that trims its email services to as many rows as fit in its measured height.
 * setupAdapter stores the adapter and casts layoutManager to LinearLayoutManager, so a linear
 * layout manager must already be set. setServices keeps the full list and requests layout. Each
 * onMeasure then recomputes the visible subset, submits it to the stored adapter if there is one,
 * and shrinks the view's height to fit those rows exactly.
 */
package ru.pelraro.authorizesdk.presentation.servicechooser.adapter

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmOverloads
import kotlin.math.floor

import ru.pelraro.auth.R

internal class EmailServicesRecycleView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null
) : RecyclerView(context, attributes) {

    private val itemHeight = resources.getDimensionPixelSize(R.dimen.auth_sdk_service_chooser_email_item_height)
    private val dividerHeight = resources.getDimensionPixelSize(R.dimen.auth_sdk_service_chooser_email_divider_height)
    private var services: List<EmailService>? = null
    private var adapter: EmailServicesAdapter? = null

    fun setupAdapter(adapter: EmailServicesAdapter) {
        this.adapter = adapter
        val divider =
            DividerItemDecoration(
                context.applicationContext,
                (layoutManager as LinearLayoutManager).orientation
            )
        addItemDecoration(divider)
        setAdapter(adapter)
        itemAnimator = null
    }

    fun setServices(rawList: List<EmailService>) {
        services = rawList
        requestLayout()
    }

    /**
     * For example, a listHeight of 500 px with itemHeight 120 px gives floor(4.16) = 4 slots.
     * Divider height is not subtracted here.
     */
    private fun getVisibleServices(listHeight: Float) = floor(listHeight / itemHeight).toInt().let {
        limitServices(it)
    }

    // When the list does not fit, the last visible slot shows the last service
    private fun limitServices(maxServiceCount: Int): List<EmailService> {
        val list = services ?: return emptyList()
        // With a count of 0 and a non-empty list, the repeat below runs no times and the result is
        // an empty list.
        if(list.size <= maxServiceCount) {
            return list
        }
        // With 6 services and 4 slots, the result is services 0, 1 and 2, then service 5.
        val visibleList = mutableListOf<EmailService>()
        repeat(maxServiceCount) { index ->
            if (index == maxServiceCount - 1) {
                visibleList.add(list[list.lastIndex])
                return visibleList
            }
            visibleList.add(list[index])
        }
        return visibleList.toList()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val visibleServices = getVisibleServices(measuredHeight.toFloat())
        // Four rows of 120 px with 1 px dividers give 4 * 120 + 4 * 1 = 484 px.
        val newHeight =
            visibleServices.size * itemHeight + visibleServices.size * dividerHeight

        adapter?.submitList(visibleServices)
        setMeasuredDimension(measuredWidth, newHeight)
    }
}

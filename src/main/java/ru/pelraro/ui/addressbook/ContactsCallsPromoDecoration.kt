package ru.pelraro.ui.addressbook

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R

/** Keeps a gap between the rows above the contacts (calls promo and the like) and the contacts. */
class ContactsCallsPromoDecoration(
    private val adapter: PermissionedAddressBookAdapter,
    context: Context
) : RecyclerView.ItemDecoration() {

    private val gap = context.resources.getDimensionPixelSize(R.dimen.contacts_calls_promo_gap)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == adapter.getTopElementsCount() - 1) {
            outRect.bottom = gap
        }
    }
}

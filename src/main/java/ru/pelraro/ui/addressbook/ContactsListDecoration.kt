/*
 * Draws an empty-state layout under the contacts list when the adapter holds nothing but its
 * system rows, and records on the RecyclerView whether that state is showing. Each draw pass
 * checks emptiness, measures and lays out one cached view lazily, and paints it centred
 * vertically.
 */
package ru.pelraro.ui.addressbook

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R

class ContactsListDecoration(private val contactsListAdapter: PermissionedAddressBookAdapter) : RecyclerView.ItemDecoration() {

    private var emptyView: View? = null

    private fun drawEmptyView(canvas: Canvas, view: View, offset: Int) {
        canvas.save()
        canvas.translate(0F, offset.toFloat())
        view.draw(canvas)
        canvas.restore()
    }

    /**
     * Inflated once and then reused, but measured again on every call so it follows the parent's
     * current width; height is left unspecified so the view takes its natural height.
     */
    private fun obtainEmptyView(parent: RecyclerView): View {
        if (emptyView == null) {
            val inflater = LayoutInflater.from(parent.context)
            emptyView = inflater.inflate(R.layout.empty_contacts_view, parent, false)
        }

        emptyView?.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        )

        // The view is never attached to a hierarchy, so it must be laid out by hand before it can
        // be drawn.
        emptyView?.layout(0, 0, emptyView!!.measuredWidth, emptyView!!.measuredHeight)
        return emptyView!!
    }

    /**
     * Counts the system rows that are present; for example, with a permission row and an
     * email-to-myself row counted and an item count of 2, the list is treated as empty.
     */
    private fun isEmpty(): Boolean {
        var addedSystemItems = 0
        if (contactsListAdapter.isPermissionOnly()) addedSystemItems++
        if (contactsListAdapter.isEmailToMyselfOnly()) addedSystemItems++
        if (contactsListAdapter.isMoreTabOnly()) addedSystemItems++
        return contactsListAdapter.itemCount == addedSystemItems
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        if (isEmpty()) {
            val emptyView = obtainEmptyView(parent)
            // Centred vertically: a parent 1000 px tall and an empty view 200 px tall give an
            // offset of 400; a view taller than the parent gives a negative offset.
            drawEmptyView(canvas, emptyView, (parent.height - emptyView.height) / 2)
            setEmptyTag(parent, true)
        } else {
            setEmptyTag(parent, false)
        }
    }

    /**
     * The tag is rewritten on every draw, so it always reflects the most recent pass.
     */
    private fun setEmptyTag(recycler: RecyclerView, value: Boolean) {
        recycler.setTag(R.id.address_book_recycler_tag_key, value)
    }
}

/*
 * Keeps footer sections, ordered by their enum constants, in a LinearLayout container. items is a
 * sorted list that runs parallel to the container's children, and each child is cast to a
 * ViewGroup holding that section's views. getItemHeight, getOffsetOf and removeComponent index the
 * container with positions taken from items, so the delegate that places a view must keep child i
 * matching item i. refresh gives the last child the configured bottom padding and sets it to zero
 * on every other child.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.utils.datastructures.SortedList;

public class MailFooterConfiguration<T extends Enum<T> & AddFooterComponentDelegate.DelegateProvider> {
    @NonNull
    private SortedList<T> items = new SortedList<>();

    @NonNull
    private final MailFooterContainer owner;

    @NonNull
    private final LinearLayout container;

    private int bottomPadding;

    public MailFooterConfiguration(@NonNull Context context,
                                   @NonNull MailFooterContainer owner) {
        this.container = createContainer(context);
        this.owner = owner;
    }

    /**
     * Depth-first search of parent's subtree by identity; true when v is parent itself or any
     * descendant.
     */
    private boolean containsView(View v, View parent) {
        if (v == parent) {
            return true;
        }
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (containsView(v, (viewGroup.getChildAt(i)))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updatePaddings() {
        // Stops one short of the end, so every child except the last gets zero bottom padding.
        // With zero or one child nothing happens.
        for (int i = 0; i < container.getChildCount() - 1; i++) {
            applyPadding(container.getChildAt(i), 0);
        }
    }

    private void applyPadding(View view, int bottomPadding) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);
        }
    }

    /**
     * Returns 0 for an absent item, and also before layout, because getHeight stays 0 until the
     * view is laid out.
     */
    public int getItemHeight(T item) {
        if (!contains(item)) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                height = container.getChildAt(i).getHeight();
            }
        }
        return height;
    }

    /**
     * Returns 0 both for an absent item and for the first one. With two children of heights 40 and
     * 60 before it, the third item gets 100.
     */
    public int getOffsetOf(T item) {
        if (!contains(item)) {
            return 0;
        }
        int offset = 0;
        // Stops before the item, so offset is the sum of the heights of all preceding children;
        // the first item gets 0.
        for (int i = 0; i < items.size() && items.get(i) != item; i++) {
            offset += container.getChildAt(i).getHeight();
        }
        return offset;
    }

    public void addComponent(@NonNull View view, T item) {
        // Null is ignored, and so is a view already anywhere inside the container.
        if (canAddView(view)) {
            // Removing first keeps one entry per section, so adding a section again replaces its
            // old view.
            removeComponent(item);
            // insert returns the sorted index; with items [B, C], inserting A returns 0.
            int itemPosition = items.insert(item);
            // clear the first view of the former first section
            if (itemPosition == 0 && items.size() > 1) {
                // Child 0 is still the former first section here, because the delegate has not
                // added the new one yet. Its first view is removed only if it has one.
                if (((ViewGroup) container.getChildAt(0)).getChildCount() > 0) {
                    ((ViewGroup) container.getChildAt(0)).removeViewAt(0);
                }
            }
            // Placement is left to the enum constant's delegate, which receives this
            // configuration, the view and the sorted position.
            item.getDelegate().addFooterComponent(this, view, itemPosition);
        }
    }

    public void removeComponent(T item) {
        // binarySearch gives a negative value for an absent item, so nothing is removed then. The
        // section's views are detached from their wrapper before the wrapper leaves the container.
        int position = items.binarySearch(item);
        if (position >= 0 && position < items.size()) {
            ((ViewGroup) container.getChildAt(position)).removeAllViews();
            container.removeViewAt(position);
            items.remove(position);
        }
    }

    public void setBottomPadding(int bottomPadding) {
        // Stored before refresh so the new value applies at once to the current last child.
        this.bottomPadding = bottomPadding;
        refresh();
    }

    void refresh() {
        // getChildAt returns null for an empty container, and applyPadding skips null.
        View lastChild = getLastChild();
        applyBottomPadding(lastChild);
        updatePaddings();
    }

    private View getLastChild() {
        return container.getChildAt(container.getChildCount() - 1);
    }

    private boolean canAddView(View view) {
        return view != null && !containsView(view, container);
    }

    private LinearLayout createContainer(Context context) {
        // Inflated without a parent, so the caller has to attach getContainer() to a view
        // hierarchy.
        return (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.footer_container, null);
    }

    private void applyBottomPadding(View view) {
        applyPadding(view, bottomPadding);
    }


    public ViewGroup getContainer() {
        return container;
    }

    public boolean contains(T item) {
        return items.contains(item);
    }

    public interface MailFooterContainer {
    }

}

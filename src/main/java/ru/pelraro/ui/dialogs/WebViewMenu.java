/*
 * A selection dialog for menus shown over web content, which closes when the user touches outside
 * it. Creator collects Items and an optional title. create then stores the items as an array under
 * "actions", plus the title if set, in the arguments of a new WebViewMenu. Each Item has an id, a
 * string resource for its label, an extra string and a type. Callers read the chosen Item back
 * from the result intent with getClickedItem.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebViewMenu extends ArraySelectionDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Returns the Item stored under "extra_item_click_action", or null when that extra is absent.
     */
    public static Item getClickedItem(final Intent data) {
        return (Item) data.getSerializableExtra("extra_item_click_action");
    }

    /**
     * Items have no tag and no icon, since getTag returns null and getIconResId returns 0. The
     * constructor is private, so only Creator builds them.
     */
    public static class Item implements ActionEnum, Serializable {
        private final int mId;
        private final int mResId;

        private final int mType;
        private final  String mExtra;

        private  Item(int id, int resId, String extra, int type) {
            mId = id;
            mResId = resId;
            mType = type;
            mExtra = extra;
        }

        @Override
        public String toString(Context context) {
            return context.getResources().getString(mResId);
        }

        @Override
        public String getTag(Context context) {
            return null;
        }

        @Override
        public int getIconResId() {
            return 0;
        }

        @Override
        public int getId() {
            return mId;
        }

        public int getType() {
            return mType;
        }

        public String getExtra() {
            return mExtra;
        }
    }

    public static class Creator {
        private List<Item> items = new ArrayList<Item>();
        private String title;

        public  ArraySelectionDialog create() {
            final WebViewMenu frag = new WebViewMenu();
            frag.setArguments(buildArguments());
            return frag;
        }

        /**
         * The items become an Object array in the order addItem was called. The title key is
         * written only when a title was set, so an unset title leaves it absent.
         */
        protected  Bundle buildArguments() {
            final Bundle args = new Bundle();
            args.putSerializable("actions", items.toArray());
            if (title != null) {
                args.putString("title_string", title);
            }
            return args;
        }

        public void addItem(int id, @StringRes int textRes, String extra, int type) {
            items.add(new Item(id, textRes, extra, type));
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

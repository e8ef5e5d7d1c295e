/*
 * Pairs a view that shows an on/off status with a presenter that handles clicks on the row.
 */
package ru.pelraro.settings.items.statefultext

public interface StatefulTextItemContract {

    public interface View  {

        public fun setStatus(status: Boolean)
    }

    public interface Presenter {

        public fun onClick()
    }
}

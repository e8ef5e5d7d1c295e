/*
 * Closure that applies the enabled field to each PushFilterSingleAdapter; set the field before
 * running it.
 */
package ru.pelraro.ui.fragments.settings;

import org.apache.commons.collections4.Closure;

class SetItemsEnabledClosure implements Closure<PushFilterSingleAdapter> {

    boolean enabled;

    @Override
    public void execute(PushFilterSingleAdapter input) {
        input.setItemsEnabled(enabled);
    }

}

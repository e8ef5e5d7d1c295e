package ru.pelraro.ui.attachmentsgallery;

import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;
import ru.pelraro.utils.immerse.ImmerseEffect;

/**
 * One page of the attachment gallery: it says how the gallery chrome behaves while it is shown and
 * may consume back presses.
 */
public abstract class AbstractAttachFragment extends AbstractAccessFragment {

    public abstract ImmerseEffect getImmerseEffect();

    /**
     * @return true when the page handled back itself (for example by running its close animation)
     */
    public boolean onBackPressed() {
        return false;
    }
}

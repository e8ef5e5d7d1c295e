/*
 * Contract for objects that supply the ImmerseEffect to apply.
 */
package ru.pelraro.ui.attachmentsgallery;

import ru.pelraro.utils.immerse.ImmerseEffect;

public interface ImmerseEffectProducer {
    ImmerseEffect getImmerseEffect();
}

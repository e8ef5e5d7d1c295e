/*
 * Lookup tables that map RetrievalStatus and UpdateBehaviour ordinals to fixed case numbers,
 * filled once when the class initializes.
 */
package ru.pelraro.omicron;

import ru.pelraro.omicron.retriever.RetrievalStatus;

class OmicronLogicFactory$1 {
    /**
     * Indexed by ordinal. ERROR gets no entry, so its slot stays 0.
     */
    static final int[] $SwitchMap$ru$mail$omicron$retriever$RetrievalStatus = new int[RetrievalStatus.values().length];
    static final int[] $SwitchMap$ru$mail$omicron$UpdateBehaviour;

    static {
        // Each assignment catches NoSuchFieldError, so a constant absent at runtime leaves its
        // slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$ru$mail$omicron$retriever$RetrievalStatus[RetrievalStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ru$mail$omicron$retriever$RetrievalStatus[RetrievalStatus.NOT_MODIFIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Example: WAIT_FOR_ACTUAL has ordinal 0 and gets 1, CACHE_ONLY gets 2, and DEFAULT
        // (ordinal 2) gets 3.
        $SwitchMap$ru$mail$omicron$UpdateBehaviour = new int[UpdateBehaviour.values().length];
        try {
            $SwitchMap$ru$mail$omicron$UpdateBehaviour[UpdateBehaviour.WAIT_FOR_ACTUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ru$mail$omicron$UpdateBehaviour[UpdateBehaviour.CACHE_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ru$mail$omicron$UpdateBehaviour[UpdateBehaviour.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

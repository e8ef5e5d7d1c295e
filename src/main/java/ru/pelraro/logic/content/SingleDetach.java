/*
 * Serializable yes-or-no flag: the nested True and False classes return fixed answers from
 * isSingleDetach, so the choice can travel with serialized objects.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

public interface SingleDetach extends Serializable {

    boolean isSingleDetach();

    final class True implements SingleDetach {

        private static final long serialVersionUID = -7905813453880266881L;

        @Override
        public boolean isSingleDetach() {
            return true;
        }
    }

    final class False implements SingleDetach {

        private static final long serialVersionUID = 5175536264331426226L;

        @Override
        public boolean isSingleDetach() {
            return false;
        }
    }
}

package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * Tells whether a {@link Detachable} may continue its work after an error (true)
 * or should be disposed (false).
 */

public interface Recoverable extends Serializable {

    boolean isRecoverable();

    class True implements Recoverable {
        private static final long serialVersionUID = 2903713038373767428L;

        @Override
        public boolean isRecoverable() {
            return true;
        }
    }

    class False implements Recoverable {
        private static final long serialVersionUID = 7385165571914983039L;

        @Override
        public boolean isRecoverable() {
            return false;
        }
    }
}

/*
 * Lists the states of a stored outgoing message. Each constant answers isSkippable:
 * BAD_MESSAGE_ERROR, NO_AUTH_ERROR, SERVER_ERROR and OUTDATED return true, and the other four
 * return false. The notification query in this package excludes SENDING_EXCEPTION_ERROR, EDIT and
 * OUTDATED.
 */
package ru.pelraro.logic.cmd.sendmessage;

public enum SendMessageState {

    PENDING {
        @Override
        public boolean isSkippable() {
            return false;
        }
    },
    SENDING {
        @Override
        public boolean isSkippable() {
            return false;
        }
    },
    SENDING_EXCEPTION_ERROR {
        @Override
        public boolean isSkippable() {
            return false;
        }
    },
    BAD_MESSAGE_ERROR {
        @Override
        public boolean isSkippable() {
            return true;
        }
    },
    NO_AUTH_ERROR {
        @Override
        public boolean isSkippable() {
            return true;
        }
    },
    SERVER_ERROR {
        @Override
        public boolean isSkippable() {
            return true;
        }
    },
    EDIT {
        @Override
        public boolean isSkippable() {
            return false;
        }
    },
    OUTDATED {
        @Override
        public boolean isSkippable() {
            return true;
        }
    };

    /**
     * Declared abstract so that each new constant must state its own answer.
     */
    public abstract boolean isSkippable();
}

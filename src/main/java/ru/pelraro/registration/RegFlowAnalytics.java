/*
 * Defines the registration flow kinds used for analytics, each giving a short lowercase label
 * through toString. Code that needs the label must call toString, because name() still returns the
 * constant name such as PHONE_RECAPTCHA.
 */
package ru.pelraro.registration;

/**
 * Each constant overrides toString on its own, so a new constant without an override falls back to
 * its upper-case name.
 */
public enum RegFlowAnalytics {

    PHONE {
        @Override
        public String toString() {
            return "phone";
        }
    },
    NO_PHONE {
        @Override
        public String toString() {
            return "nophone";
        }
    },
    CAPTCHA {
        @Override
        public String toString() {
            return "captcha";
        }
    },
    RECAPTCHA {
        @Override
        public String toString() {
            return "recaptcha";
        }
    },
    PHONE_RECAPTCHA {
        @Override
        public String toString() {
            return "phonerecaptcha";
        }
    },
    VKCONNECT {
        @Override
        public String toString() {
            return "vkconnect";
        }
    }
}

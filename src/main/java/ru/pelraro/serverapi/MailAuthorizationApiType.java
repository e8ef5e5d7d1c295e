package ru.pelraro.serverapi;

/**
 * How a request is authorised against the mail API.
 */
public enum MailAuthorizationApiType {
    LEGACY {
        @Override
        public <T> T create(Factory<T> factory) {
            return factory.createLegacy();
        }
    },
    TORNADO {
        @Override
        public <T> T create(Factory<T> factory) {
            return factory.createTornado();
        }
    },
    TORNADO_MPOP {
        @Override
        public <T> T create(Factory<T> factory) {
            return factory.createTornadoMpop();
        }
    };

    /**
     * Builds the object that belongs to this type.
     */
    public abstract <T> T create(Factory<T> factory);

    public interface Factory<T> {
        T createLegacy();

        T createTornado();

        T createTornadoMpop();
    }
}

/*
 * Supplies the key under which an executor may reuse a submission and the cache controller class
 * that manages it. Unique keys on the policy instance itself, so each new Unique is its own key.
 * ByCommand keys on the wrapped command, so two policies around the same command yield the same
 * key.
 */
package ru.pelraro.mailbox.cmd;

public abstract class ReusePolicy {
    public abstract Object getKey();
    public abstract Class<? extends CacheController> getCacheController();

    public static class Unique extends ReusePolicy {

        @Override
        public Object getKey() {
            return this;
        }

        @Override
        public Class<? extends CacheController> getCacheController() {
            return DefaultCacheController.class;
        }
    }

    public static class ByCommand extends ReusePolicy {
        private final Command<?, ?> command;
        private final Class<? extends CacheController> cacheControllerClass;

        public ByCommand(Command<?, ?> command) {
            this.command = command;
            // Without an explicit class, the default controller is used, the same one Unique
            // returns.
            this.cacheControllerClass = DefaultCacheController.class;
        }

        public ByCommand(Command<?, ?> command, Class<? extends CacheController> cacheControllerClass) {
            this.command = command;
            this.cacheControllerClass = cacheControllerClass;
        }

        @Override
        public Object getKey() {
            return command;
        }

        @Override
        public Class<? extends CacheController> getCacheController() {
            return cacheControllerClass;
        }
    }
}

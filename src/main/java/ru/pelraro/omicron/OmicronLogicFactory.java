/*
 * Three update strategies share AbstractLogic; as inner classes, each needs an enclosing
 * OmicronLogicFactory instance.
 */
package ru.pelraro.omicron;

class OmicronLogicFactory {

    abstract class AbstractLogic implements OmicronLogic {

    }

    class DefaultLogic extends AbstractLogic {
    }

    class WaitForActualLogic extends AbstractLogic {
    }

    class CacheOnlyLogic extends AbstractLogic {
    }
}

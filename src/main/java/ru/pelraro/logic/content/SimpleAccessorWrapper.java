/*
 * Accessor that shares the wrapped accessor's error delegate and data manager but builds holders
 * differently. It runs actions through the wrapped accessor's performAccess. When the callback is
 * itself an AccessibilityErrorDelegate it serves as both error delegate and callback; otherwise
 * the base holder is used, and a non-null callback is logged as an error.
 */
package ru.pelraro.logic.content;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SimpleAccessorWrapper")
public class SimpleAccessorWrapper extends SimpleAccessor {

    private static final Log LOG = Log.getLog(SimpleAccessorWrapper.class);
    private final SimpleAccessor delegate;

    public SimpleAccessorWrapper(SimpleAccessor delegate) {
        super(delegate.getErrorDelegate(), delegate.getDataManager());
        this.delegate = delegate;
    }

    @Override
    public AccessCallBackHolder createHolder(AccessCallBack callBack) {
        if (!(callBack instanceof AccessibilityErrorDelegate)) {
            if (callBack != null) {
                LOG.e("Access callback " + callBack + " should be extend one of the descents of BaseAccessEvent class. Fix it as soon as possible.");
            }
            return super.createHolder(callBack);
        }
        return new AccessCallBackHolder((AccessibilityErrorDelegate) callBack, callBack);
    }

    @Override
    void performAccess(AccessCallBackHolder holder, AccessibilityAction accessibilityAction) {
        // Forwards so that an override of performAccess in the wrapped accessor still applies.
        delegate.performAccess(holder, accessibilityAction);
    }
}

/*
 * A SimpleAccessor that runs actions through access and always returns the single holder it was
 * built with from createHolder, ignoring the callback passed there. Its delegate is that holder's
 * delegate.
 */
package ru.pelraro.logic.content;

public class PersistentHolderAccessor extends SimpleAccessor implements UseCaseAccessor {

    private final AccessCallBackHolder holder;

    public PersistentHolderAccessor(AccessCallBackHolder callBack, DataManager dataManager) {
        super(callBack.getDelegate(), dataManager);
        this.holder = callBack;
    }

    @Override
    public AccessCallBackHolder createHolder(AccessCallBack callBack) {
        return holder;
    }

    @Override
    public void performAction(AccessibilityAction accessibilityAction) {
        access(accessibilityAction);
    }

}

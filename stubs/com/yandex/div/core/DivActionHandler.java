// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.core;

import com.yandex.div2.DivAction;

public class DivActionHandler {
    public boolean handleAction(DivAction action, DivViewFacade view) {
        return false;
    }
}

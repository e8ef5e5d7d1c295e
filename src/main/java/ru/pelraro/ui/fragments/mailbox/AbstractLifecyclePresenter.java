/*
 * Presenter type bound to a provider of an accessor component.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.accessevent.AccessorComponentProvider;

public interface AbstractLifecyclePresenter<DataSourceProvider extends AccessorComponentProvider> {
	interface View {
	}
}

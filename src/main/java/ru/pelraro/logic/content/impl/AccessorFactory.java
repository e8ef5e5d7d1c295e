/*
 * Creates use-case accessors. Each call returns a new PersistentHolderAccessor that pairs the
 * caller's callback holder with the data manager given at construction.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.content.UseCaseAccessor;

public class AccessorFactory {

	private final DataManager dataManager;

	public AccessorFactory(DataManager dataManager) {
		this.dataManager = dataManager;
	}

	public UseCaseAccessor createAccessor(AccessCallBackHolder holder) {
		return new PersistentHolderAccessor(holder, dataManager);
	}

}

/*
 * Chooses the configuration for search results: the selected variant when isSelected is true,
 * otherwise the plain search one, with a new selector built for each apply call.
 */
package ru.pelraro.ui.fragments.view.toolbar.massoperations;

import ru.pelraro.config.Configuration;

public class ToolbarConfigurationSearch extends ToolbarConfiguration {
	@Override
	protected ContentSelector createContentSelector(Configuration configuration) {
		return new SearchContentSelector();
	}

	private class SearchContentSelector implements ContentSelector {

		@Override
		public void select(Configuration configuration, boolean isSelected) {
			operationConfiguration = isSelected ? configuration.getSelectedSearchMassOperations() : configuration.getSearchMassOperations();
		}
	}
}

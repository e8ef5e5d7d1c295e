/*
 * Holds the state that decides which mass operations a toolbar shows. apply asks the subclass for
 * a ContentSelector, which writes the package-visible operationConfiguration from the host
 * Configuration. The selected and visible flags are set separately through chainable setters, and
 * apply leaves them untouched.
 */
package ru.pelraro.ui.fragments.view.toolbar.massoperations;

import androidx.annotation.NonNull;

import ru.pelraro.config.Configuration;

public abstract class ToolbarConfiguration {
	private boolean selected;
	private boolean visible;
	/**
	 * Written only by subclass selectors; it stays null before the first apply.
	 */
	Configuration.MassOperationToolBarConfiguration operationConfiguration;

	protected interface ContentSelector {
		void select(Configuration configuration, boolean isSelected);
	}

	protected abstract ContentSelector createContentSelector(Configuration configuration);

	public boolean isSelected() {
		return selected;
	}

	public Configuration.MassOperationToolBarConfiguration getOperationConfiguration() {
		return operationConfiguration;
	}

	public boolean isVisible() {
		return visible;
	}

	public ToolbarConfiguration apply(@NonNull Configuration hostConfiguration, boolean isSelected) {
		createContentSelector(hostConfiguration).select(hostConfiguration, isSelected);
		return this;
	}

	public ToolbarConfiguration setSelected(boolean selected) {
		this.selected = selected;
		return this;
	}

	public ToolbarConfiguration setVisible(boolean visible) {
		this.visible = visible;
		return this;
	}
}

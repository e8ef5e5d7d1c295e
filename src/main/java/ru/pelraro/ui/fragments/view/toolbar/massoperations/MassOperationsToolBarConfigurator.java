/*
 * Fills a mass operations toolbar from the operation configuration that a ToolbarConfiguration has
 * chosen. A static table maps each operation to a holder of one or two entries. configure starts a
 * builder, adds a menu item per listed operation, then adds the main button or title text, and
 * finally hands the interactor to the toolbar. The selected flag picks a holder's second entry and
 * the unselected flag its first. The mute toggle is resolved at build time into mute or unmute
 * through the optional ExtraDataSupplier.
 */
package ru.pelraro.ui.fragments.view.toolbar.massoperations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.fly.app.mail.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.ui.MassOperationsToolBar;
import ru.pelraro.ui.fragments.mailbox.UiRole;

public class MassOperationsToolBarConfigurator {
	/**
	 * Shared by every instance and filled once in the static block; holders are copied before use,
	 * so their cursors never move.
	 */
	private static final Map<Configuration.MassOperation, ContentEntryHolder<ContentEntry>> configurations = new HashMap<>();
	private final Context context;
	private final ExtraDataSupplier dataSupplier;

	static {
		// EDIT is the only two-entry holder: index 0 enters edit mode, and index 1 exits it with a
		// cancel label.
		configurations.put(Configuration.MassOperation.EDIT,
				ContentEntryHolder.of(
						new ContentEntry(UiRole.ENTER_EDIT_MODE, R.string.massive_operation_edit),
						new ContentEntry(UiRole.EXIT_EDIT_MODE, com.vk.qr.R.string.cancel)
				)
		);
		configurations.put(Configuration.MassOperation.DELETE_ALL,
				ContentEntryHolder.of(
						new ContentEntry(UiRole.DELETE_ALL, R.string.massive_operation_delete_all)
				)
		);
		configurations.put(Configuration.MassOperation.SELECT_ALL,
				ContentEntryHolder.of(
						new ContentEntry(UiRole.SELECT_ALL, R.string.select_all)
				)
		);
		configurations.put(Configuration.MassOperation.MARK_ALL_READ,
				ContentEntryHolder.of(
						new ContentEntry(UiRole.MARK_ALL_READ, R.string.massive_operation_mark_all_read)
				)
		);
		configurations.put(Configuration.MassOperation.MUTE_NOTIFICATIONS,
				ContentEntryHolder.of(
						new ContentEntry(UiRole.MUTE_NOTIFICATIONS, R.string.massive_operation_mute)
				)
		);
		configurations.put(Configuration.MassOperation.UNMUTE_NOTIFICATIONS,
				ContentEntryHolder.of(
						new ContentEntry(UiRole.UNMUTE_NOTIFICATIONS, R.string.massive_operation_unmute)
				)
		);
	}

	public MassOperationsToolBarConfigurator(@NonNull Context context, @Nullable ExtraDataSupplier dataSupplier) {
		this.context = context;
		this.dataSupplier = dataSupplier;
	}

	private void applyOperation(Configuration.MassOperation operation, boolean isEditMode, boolean isDefaultVisible, MassOperationsToolBar.InterfaceBuilder builder) {
		// The copy starts at index 0, so next() yields the second entry: EDIT in edit mode gives
		// EXIT_EDIT_MODE, outside it ENTER_EDIT_MODE. The operation must be one of the keys put in
		// the static block.
		ContentEntryHolder<ContentEntry> storedOperation = configurations.get(operation).copy();
		ContentEntry contentEntry = isEditMode ? storedOperation.next() : storedOperation.current();
		// The second argument is the negation of the interactor's visibility flag.
		builder.addMenuItem(contentEntry, !isDefaultVisible);
	}

	private void applyMuteOperation(Configuration.MassOperation operation, boolean isEditMode, boolean isDefaultVisible, MassOperationsToolBar.InterfaceBuilder builder) {
		// With no supplier this does nothing, so the toggle adds no menu item.
		if (Configuration.MassOperation.MUTE_UNMUTE_NOTIFICATIONS == operation && dataSupplier != null) {
			PushFilter pushFilter = dataSupplier.getPushFilter();
			if (pushFilter != null) {
				boolean isMute = pushFilter.getState();
				// A true filter state picks the MUTE_NOTIFICATIONS entry and false picks
				// UNMUTE_NOTIFICATIONS; the toggle key itself has no entry in the table.
				Configuration.MassOperation replacement = isMute
						? Configuration.MassOperation.MUTE_NOTIFICATIONS : Configuration.MassOperation.UNMUTE_NOTIFICATIONS;
				applyOperation(replacement, isEditMode, isDefaultVisible, builder);
			} else {
				// No item is added here; the supplier is told the filter is absent.
				dataSupplier.onFilterMissing();
			}
		}
	}

	private void applyOperations(MassOperationsToolBar.InterfaceBuilder builder, List<Configuration.MassOperation> operations, boolean isEditMode, boolean isDefaultVisible) {
		for (Configuration.MassOperation operation : operations) {
			// The toggle is routed separately because it depends on the current push filter state
			// rather than on a fixed table entry.
			if (isMuteToggle(operation)) {
				applyMuteOperation(operation, isEditMode, isDefaultVisible, builder);
			} else {
				applyOperation(operation, isEditMode, isDefaultVisible, builder);
			}
		}
	}

	private void applyConfigurationOperation(MassOperationsToolBar.InterfaceBuilder builder, Configuration.MassOperation operation, ToolbarConfiguration toolbarConfiguration) {
		// JUST_TEXT adds no button and only sets the title to the no-unread string.
		if (operation == Configuration.MassOperation.JUST_TEXT) {
			builder.setTitleText(getString(R.string.massive_operation_no_unread));
		} else {
			ContentEntryHolder<ContentEntry> storedOperation = configurations.get(operation).copy();
			ContentEntry contentEntry = toolbarConfiguration.isSelected() ? storedOperation.next() : storedOperation.current();
			// Visible interactors get an active main button, and hidden ones a disabled button
			// carrying the same entry.
			if (toolbarConfiguration.isVisible()) {
				builder.addMainButton(contentEntry);
			} else {
				builder.addDisabledMainButton(contentEntry);
			}
		}
	}

	public void configure(@NonNull MassOperationsToolBar toolbar, @NonNull ToolbarConfiguration interactor) {
		// This is null until apply has run on the interactor, since only its content selector
		// assigns the operation configuration.
		Configuration.MassOperationToolBarConfiguration toolbarConfiguration = interactor.getOperationConfiguration();
		MassOperationsToolBar.InterfaceBuilder builder = toolbar.startBuilding();
		// Menu items are added before the main button, so the builder receives them in that order.
		applyOperations(builder, toolbarConfiguration.getOperations(), interactor.isSelected(), interactor.isVisible());
		applyConfigurationOperation(builder, toolbarConfiguration.getMainOperation(), interactor);
		// Called last, once the builder has received every item.
		toolbar.applyConfiguration(interactor);
	}

	private String getString(@StringRes int res) {
		// Resolved through the application context rather than the context given to the
		// constructor.
		return context.getApplicationContext().getResources().getString(res);
	}


	private boolean isMuteToggle(Configuration.MassOperation operation) {
		return Configuration.MassOperation.MUTE_UNMUTE_NOTIFICATIONS == operation;
	}

	public interface ExtraDataSupplier {
		@Nullable
		PushFilter getPushFilter();

		void onFilterMissing();
	}
}

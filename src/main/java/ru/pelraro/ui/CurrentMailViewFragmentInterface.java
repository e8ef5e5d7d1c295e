package ru.pelraro.ui;

import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 *  Интерфейс для доступа к фрагменту просмотра письма
 */
public interface CurrentMailViewFragmentInterface {

	/**
	 * Null when no mail view fragment is currently shown.
	 */
	@Nullable
	MailViewFragment getMailViewFragment();

}

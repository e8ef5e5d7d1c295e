/*
 * Resolves variable paths of the form /folders/<digits>/unread to the unread message count of that
 * folder. It looks the folder up through the shared data manager and wraps the count in an
 * IntegerVariable.
 */
package ru.pelraro.logic.markdown.parser;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.markdown.variable.IntegerVariable;
import ru.pelraro.logic.markdown.variable.Variable;

public class UnreadMessageParser extends RegexParserWithContext {

	public UnreadMessageParser(Context context) {
		super("/folders/(\\d+)/unread", context);
	}

	@Override
	@Nullable
	protected Variable createVariable(Matcher matcher) {
		// The group matches only digits, but a digit run beyond the long range still makes
		// parseLong throw NumberFormatException.
		long folderId = Long.parseLong(matcher.group(1));
		final MailBoxFolder folder = CommonDataManager.getInstance(getContext()).getFoldersManager().getFolderById(null, folderId);
		// An unknown folder id yields null, so the path produces no variable.
		return folder != null ? new IntegerVariable(folder.getUnreadMessagesCount()) : null;
	}
}

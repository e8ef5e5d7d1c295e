package ru.pelraro.logic.cmd;

/**
 * For mailbox items that have flags.
 */
public interface FlagMarkable {

	/**
	 * The flag state that is read and written through the field named by getFlagMarkableFieldName.
	 */
	boolean isFlagged();
	void setFlagged(boolean value);

	/**
	 * Name of the field that holds the flag.
	 */
	String getFlagMarkableFieldName();
}

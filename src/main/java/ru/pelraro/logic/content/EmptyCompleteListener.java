/*
 * Completion listener that does nothing when completion is reported.
 */
package ru.pelraro.logic.content;

public class EmptyCompleteListener implements DataManager.OnCompleteListener {
	@Override
	public void onCompleted() {
	}
}

/*
 * Callback that receives the result Bundle when authorization finishes.
 */
package ru.pelraro.auth;

import android.os.Bundle;

public interface OnAuthorizeComplete {

	public void onAuthorized(Bundle result);

}

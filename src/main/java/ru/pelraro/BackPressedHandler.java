/*
 * Tracks the back key across key-down and key-up. A back key-up calls the activity's onBackPressed
 * and reports the event handled only when no key-down was recorded. Otherwise the recorded flag is
 * cleared and the event is reported unhandled, as are all other keys.
 */
package ru.pelraro;

import android.app.Activity;
import android.view.KeyEvent;

public class BackPressedHandler {
  private boolean backKeyDown;

  public void onBackKeyDown(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      this.backKeyDown = true;
    }
  }

  public boolean handleBackKeyUp(KeyEvent event, Activity activity) {
    boolean handled = true;
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      if (!this.backKeyDown) {
        activity.onBackPressed();
      } else {
        this.backKeyDown = false;
        handled = false;
      }
    } else handled = false;
    return handled;
  }
}

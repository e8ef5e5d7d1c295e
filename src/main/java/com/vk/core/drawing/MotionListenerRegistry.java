/*
 * Static entry points for adding, removing and notifying DrawingView motion-event listeners.
 */
package com.vk.core.drawing;

public final class MotionListenerRegistry {

  public static void addListener(DrawingView.OnMotionEventListener listener) {
  }

  public static void removeListener(DrawingView.OnMotionEventListener listener) {
  }

  public static void notifyListener(DrawingView.OnMotionEventListener listener) {
  }

}

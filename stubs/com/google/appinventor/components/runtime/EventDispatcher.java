// Stand-in for App Inventor's EventDispatcher: hands an event to the component's screen.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
  private EventDispatcher() {
  }

  /**
   * This returns nothing, unlike App Inventor's, which returns whether the event was handled.
   */
  public static void dispatchEvent(Component component, String eventName, Object... args) {
    component.$form().dispatchEvent(component, eventName, args);
  }
}

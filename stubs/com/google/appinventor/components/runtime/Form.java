// Stand-in for App Inventor's Form: the screen, its own ComponentContainer.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Context;

public class Form extends Activity implements ComponentContainer {
  public Form $form() {
    return this;
  }

  public Context $context() {
    return this;
  }

  /** A screen's event handlers (in App Inventor, its blocks); does nothing by default. */
  public void dispatchEvent(Component component, String eventName, Object... args) {
  }
}

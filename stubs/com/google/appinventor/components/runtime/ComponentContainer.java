// Stand-in for App Inventor's ComponentContainer: what a component is made on.
package com.google.appinventor.components.runtime;

import android.content.Context;

public interface ComponentContainer {
  Form $form();
  Context $context();
}

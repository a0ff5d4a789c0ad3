// Stand-in for App Inventor's Component: gives the screen that the component's events reach.
package com.google.appinventor.components.runtime;

public interface Component {
  Form $form();
}

// Stand-in for App Inventor's SimpleObject annotation.
package com.google.appinventor.components.annotations;

public @interface SimpleObject {
  boolean external();
}

// Stand-in for App Inventor's ReplForm: the companion's screen.
package com.google.appinventor.components.runtime;

public class ReplForm extends Form {
}

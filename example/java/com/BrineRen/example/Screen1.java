/*
 * Builds a screen whose content is one FrameLayout arrangement and asks BrineRen to place a
 * button, label, text box, image and slider on it, with ids 1 to 5. The event handler prints every
 * event. Tapping the button (id 1) removes the label, and tapping the image (id 4) clears the
 * arrangement.
 */
package com.BrineRen.example;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import com.BrineRen.BrineRen;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import java.util.Arrays;

/** The example app's screen: it plays App Inventor's part, its blocks calling BrineRen. */
public class Screen1 extends Form {
  HVArrangement arrangement;
  BrineRen brineRen;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    arrangement = new HVArrangement(this);
    // The arrangement's view becomes the activity's content, so the views BrineRen adds to it show
    // on screen.
    setContentView(arrangement.getView());
    brineRen = new BrineRen(this);
    brineRen.Button(arrangement, "Remove label", 1, 150, 50, 10, 10, 0, "");
    brineRen.Label(arrangement, "Hello", 2, 150, 40, 10, 70, Color.YELLOW, Color.BLUE, 20,
        Gravity.CENTER, 0, "DejaVuSans.ttf");
    brineRen.TextBox(arrangement, "", 3, 150, 50, 10, 120, 1, Color.BLACK, 16, Gravity.START, "", true);
    brineRen.Image(arrangement, "picture.png", 4, 64, 64, 10, 180, 0);
    // With min 0, max 50 and thumb 25, the bar starts at progress (25 − 0) / 50 × 100 = 50, going
    // by the tests' mapping. Creating it already fires PositionChanged[25.0], which the handler
    // prints.
    brineRen.Slider(arrangement, 5, 200, 40, 100, 350, 0, 50, 25, Color.RED, Color.LTGRAY, 270);
  }

  /** The screen's event handlers. */
  @Override
  public void dispatchEvent(Component component, String eventName, Object... args) {
    System.out.println(eventName + " " + Arrays.toString(args));
    // args[1] is the tapped view's id, since the tests show ViewClicked carrying the view's text
    // and then its id.
    if (eventName.equals("ViewClicked") && args[1].equals(1)) {
      // Removes every view whose id is 2, as the tests show with duplicate ids.
      brineRen.RemoveViewAt(arrangement, 2);
    } else if (eventName.equals("ViewClicked") && args[1].equals(4)) {
      brineRen.RemoveAll(arrangement);
    }
  }
}

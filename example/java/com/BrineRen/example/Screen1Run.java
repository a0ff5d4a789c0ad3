/*
 * Runs Screen1 under Robolectric and plays its user. It taps the button, types "-42" into the text
 * box with key events, drags the slider and taps the image. After each step it prints ListViews,
 * so the label's removal and the final clearing can be seen in the output.
 */
package com.BrineRen.example;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts Screen1 as the phone would and acts as its user. */
@RunWith(RobolectricTestRunner.class)
public class Screen1Run {
  private Screen1 screen;

  @Test
  public void run() {
    screen = Robolectric.buildActivity(Screen1.class).setup().get();
    list("Created");
    view(1).performClick();
    list("Button tapped");
    View textBox = view(3);
    for (char digit : "-42".toCharArray()) {
      // Digit key codes run in order from KEYCODE_0. So '4' gives KEYCODE_0 + 4, which is
      // KEYCODE_4, and only the minus sign needs its own code.
      int code = digit == '-' ? KeyEvent.KEYCODE_MINUS : KeyEvent.KEYCODE_0 + digit - '0';
      textBox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
      textBox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }
    textBox.performClick();
    list("Typed -42, TextBox tapped");
    View slider = view(5);
    touch(slider, MotionEvent.ACTION_DOWN, 0.2f);
    touch(slider, MotionEvent.ACTION_MOVE, 0.5f);
    touch(slider, MotionEvent.ACTION_UP, 0.8f);
    list("Slider dragged");
    view(4).performClick();
    list("Image tapped");
  }

  private View view(int index) {
    // BrineRen uses the given index as the view's id, so findViewById finds it, or gives null once
    // the view is removed.
    return screen.arrangement.getView().findViewById(index);
  }

  private void touch(View slider, int action, float fraction) {
    long now = SystemClock.uptimeMillis();
    // Each touch lands at a fraction of the laid-out width, halfway down. The drag goes from 20%
    // to 50% to 80% of the bar.
    slider.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
        slider.getWidth() * fraction, slider.getHeight() / 2f, 0));
  }

  private void list(String step) {
    System.out.println(step + ". ListViews: " + screen.brineRen.ListViews(screen.arrangement));
  }
}

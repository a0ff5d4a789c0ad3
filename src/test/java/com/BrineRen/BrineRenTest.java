package com.BrineRen;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.FrameLayout;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class BrineRenTest {
  /** A screen whose event handler records each event with its arguments. */
  public static class Screen extends Form {
    final List<String> events = new ArrayList<>();

    @Override
    public void dispatchEvent(Component component, String eventName, Object... args) {
      events.add(eventName + Arrays.asList(args));
    }
  }

  private Screen form;
  private HVArrangement layout;
  private FrameLayout frame;
  private BrineRen brineRen;

  @Before
  public void setUp() {
    form = Robolectric.buildActivity(Screen.class).setup().get();
    layout = new HVArrangement(form);
    frame = (FrameLayout) layout.getView();
    form.setContentView(frame);
    brineRen = new BrineRen(form);
  }

  @Test
  public void buttonIsPlacedAndReportsItsTap() {
    brineRen.Button(layout, "Go", 7, 100, 3, 3, 10, 90, "DejaVuSans.ttf");
    Button button = (Button) frame.getChildAt(0);
    assertEquals("Go", button.getText().toString());
    assertEquals(7, button.getId());
    assertEquals(90f, button.getRotation(), 0f);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
    assertEquals(Arrays.asList(4, 15, 4, 150),
        Arrays.asList(params.leftMargin, params.topMargin, params.height, params.width));
    button.performClick();
    assertEquals(Arrays.asList("ViewClicked[Go, 7]"), form.events);
  }
}

/*
 * Robolectric tests that build each kind of view through BrineRen on a FrameLayout arrangement.
 * Each test checks the view's id, layout, style and the events it reports to a recording screen.
 * Every test starts from a fresh screen, arrangement and BrineRen made in setUp, and the screen's
 * event list keeps filling until a test clears it.
 */
package com.BrineRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.ReplForm;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * hdpi means a density of 1.5, so sizes given in dp come out 1.5 times larger in pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class BrineRenTest {
  /** A screen whose event handler records each event with its arguments. */
  public static class Screen extends Form {
    /**
     * Each entry is the event name followed by its argument list, for example "ViewClicked[Go,
     * 7]".
     */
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
    // Setting the frame as content attaches it, so it is laid out and views get real widths for
    // touch positions.
    form.setContentView(frame);
    brineRen = new BrineRen(form);
  }

  private void assertTapFires(View view, String event) {
    // Clears events from creation or earlier steps so only the tap's events are compared.
    form.events.clear();
    view.performClick();
    assertEquals(Arrays.asList(event), form.events);
  }

  @Test
  public void buttonIsPlacedInPixelsAndReportsItsTap() {
    brineRen.Button(layout, "Go", 7, 100, 3, 3, 10, 90, "");
    Button button = (Button) frame.getChildAt(0);
    assertEquals("Go", button.getText().toString());
    assertEquals(7, button.getId());
    assertEquals(90f, button.getRotation(), 0f);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
    // At density 1.5: x 3 gives 4.5, truncated to 4; y 10 gives 15; height 3 gives 4; width 100
    // gives 150.
    assertEquals(Arrays.asList(4, 15, 4, 150),
        Arrays.asList(params.leftMargin, params.topMargin, params.height, params.width));
    assertTapFires(button, "ViewClicked[Go, 7]");
  }

  @Test
  public void labelTakesItsStyleAndReportsItsCreationText() {
    brineRen.Label(layout, "Hi", 2, 50, 20, 0, 0, Color.YELLOW, Color.BLUE, 20, Gravity.CENTER, 0, "");
    TextView label = (TextView) frame.getChildAt(0);
    assertEquals(Color.YELLOW, ((ColorDrawable) label.getBackground()).getColor());
    assertEquals(Color.BLUE, label.getCurrentTextColor());
    // 20 sp at hdpi gives 30 px.
    assertEquals(30f, label.getTextSize(), 0.01f);
    assertEquals(Gravity.CENTER, label.getGravity());
    // The label's text changes here, yet the tap still reports "Hi", the text it was created with.
    label.setText("changed");
    assertTapFires(label, "ViewClicked[Hi, 2]");
  }

  @Test
  public void textBoxFrameInputTypeAndTypedText() {
    // This first box has background 1 and flag true. The second has Color.GREEN and false, and the
    // asserts below tell apart the background and input type each one gets.
    brineRen.TextBox(layout, "", 3, 50, 20, 0, 0, 1, Color.BLACK, 12, Gravity.START, "", true);
    brineRen.TextBox(layout, "", 4, 50, 20, 0, 0, Color.GREEN, Color.BLACK, 12, Gravity.START, "", false);
    EditText framed = (EditText) frame.getChildAt(0);
    EditText colored = (EditText) frame.getChildAt(1);
    assertNotNull(framed.getBackground());
    assertTrue(!(framed.getBackground() instanceof ColorDrawable));
    assertEquals(Color.GREEN, ((ColorDrawable) colored.getBackground()).getColor());
    assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
        | InputType.TYPE_NUMBER_FLAG_SIGNED, framed.getInputType());
    assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, colored.getInputType());
    framed.setText("-4.5");
    // Unlike the label, the text box reports its current text, "-4.5".
    assertTapFires(framed, "ViewClicked[-4.5, 3]");
  }

  @Test
  public void imageShowsTheAssetPictureOrNothing() {
    brineRen.Image(layout, "picture.png", 5, 64, 64, 0, 0, 0);
    // A picture missing from the assets leaves the ImageView with no drawable, and the call throws
    // nothing.
    brineRen.Image(layout, "missing.png", 6, 64, 64, 0, 0, 0);
    assertNotNull(((ImageView) frame.getChildAt(0)).getDrawable());
    assertNull(((ImageView) frame.getChildAt(1)).getDrawable());
    assertTapFires(frame.getChildAt(0), "ViewClicked[picture.png, 5]");
  }

  @Test
  public void sliderMapsItsRangeAndReportsADrag() {
    // Min 10, max 20 and thumb 15 put the bar at (15 − 10) / (20 − 10) × 100 = 50. Creating it
    // already fires PositionChanged[15.0].
    brineRen.Slider(layout, 8, 200, 40, 0, 0, 10, 20, 15, Color.RED, Color.GRAY, 0);
    SeekBar slider = (SeekBar) frame.getChildAt(0);
    assertEquals(50, slider.getProgress());
    assertEquals(Arrays.asList("PositionChanged[15.0]"), form.events);
    // Runs the pending main-thread tasks before clearing, so none of them add events during the
    // drag.
    shadowOf(Looper.getMainLooper()).idle();
    form.events.clear();
    long now = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      slider.dispatchTouchEvent(MotionEvent.obtain(now, now, action, slider.getWidth() * 0.8f, 10, 0));
    }
    // The exact progress after a tap at 80% depends on the bar's padding, so the expected position
    // is derived from it. For example, progress 78 gives 10 + 10 × 78 / 100 = 17.8.
    float position = 10 + 10 * slider.getProgress() / 100f;
    assertNotEquals(50, slider.getProgress());
    assertEquals(Arrays.asList("PositionChanged[" + position + "]", "StopTrackingTouch[" + position + "]"),
        form.events);
    form.events.clear();
    // Min and max are both 5, and creation still reports the thumb at 5.0.
    brineRen.Slider(layout, 9, 200, 40, 0, 0, 5, 5, 5, Color.RED, Color.GRAY, 0);
    assertEquals(Arrays.asList("PositionChanged[5.0]"), form.events);
  }

  @Test
  public void fontComesFromAssetsInAnAppAndFromStorageInTheCompanion() throws Exception {
    // Baseline typeface of a plain TextView, so the test can tell whether a font file was applied.
    Typeface plain = new TextView(form).getTypeface();
    brineRen.Label(layout, "a", 1, 50, 20, 0, 0, 0, 0, 12, 0, 0, "");
    brineRen.Label(layout, "b", 2, 50, 20, 0, 0, 0, 0, 12, 0, 0, "DejaVuSans.ttf");
    assertEquals(plain, ((TextView) frame.getChildAt(0)).getTypeface());
    assertNotEquals(plain, ((TextView) frame.getChildAt(1)).getTypeface());

    // The companion screen looks for fonts in AppInventor/assets on external storage. The font is
    // copied there under a name that is not among the app's assets, so it can only be found there.
    File folder = new File(Environment.getExternalStorageDirectory(), "AppInventor/assets");
    folder.mkdirs();
    try (InputStream font = form.getAssets().open("DejaVuSans.ttf")) {
      Files.copy(font, new File(folder, "OnlyOnStorage.ttf").toPath());
    }
    ReplForm companion = Robolectric.buildActivity(ReplForm.class).setup().get();
    HVArrangement replLayout = new HVArrangement(companion);
    new BrineRen(companion).Button(replLayout, "c", 3, 50, 20, 0, 0, 0, "OnlyOnStorage.ttf");
    Button button = (Button) ((FrameLayout) replLayout.getView()).getChildAt(0);
    // A typeface other than the default shows that the font came from storage.
    assertNotEquals(new Button(companion).getTypeface(), button.getTypeface());
  }

  @Test
  public void removeListAndClearViews() {
    // Ids 1, 2, 2, 3, 2, with id 2 used three times.
    for (int index : new int[] {1, 2, 2, 3, 2}) {
      brineRen.Label(layout, "v" + index, index, 50, 20, 0, 0, 0, 0, 12, 0, 0, "");
    }
    brineRen.RemoveViewAt(layout, 2);
    assertEquals(2, frame.getChildCount());
    assertEquals(Arrays.asList(1, 3), Arrays.asList(frame.getChildAt(0).getId(), frame.getChildAt(1).getId()));
    // ListViews joins the remaining views' toString values in child order, with no separator.
    assertEquals(frame.getChildAt(0).toString() + frame.getChildAt(1), brineRen.ListViews(layout));
    brineRen.RemoveAll(layout);
    // An empty arrangement lists as the empty string.
    assertEquals("", brineRen.ListViews(layout));
  }
}

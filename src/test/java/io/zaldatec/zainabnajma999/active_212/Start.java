/*
 * Builds the screen on the JVM with Robolectric. "back" calls onBackPressed, and any other entry
 * names a public Button field whose view is clicked. print reads the title, the finishing flag and
 * each button's text by reflection.
 */
package io.zaldatec.zainabnajma999.active_212;

import com.google.appinventor.components.runtime.Button;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host: starts the screen, taps -Dtap's buttons (or back) in order and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Start
{
  @Test
  public void start() throws Exception {
    active screen = Robolectric.buildActivity(active.class).setup().get();
    print(screen, "start");
    // Without -Dtap, "".split(",") gives one empty entry, so the loop taps nothing and prints
    // once.
    for (String tap : System.getProperty("tap", "").split(",")) {
      if (tap.equals("back")) {
        screen.onBackPressed();
      } else if (!tap.isEmpty()) {
        ((Button) active.class.getField(tap).get(screen)).view.performClick();
      }
      print(screen, "tap " + tap);
    }
  }

  static void print(active screen, String step) throws Exception {
    System.out.println("after " + step + ": Title " + screen.Title() + ", finishing " + screen.isFinishing());
    for (Field field : active.class.getFields()) {
      if (field.getType() == Button.class) {
        System.out.println("  " + field.getName() + ": " + ((Button) field.get(screen)).Text());
      }
    }
  }
}

/*
 * Checks the screen under Robolectric: the layout and button texts on both the normal and the
 * companion path, Click and BackPressed handling, the form and global environments, error
 * reporting, generic handlers, and how ModuleMethod matches arguments against frame.
 */
package io.zaldatec.zainabnajma999.active_212;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class activeTest
{
  /**
   * Listed in the order run() declares the buttons, which is the order assertScreen expects among
   * the layout's children.
   */
  static final String[] NAMES = { "Button1", "Button1_copy", "Button1_copy_copy_copy_copy_copy_copy", "Button1_copy_copy",
    "Button1_copy_copy_copy", "Button1_copy_copy_copy_copy", "Button1_copy_copy_copy_copy_copy",
    "Button1_copy_copy_copy_copy_copy_copy_copy", "Button1_copy_copy_copy_copy_copy_copy_copy1" };
  static final Symbol X = Symbol.valueOf("x");
  Object[] received;

  static active launch() {
    return Robolectric.buildActivity(active.class).setup().get();
  }

  static Button button(active screen, String name) throws Exception {
    return (Button) active.class.getField(name).get(screen);
  }

  static void assertScreen(active screen) throws Exception {
    assertEquals("active", screen.Title());
    // The Form stub sets its vertical LinearLayout as the content, so that layout is the content
    // view's first child.
    ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(NAMES.length, layout.getChildCount());
    for (int i = 0; i < NAMES.length; i++) {
      assertSame(button(screen, NAMES[i]).view, layout.getChildAt(i));
      assertEquals(NAMES[i], button(screen, NAMES[i]).Text());
    }
  }

  @Test
  public void startShowsTheButtonsAndTitle() throws Exception {
    assertScreen(launch());
  }

  @Test
  public void companionBuildsTheSameScreenThroughTheFirstLambdas() throws Exception {
    // This is a static flag, reset in finally so that later tests take the normal path again.
    Form.thisIsTheRepl = true;
    try {
      assertScreen(launch());
    } finally {
      Form.thisIsTheRepl = false;
    }
  }

  @Test
  public void tapSetsTitleToTheButtonsTextWhereItHasAHandler() throws Exception {
    active screen = launch();
    for (int i = 0; i < NAMES.length; i++) {
      String before = screen.Title();
      // performClick fires the stub Button's listener, which dispatches Click through
      // EventDispatcher.
      button(screen, NAMES[i]).view.performClick();
      // Button1_copy and Button1_copy_copy_copy_copy_copy_copy have no handler
      assertEquals(i == 1 || i == 2 ? before : NAMES[i], screen.Title());
    }
  }

  @Test
  public void backKeyClosesTheScreen() {
    active screen = launch();
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertTrue(screen.isFinishing());
    // handled by active$BackPressed, not by the default back
    assertTrue(EventDispatcher.dispatchEvent(screen, "BackPressed"));
  }

  @Test
  public void formEnvironmentBindsAndLooksUp() throws Throwable {
    active screen = launch();
    // An unbound name gives Boolean.FALSE with one argument and the given default with two.
    assertSame(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply(X));
    assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.apply(X, "default"));
    screen.add$Mnto$Mnform$Mnenvironment.apply(X, 1);
    assertEquals(1, screen.lookup$Mnin$Mnform$Mnenvironment.apply(X, "default"));
    assertSame(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply(X));
  }

  @Test
  public void globalsAreEvaluatedIntoTheGlobalVarEnvironment() throws Throwable {
    // Built but not yet set up, so $define has not run; the queued global is evaluated when
    // setup() creates the screen.
    var controller = Robolectric.buildActivity(active.class);
    // Overriding apply means the null module is never consulted.
    controller.get().add$Mnto$Mnglobal$Mnvars.apply(X, new ModuleMethod(null, 0, "thunk") {
      public Object apply(Object... args) {
        return 42;
      }
    });
    assertEquals(42, controller.setup().get().global$Mnvar$Mnenvironment.get(X));
  }

  @Test
  public void failingHandlerIsReportedAndTheScreenRuns() throws Throwable {
    active screen = launch();
    // process-exception takes one argument, so as a Click handler it fails
    screen.add$Mnto$Mnform$Mnenvironment.apply(Symbol.valueOf("Button1$Click"), screen.process$Mnexception);
    // apply catches the failure, so dispatchEvent returns false and the screen keeps running.
    assertFalse(screen.dispatchEvent(screen.Button1, "Button1", "Click", new Object[0]));
    assertFalse(screen.isFinishing());
    String message = ShadowToast.getTextOfLatestToast();
    // Both refusal paths in ModuleMethod put the procedure's name in the message.
    assertTrue(message.contains("process-exception"));
    // processException logs under the screen's class name and toasts the same text.
    assertEquals(message, ShadowLog.getLogsForTag("active").get(0).msg);
  }

  @Test
  public void genericHandlerReceivesTheButtonAndWhetherItWasHandled() throws Throwable {
    active screen = launch();
    screen.add$Mnto$Mnform$Mnenvironment.apply(Symbol.valueOf("any$Button$Click"), new ModuleMethod(null, 0, "any") {
      public Object apply(Object... args) {
        return received = args;
      }
    });
    // Button1 has a Click handler, so its click counts as handled and notAlreadyHandled is FALSE.
    // Button1_copy has none, so for it the value is TRUE.
    screen.Button1.view.performClick();
    assertArrayEquals(new Object[] { screen.Button1, Boolean.FALSE }, received);
    screen.Button1_copy.view.performClick();
    assertArrayEquals(new Object[] { screen.Button1_copy, Boolean.TRUE }, received);
  }

  @Test
  public void matchAcceptsWhatApplyAcceptsAndRefusesByPosition() throws Throwable {
    active screen = launch();
    screen.process$Mnexception.apply(new RuntimeException("boom"));
    assertEquals("boom", ShadowToast.getTextOfLatestToast());
    // dispatchEvent takes a Component, two Strings and an Object[], and returns TRUE for Button1's
    // Click.
    assertSame(Boolean.TRUE, screen.dispatchEvent.apply(screen.Button1, "Button1", "Click", new Object[0]));
    try {
      // A String where the Object[] belongs is refused by type at position 4, which ModuleMethod
      // turns into a WrongType naming argument 4.
      screen.dispatchEvent.apply(screen.Button1, "Button1", "Click", "");
      fail();
    } catch (WrongType e) {
      assertTrue(e.getMessage().startsWith("argument 4 to 'dispatchEvent'"));
    }
    CallContext context = new CallContext();
    // -786431 is 0xfff40001, the type-refusal code for position 1, given because a String "x" is
    // passed where the Symbol X matches. The refused match leaves proc unset.
    assertEquals(-786431, screen.frame.match1(screen.lookup$Mnin$Mnform$Mnenvironment, "x", context));
    assertNull(context.proc);
    // A match returns 0 and records the procedure, the argument in value1 and pc 1, which tells
    // ModuleMethod.apply to call apply1.
    assertEquals(0, screen.frame.match1(screen.lookup$Mnin$Mnform$Mnenvironment, X, context));
    assertSame(X, context.value1);
    assertSame(screen.lookup$Mnin$Mnform$Mnenvironment, context.proc);
    assertEquals(1, context.pc);
  }
}

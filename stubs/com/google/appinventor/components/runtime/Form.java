package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/** Stand-in for App Inventor's Form: the Activity a screen extends, with its components in a column. */
public abstract class Form extends Activity implements Component
{
  // the runtime's *this-is-the-repl*: true only in the companion
  public static boolean thisIsTheRepl;

  LinearLayout layout;

  /**
   * Only lays out a vertical LinearLayout and calls $define; App Inventor's Form does much more
   * setup first.
   */
  protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
  }

  public abstract void $define();

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);

  public Form getForm() {
    return this;
  }

  public String Title() {
    return getTitle().toString();
  }

  public void Title(String title) {
    setTitle(title);
  }

  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
      super.onBackPressed();
    }
  }
}

package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.WeakHashMap;

/** Stand-in for App Inventor's EventDispatcher: the events each form handles, and their dispatch. */
public class EventDispatcher
{
  // For each form, its {componentName, eventName} registrations
  private static final WeakHashMap<Form, ArrayList<String[]>> registry = new WeakHashMap<>();

  /**
   * Keyed by Form in this stub; App Inventor registers against any HandlesEventDispatching
   * delegate.
   */
  public static void registerEventForDelegation(Form form, String componentName, String eventName) {
    registry.computeIfAbsent(form, f -> new ArrayList<>()).add(new String[] { componentName, eventName });
  }

  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    Form form = component.getForm();
    boolean handled = false;
    for (String[] registration : registry.getOrDefault(form, new ArrayList<>())) {
      if (registration[1].equals(eventName)) {
        handled |= form.dispatchEvent(component, registration[0], eventName, args);
      }
    }
    form.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}

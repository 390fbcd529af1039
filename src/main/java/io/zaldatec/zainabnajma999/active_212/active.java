/*
 * Builds one screen of nine buttons and routes its events, keeping the form, each button and each
 * handler in one name-to-object map. Form's onCreate calls $define, which binds the form and lets
 * run() declare the back handler and every button with its Click handler. $define then makes the
 * queued buttons by reflection, registers the queued events, evaluates globals, runs each button's
 * init thunk and finally the after-creation thunks. In the companion, run() does this work at once
 * and the queues stay empty. Events come back through dispatchEvent and dispatchGenericEvent,
 * which find their handlers by the name component$event.
 */
package io.zaldatec.zainabnajma999.active_212;

import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.Stream;

/** The screen: its procedures, module body, handlers and lambdas, which active$frame runs. */
public class active extends Form implements Runnable
{
  /**
   * Bound to the screen in $define and passed as every button's container name, so each button is
   * built on this form.
   */
  static final Symbol formName = Symbol.valueOf("active");
  // the running screen, for the static lambdas
  static active $instance;

  /**
   * Initializers run in textual order, so the frame has $main set before the ModuleMethods below
   * are built around it.
   */
  final active$frame frame = new active$frame();
  {
    frame.$main = this;
  }
  /**
   * Applying one of these hands its arguments and selector to frame. The tests show that selector
   * 4 answers lookup-in-form-environment with either one or two arguments.
   */
  public final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1, "get-simple-name"),
    android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form"),
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment"),
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment"),
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment"),
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment"),
    add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events"),
    add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components"),
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars"),
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation"),
    send$Mnerror = new ModuleMethod(frame, 12, "send-error"),
    process$Mnexception = new ModuleMethod(frame, 13, "process-exception"),
    dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent"),
    dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent"),
    lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler"),
    $define = new ModuleMethod(frame, 18, "$define");

  /**
   * These are public because make() sets each one through getField under its Symbol's name; make()
   * throws for a button not declared here.
   */
  public Button Button1, Button1_copy, Button1_copy_copy_copy_copy_copy_copy, Button1_copy_copy,
    Button1_copy_copy_copy, Button1_copy_copy_copy_copy, Button1_copy_copy_copy_copy_copy,
    Button1_copy_copy_copy_copy_copy_copy_copy, Button1_copy_copy_copy_copy_copy_copy_copy1;

  /**
   * Holds the form, each made button and each component$event handler; a missing name looks up as
   * Boolean.FALSE.
   */
  final HashMap<Symbol, Object> form$Mnenvironment = new HashMap<>();
  final HashMap<Symbol, Object> global$Mnvar$Mnenvironment = new HashMap<>();
  final ArrayList<Object[]> events$Mnto$Mnregister = new ArrayList<>();
  /**
   * Holds {container, class, name, init thunk} rows, which $define walks twice: once to make every
   * button, then to run each button's thunk.
   */
  final ArrayList<Object[]> components$Mnto$Mncreate = new ArrayList<>();
  final ArrayList<Object[]> global$Mnvars$Mnto$Mncreate = new ArrayList<>();
  final ArrayList<Object> form$Mndo$Mnafter$Mncreation = new ArrayList<>();

  public String getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
    Log.i(getSimpleName(this), String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    form$Mnenvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    // A name bound to Boolean.FALSE looks the same as an unbound one here;
    // isBoundInFormEnvironment tells them apart.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
    return form$Mnenvironment.getOrDefault(name, default$Mnvalue);
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return form$Mnenvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    global$Mnvar$Mnenvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName) {
    events$Mnto$Mnregister.add(new Object[] { componentName, eventName });
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    components$Mnto$Mncreate.add(new Object[] { containerName, componentType, componentName, initThunk });
  }

  public void addToGlobalVars(Object name, Object valueThunk) {
    global$Mnvars$Mnto$Mncreate.add(new Object[] { name, valueThunk });
  }

  public void addToFormDoAfterCreation(Object thunk) {
    form$Mndo$Mnafter$Mncreation.add(thunk);
  }

  public void sendError(Object error) {
    Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
  }

  public void processException(Object exception) {
    // getMessage() may be null, and String.valueOf then logs and toasts the text "null".
    String message = ((Throwable) exception).getMessage();
    androidLogForm(message);
    sendError(message);
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // ("Button1", "Click") looks up Button1$Click, the name handler() binds; a missing handler
    // gives Boolean.FALSE.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  public boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args) {
    // Every name registered for the event is asked: only the one bound to this component runs.
    Object handler = lookupHandler(registeredComponentName, eventName);
    // Tapping Button1_copy asks every registered Click name, but each of those is bound to another
    // button. So all return false, and the generic handler gets notAlreadyHandled true. A handler
    // that throws also returns false, through apply.
    return handler != Boolean.FALSE && lookupInFormEnvironment(Symbol.valueOf(registeredComponentName)) == component
      && apply(handler, args);
  }

  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // A Button's Click looks up any$Button$Click. The handler gets the component and
    // notAlreadyHandled ahead of the event's own arguments, and its result is dropped.
    Object handler = lookupHandler("any$" + getSimpleName(component), eventName);
    if (handler != Boolean.FALSE) {
      apply(handler, Stream.concat(Stream.of(component, notAlreadyHandled), Stream.of(args)).toArray());
    }
  }

  /** Applies an event handler; an exception from it goes to processException. */
  boolean apply(Object handler, Object[] args) {
    // Catching Throwable reports a handler called with the wrong number of arguments, as well as
    // one that fails inside.
    try {
      ((ModuleMethod) handler).apply(args);
      return true;
    }
    catch (Throwable exception) {
      processException(exception);
      return false;
    }
  }

  public void $define() {
    // Set first so that the static lambdas run from the loops below reach this screen; with
    // several screens it holds the last one to run $define.
    $instance = this;
    addToFormEnvironment(formName, this);
    try {
      // Outside the companion, run() only fills the queues. Inside it, run() does the work itself,
      // and the button, event and after-creation loops find nothing.
      run();
      for (Object[] component : components$Mnto$Mncreate) {
        make(component[0], component[1], component[2]);
      }
      for (Object[] event : events$Mnto$Mnregister) {
        EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
      }
      for (Object[] global : global$Mnvars$Mnto$Mncreate) {
        addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).apply());
      }
      // Init thunks run after every button and global exists; text() looks its button up by name.
      for (Object[] component : components$Mnto$Mncreate) {
        ((ModuleMethod) component[3]).apply();
      }
      for (Object thunk : form$Mndo$Mnafter$Mncreation) {
        ((ModuleMethod) thunk).apply();
      }
    }
    catch (Throwable exception) {
      // One exception ends the sequence: the remaining buttons, events and thunks are skipped, and
      // the message is logged and toasted.
      processException(exception);
    }
  }

  void make(Object containerName, Object componentType, Object componentName) throws Exception {
    // getConstructor finds only a public constructor taking a Form. An unbound container name
    // passes Boolean.FALSE, and the call throws.
    Object component = ((Class<?>) componentType).getConstructor(Form.class).newInstance(lookupInFormEnvironment((Symbol) containerName));
    addToFormEnvironment((Symbol) componentName, component);
    getClass().getField(componentName.toString()).set(this, component);
  }

  // A block's two lambdas: in the companion the first runs at once, else the second is handed on.
  void component(String name, int selector, int click) throws Throwable {
    // Button1 with (21, 23): the companion makes it and applies 21 now, otherwise 22 is queued as
    // its init thunk. 23 becomes its Click handler either way, and a click of 0 registers none.
    if (thisIsTheRepl) {
      make(formName, Button.class, Symbol.valueOf(name));
      new ModuleMethod(frame, selector, null).apply();
    } else {
      addToComponents(formName, Button.class, Symbol.valueOf(name), new ModuleMethod(frame, selector + 1, null));
    }
    if (click != 0) {
      handler(name, "Click", click);
    }
  }

  void handler(String componentName, String eventName, int selector) {
    String name = componentName + "$" + eventName;
    addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, selector, name));
    // Otherwise the event is queued for $define, which registers it only after the buttons are
    // made.
    if (thisIsTheRepl) {
      EventDispatcher.registerEventForDelegation(this, componentName, eventName);
    } else {
      addToEvents(componentName, eventName);
    }
  }

  /**
   * The catch does not rethrow. When one declaration fails, the later ones are skipped, but
   * $define still makes and runs whatever was already queued.
   */
  public void run() {
    try {
      if (thisIsTheRepl) {
        // Selector 19 waits in form$Mndo$Mnafter$Mncreation until every button's init thunk has
        // run.
        new ModuleMethod(frame, 17, null).apply();
      } else {
        addToFormDoAfterCreation(new ModuleMethod(frame, 19, null));
      }
      // Registered under "active", which dispatchEvent matches against the screen bound under
      // formName.
      handler("active", "BackPressed", 20);
      component("Button1", 21, 23);
      component("Button1_copy", 24, 0);
      component("Button1_copy_copy_copy_copy_copy_copy", 26, 0);
      component("Button1_copy_copy", 28, 30);
      component("Button1_copy_copy_copy", 31, 33);
      component("Button1_copy_copy_copy_copy", 34, 36);
      component("Button1_copy_copy_copy_copy_copy", 37, 39);
      component("Button1_copy_copy_copy_copy_copy_copy_copy", 40, 42);
      component("Button1_copy_copy_copy_copy_copy_copy_copy1", 43, 45);
    }
    catch (Throwable exception) {
      processException(exception);
    }
  }

  public Object active$BackPressed() {
    // Returning normally makes dispatchEvent report the event as handled, so Form.onBackPressed
    // skips the default back.
    finish();
    return Values.empty;
  }

  /**
   * Each sets the title to its own button's current text, which after creation is the button's
   * name.
   */
  public Object Button1$Click() { Title(Button1.Text()); return Values.empty; }
  public Object Button1_copy_copy$Click() { Title(Button1_copy_copy.Text()); return Values.empty; }
  public Object Button1_copy_copy_copy$Click() { Title(Button1_copy_copy_copy.Text()); return Values.empty; }
  public Object Button1_copy_copy_copy_copy$Click() { Title(Button1_copy_copy_copy_copy.Text()); return Values.empty; }
  public Object Button1_copy_copy_copy_copy_copy$Click() { Title(Button1_copy_copy_copy_copy_copy.Text()); return Values.empty; }
  public Object Button1_copy_copy_copy_copy_copy_copy_copy$Click() { Title(Button1_copy_copy_copy_copy_copy_copy_copy.Text()); return Values.empty; }
  public Object Button1_copy_copy_copy_copy_copy_copy_copy1$Click() { Title(Button1_copy_copy_copy_copy_copy_copy_copy1.Text()); return Values.empty; }

  /** Sets the Text of the component bound under the name to that name. */
  static Object text(String name) {
    ((Button) $instance.lookupInFormEnvironment(Symbol.valueOf(name))).Text(name);
    return Values.empty;
  }

  /**
   * lambda2 and lambda3, and each later pair, do the same work. All of them reach the screen only
   * through $instance, which is set in $define.
   */
  static Object lambda2() { $instance.Title("active"); return Values.empty; }
  static Object lambda3() { $instance.Title("active"); return Values.empty; }
  static Object lambda4() { return text("Button1"); }
  static Object lambda5() { return text("Button1"); }
  static Object lambda6() { return text("Button1_copy"); }
  static Object lambda7() { return text("Button1_copy"); }
  static Object lambda8() { return text("Button1_copy_copy_copy_copy_copy_copy"); }
  static Object lambda9() { return text("Button1_copy_copy_copy_copy_copy_copy"); }
  static Object lambda10() { return text("Button1_copy_copy"); }
  static Object lambda11() { return text("Button1_copy_copy"); }
  static Object lambda12() { return text("Button1_copy_copy_copy"); }
  static Object lambda13() { return text("Button1_copy_copy_copy"); }
  static Object lambda14() { return text("Button1_copy_copy_copy_copy"); }
  static Object lambda15() { return text("Button1_copy_copy_copy_copy"); }
  static Object lambda16() { return text("Button1_copy_copy_copy_copy_copy"); }
  static Object lambda17() { return text("Button1_copy_copy_copy_copy_copy"); }
  static Object lambda18() { return text("Button1_copy_copy_copy_copy_copy_copy_copy"); }
  static Object lambda19() { return text("Button1_copy_copy_copy_copy_copy_copy_copy"); }
  static Object lambda20() { return text("Button1_copy_copy_copy_copy_copy_copy_copy1"); }
  static Object lambda21() { return text("Button1_copy_copy_copy_copy_copy_copy_copy1"); }
}

/*
 * Routes calls on Kawa procedure objects to the form class active. Each ModuleMethod carries a
 * selector number, and the applyN method for its argument count switches on that number. It casts
 * the arguments, then calls the matching instance method on $main or a static lambda on active.
 * The matchN methods form the checking half of the same protocol: for a selector they test the
 * argument types, store the arguments and the method in the CallContext and return 0, or return a
 * negative code so the call is refused. Selectors a switch does not list fall through to the
 * ModuleBody versions.
 */
package io.zaldatec.zainabnajma999.active_212;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class active$frame extends ModuleBody
{
  /**
   * The form instance that each non-static selector is forwarded to; nothing in this class assigns
   * it, so it must be set before applyN runs such a selector, or the call fails with a
   * NullPointerException.
   */
  active $main;

  /**
   * Handles the one-argument selectors 1, 2, 4, 6, 11, 12 and 13; calls made only for their effect
   * return Values.empty, Kawa's empty result, rather than null. Selector 4 also appears in apply2,
   * so lookup-in-form-environment takes one or two arguments depending on which applyN is reached.
   */
  public Object apply1(ModuleMethod method, Object arg) {
    try {
      switch (method.selector) {
      case 1:
        return this.$main.getSimpleName(arg);
      case 2:
        this.$main.androidLogForm(arg);
        return Values.empty;
      case 4: {
        Symbol name;
        try {
          // A failed cast becomes a WrongType naming the Scheme procedure and argument position 1,
          // so the error reports the Scheme name instead of a bare ClassCastException.
          name = (Symbol) arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg);
        }
        return this.$main.lookupInFormEnvironment(name);
      }
      case 6: {
        Symbol name;
        try {
          name = (Symbol) arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
        }
        // The Java boolean is boxed into the shared Boolean constants, which Scheme reads as #t
        // and #f.
        return this.$main.isBoundInFormEnvironment(name) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 11:
        this.$main.addToFormDoAfterCreation(arg);
        return Values.empty;
      case 12:
        this.$main.sendError(arg);
        return Values.empty;
      case 13:
        this.$main.processException(arg);
        return Values.empty;
      }
      // Unlisted selectors are left to ModuleBody's apply1.
      return super.apply1(method, arg);
    }
    catch (Throwable thrown) {
      // Every throwable, checked or not, leaves through rethrow, so apply1 need not declare
      // checked exceptions.
      throw rethrow(thrown);
    }
  }

  /**
   * Mirrors apply1's selector list: value1 holds the argument, proc the method and pc = 1 the
   * argument count. For selectors 4 and 6 a non-Symbol argument is refused here with a negative
   * code, the same check apply1 makes with its cast.
   */
  public int match1(ModuleMethod method, Object arg, CallContext context)
  {
    switch (method.selector) {
    case 1:
      context.value1 = arg; context.proc = method; context.pc = 1;
      return 0;
    case 2:
      context.value1 = arg; context.proc = method; context.pc = 1;
      return 0;
    case 4:
      if (!(arg instanceof Symbol)) return -786431; context.value1 = arg; context.proc = method; context.pc = 1;
      return 0;
    case 6:
      if (!(arg instanceof Symbol)) return -786431; context.value1 = arg; context.proc = method; context.pc = 1;
      return 0;
    case 11:
      context.value1 = arg; context.proc = method; context.pc = 1;
      return 0;
    case 12:
      context.value1 = arg; context.proc = method; context.pc = 1;
      return 0;
    case 13:
      context.value1 = arg; context.proc = method; context.pc = 1;
      return 0;
    }
    return super.match1(method, arg, context);
  }

  /**
   * Two-argument selectors: arg1 must be a Symbol for 3, 4 and 7, while 8, 10 and 16 pass both
   * arguments on uncast. Only 4 and 16 return a value from $main; the rest return Values.empty.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
  {
    try {
      switch (method.selector) {
      case 3: {
        Symbol name;
        try {
          name = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        this.$main.addToFormEnvironment(name, arg2);
        return Values.empty;
      }
      case 4: {
        Symbol name;
        try {
          name = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        return this.$main.lookupInFormEnvironment(name, arg2);
      }
      case 7: {
        Symbol name;
        try {
          name = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        this.$main.addToGlobalVarEnvironment(name, arg2);
        return Values.empty;
      }
      case 8:
        this.$main.addToEvents(arg1, arg2);
        return Values.empty;
      case 10:
        this.$main.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 16:
        return this.$main.lookupHandler(arg1, arg2);
      }
      return super.apply2(method, arg1, arg2);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  /**
   * Same pattern as match1 with pc = 2; only arg1 is type-checked, for selectors 3, 4 and 7,
   * matching the casts in apply2.
   */
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) {
    switch (method.selector) {
    case 3:
      if (!(arg1 instanceof Symbol)) return -786431; context.value1 = arg1; context.value2 = arg2; context.proc = method; context.pc = 2;
      return 0;
    case 4:
      if (!(arg1 instanceof Symbol)) return -786431; context.value1 = arg1; context.value2 = arg2; context.proc = method; context.pc = 2;
      return 0;
    case 7:
      if (!(arg1 instanceof Symbol)) return -786431; context.value1 = arg1; context.value2 = arg2; context.proc = method; context.pc = 2;
      return 0;
    case 8:
      context.value1 = arg1; context.value2 = arg2; context.proc = method; context.pc = 2;
      return 0;
    case 10:
      context.value1 = arg1; context.value2 = arg2; context.proc = method; context.pc = 2;
      return 0;
    case 16:
      context.value1 = arg1; context.value2 = arg2; context.proc = method; context.pc = 2;
      return 0; }
    return super.match2(method, arg1, arg2, context);
  }

  /**
   * Selector 9 forwards four uncast arguments; 14 and 15 cast to the dispatchEvent and
   * dispatchGenericEvent signatures, and WrongType reports which position, 1 to 4, failed.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
    try {
      switch (method.selector) {
      case 9:
        this.$main.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 14: {
        Component component;
        try {
          component = (Component) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String) arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String) arg3;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[]) arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        // dispatchEvent's boolean result is boxed as Boolean.TRUE or Boolean.FALSE for Scheme.
        return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 15: {
        Component component;
        try {
          component = (Component) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
        }
        String eventName;
        try {
          eventName = (String) arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
        }
        // Scheme truthiness: anything but #f counts as true
        boolean notAlreadyHandled = arg3 != Boolean.FALSE;
        Object[] args;
        try {
          args = (Object[]) arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
        }
        // arg3 is never cast and is compared by identity, so a value such as 0 or an empty list
        // still gives notAlreadyHandled = true; only the Boolean.FALSE object itself gives false.
        this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
        return Values.empty;
      }
      }
      return super.apply4(method, arg1, arg2, arg3, arg4);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * For selector 14 the four checks run in order and the first failure returns its own code, which
   * drops by one per argument position, from -786431 for arg1 to -786428 for arg4. Selector 15
   * skips arg3 because apply4 never casts it. A refused call may leave earlier value fields
   * filled, but proc and pc are set only once every check passes.
   */
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
    switch (method.selector) {
    case 9:
      context.value1 = arg1; context.value2 = arg2; context.value3 = arg3; context.value4 = arg4; context.proc = method; context.pc = 4;
      return 0;
    case 14:
      if (!(arg1 instanceof Component)) return -786431; context.value1 = arg1; if (!(arg2 instanceof String)) return -786430; context.value2 = arg2; if (!(arg3 instanceof String)) return -786429; context.value3 = arg3; if (!(arg4 instanceof Object[])) return -786428; context.value4 = arg4; context.proc = method; context.pc = 4;
      return 0;
    case 15:
      if (!(arg1 instanceof Component)) return -786431; context.value1 = arg1; if (!(arg2 instanceof String)) return -786430; context.value2 = arg2; context.value3 = arg3; if (!(arg4 instanceof Object[])) return -786428; context.value4 = arg4; context.proc = method; context.pc = 4;
      return 0; }
    return super.match4(method, arg1, arg2, arg3, arg4, context);
  }

  /**
   * Zero-argument selectors 17 to 45: some call static lambda methods on active, others call
   * $define or the event methods on $main and return what they return. Unlike the other applyN
   * methods, it declares throws Throwable instead of routing errors through rethrow.
   */
  public Object apply0(ModuleMethod method) throws Throwable {
    switch (method.selector) {
    case 17:
      return active.lambda2(); case 18:
      this.$main.$define();
      return Values.empty;
    case 19:
      return active.lambda3(); case 20:
      return this.$main.active$BackPressed(); case 21:
      return active.lambda4(); case 22:
      return active.lambda5(); case 23:
      return this.$main.Button1$Click(); case 24:
      return active.lambda6(); case 25:
      return active.lambda7(); case 26:
      return active.lambda8(); case 27:
      return active.lambda9(); case 28:
      return active.lambda10(); case 29:
      return active.lambda11(); case 30:
      return this.$main.Button1_copy_copy$Click(); case 31:
      return active.lambda12(); case 32:
      return active.lambda13(); case 33:
      return this.$main.Button1_copy_copy_copy$Click(); case 34:
      return active.lambda14(); case 35:
      return active.lambda15(); case 36:
      return this.$main.Button1_copy_copy_copy_copy$Click(); case 37:
      return active.lambda16(); case 38:
      return active.lambda17(); case 39:
      return this.$main.Button1_copy_copy_copy_copy_copy$Click(); case 40:
      return active.lambda18(); case 41:
      return active.lambda19(); case 42:
      return this.$main.Button1_copy_copy_copy_copy_copy_copy_copy$Click(); case 43:
      return active.lambda20(); case 44:
      return active.lambda21(); case 45:
      return this.$main.Button1_copy_copy_copy_copy_copy_copy_copy1$Click();
    }
    // Unlisted selectors are left to ModuleBody's apply0.
    return super.apply0(method);
  }

  /**
   * Accepts each selector from 17 to 45 without checks, as there are no arguments to test; pc = 0
   * records the empty argument count.
   */
  public int match0(ModuleMethod method, CallContext context)
  {
    switch (method.selector) {
    case 17:
      context.proc = method; context.pc = 0;
      return 0;
    case 18:
      context.proc = method; context.pc = 0;
      return 0;
    case 19:
      context.proc = method; context.pc = 0;
      return 0;
    case 20:
      context.proc = method; context.pc = 0;
      return 0;
    case 21:
      context.proc = method; context.pc = 0;
      return 0;
    case 22:
      context.proc = method; context.pc = 0;
      return 0;
    case 23:
      context.proc = method; context.pc = 0;
      return 0;
    case 24:
      context.proc = method; context.pc = 0;
      return 0;
    case 25:
      context.proc = method; context.pc = 0;
      return 0;
    case 26:
      context.proc = method; context.pc = 0;
      return 0;
    case 27:
      context.proc = method; context.pc = 0;
      return 0;
    case 28:
      context.proc = method; context.pc = 0;
      return 0;
    case 29:
      context.proc = method; context.pc = 0;
      return 0;
    case 30:
      context.proc = method; context.pc = 0;
      return 0;
    case 31:
      context.proc = method; context.pc = 0;
      return 0;
    case 32:
      context.proc = method; context.pc = 0;
      return 0;
    case 33:
      context.proc = method; context.pc = 0;
      return 0;
    case 34:
      context.proc = method; context.pc = 0;
      return 0;
    case 35:
      context.proc = method; context.pc = 0;
      return 0;
    case 36:
      context.proc = method; context.pc = 0;
      return 0;
    case 37:
      context.proc = method; context.pc = 0;
      return 0;
    case 38:
      context.proc = method; context.pc = 0;
      return 0;
    case 39:
      context.proc = method; context.pc = 0;
      return 0;
    case 40:
      context.proc = method; context.pc = 0;
      return 0;
    case 41:
      context.proc = method; context.pc = 0;
      return 0;
    case 42:
      context.proc = method; context.pc = 0;
      return 0;
    case 43:
      context.proc = method; context.pc = 0;
      return 0;
    case 44:
      context.proc = method; context.pc = 0;
      return 0;
    case 45:
      context.proc = method; context.pc = 0;
      return 0; }
    // Unlisted selectors are left to ModuleBody's match0.
    return super.match0(method, context);
  }

  // Rethrows any throwable unchecked, so callers need not declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so this throws the original throwable unwrapped and
    // never returns. Callers write throw rethrow(...) only so Java's flow analysis sees the branch
    // end.
    throw (T) thrown;
  }
}

package gnu.expr;

import gnu.mapping.CallContext;

/**
 * Stand-in for Kawa 1.x's gnu.expr.ModuleBody: what a frame's switch falls back to for a
 * selector it does not handle under that arity.
 */
public abstract class ModuleBody
{
  public Object apply0(ModuleMethod method) throws Throwable { throw wrongArguments(method, 0); }
  public Object apply1(ModuleMethod method, Object arg) { throw wrongArguments(method, 1); }
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) { throw wrongArguments(method, 2); }
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) { throw wrongArguments(method, 4); }

  // Any nonzero negative code outside the type codes (0xfff4xxxx) refuses the call for its arity.
  public int match0(ModuleMethod method, CallContext context) { return -1; }
  public int match1(ModuleMethod method, Object arg, CallContext context) { return -1; }
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) { return -1; }
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) { return -1; }

  /**
   * Throws a plain IllegalArgumentException; Kawa throws gnu.mapping.WrongArguments, a subclass of
   * it.
   */
  static RuntimeException wrongArguments(ModuleMethod method, int count) {
    return new IllegalArgumentException(method.name + " does not take " + count + " arguments");
  }
}

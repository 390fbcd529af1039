package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * Stand-in for Kawa 1.x's gnu.expr.ModuleMethod: a procedure that its module's frame runs by
 * selector, the matchN method first and, on a match, the apply method for context.pc.
 */
public class ModuleMethod
{
  public final ModuleBody module;
  public final int selector;
  public final String name;

  public ModuleMethod(ModuleBody module, int selector, String name) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public Object apply(Object... args) throws Throwable {
    CallContext context = new CallContext();
    int code = -1;
    // Only 0, 1, 2 and 4 arguments reach a match method here. Kawa's ModuleMethod also tries
    // match3 and matchN, so other counts fail only in this stub.
    switch (args.length) {
    case 0: code = module.match0(this, context); break;
    case 1: code = module.match1(this, args[0], context); break;
    case 2: code = module.match2(this, args[0], args[1], context); break;
    case 4: code = module.match4(this, args[0], args[1], args[2], args[3], context); break;
    }
    if (code == 0) {
      switch (context.pc) {
      case 0: return module.apply0(this);
      case 1: return module.apply1(this, context.value1);
      case 2: return module.apply2(this, context.value1, context.value2);
      case 4: return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
      }
    }
    // A type refusal carries the 1-based position of the argument in its low bits.
    if ((code & 0xffff0000) == 0xfff40000) {
      int position = code & 0xffff;
      throw new WrongType(null, name, position, args[position - 1]);
    }
    throw ModuleBody.wrongArguments(this, args.length);
  }
}

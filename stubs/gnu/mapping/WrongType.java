package gnu.mapping;

/** Stand-in for Kawa 1.x's gnu.mapping.WrongType: an argument of the wrong type for a procedure. */
public class WrongType extends ClassCastException
{
  public WrongType(ClassCastException cause, String procname, int number, Object value) {
    super("argument " + number + " to '" + procname + "' has the wrong type: " + value);
    initCause(cause);
  }
}

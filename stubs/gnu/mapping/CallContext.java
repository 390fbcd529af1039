package gnu.mapping;

/** Stand-in for Kawa 1.x's gnu.mapping.CallContext: where a matchN method leaves a matched call. */
public class CallContext
{
  /**
   * Kawa's CallContext also has a values array for calls matched through matchN.
   */
  public Object proc;
  public int pc;
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
}

package gnu.mapping;

/** Stand-in for Kawa 1.x's gnu.mapping.Values: only the empty result, "no value". */
public class Values
{
  /**
   * Kawa's Values can also hold several results; only empty exists here.
   */
  public static final Values empty = new Values();
}

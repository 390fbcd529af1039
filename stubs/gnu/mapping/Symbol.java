package gnu.mapping;

import java.util.HashMap;

/** Stand-in for Kawa 1.x's gnu.mapping.Symbol: one instance a name, printed as that name. */
public final class Symbol
{
  private static final HashMap<String, Symbol> table = new HashMap<>();
  private final String name;

  private Symbol(String name) {
    this.name = name;
  }

  public static Symbol valueOf(String name) {
    return table.computeIfAbsent(name, Symbol::new);
  }

  public String toString() {
    return name;
  }
}

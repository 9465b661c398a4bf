/*
 * A single Function1 class whose invoke picks its behavior by selector. Selector 0 wraps a File's
 * canonical absolute path in a CanonicalPath. Selector 1 formats a map entry as an indented key
 * name and value. Selector 2 returns DefaultValue.INSTANCE, and any other selector returns the
 * argument's simple class name. The four shared constants all use arity 1.
 */
package unnamed;

import java.io.File;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class IndexedFunction1 extends LambdaBase implements Function1 {
  public static final IndexedFunction1 CANONICAL_PATH = new IndexedFunction1(1, 0);
  public static final IndexedFunction1 MAP_ENTRY_TO_STRING = new IndexedFunction1(1, 1);
  public static final IndexedFunction1 CONTEXT_TO_DEFAULT = new IndexedFunction1(1, 2);
  public static final IndexedFunction1 CLASS_NAME = new IndexedFunction1(1, 3);
  public final int selector;

  public IndexedFunction1(int arity, int selector) {
    super(arity);
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object any) {
    try {
      switch (selector) {
        case 0:
          // getCanonicalFile can throw IOException, which leaves through sneakyThrow unwrapped.
          return new CanonicalPath(((File) any).getCanonicalFile().getAbsolutePath());
        case 1:
          final var entry = (Map.Entry) any;
          // A byte array is written element by element: {1, -2} gives "[1, -2]". A null value
          // gives "null", and any other value uses its toString.
          String str = switch (entry.getValue()) {
            case byte[] bytes -> {
              final var stringBuilder = new StringBuilder();
              stringBuilder.append("[");
              int count = 0;
              for (byte b : bytes) {
                if (++count > 1) {
                  stringBuilder.append(", ");
                }
                stringBuilder.append(String.valueOf(b));
              }
              stringBuilder.append("]");
              yield stringBuilder.toString();
            }
            case null, default -> {
              yield String.valueOf(entry.getValue());
            }
          };
          return StringFormat.format(new StringBuilder("  "), ((MapKey) entry.getKey()).name, " = ", str);
        case 2:
          return DefaultValue.INSTANCE;
        default:
          // Covers selector 3 and any unlisted selector; a null argument throws
          // NullPointerException.
          return any.getClass().getSimpleName();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions such as IOException without wrapping them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

package unnamed;

/**
 * Converts an {@code Input} into an {@code Output}.
 */
public interface Converter {

  public Output convert(Input input);
}

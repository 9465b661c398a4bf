package unnamed;

/**
 * Converts an {@code Input} into an {@code Output}.
 */
public interface Converter<Input, Output> {

  public Output convert(Input input);
}

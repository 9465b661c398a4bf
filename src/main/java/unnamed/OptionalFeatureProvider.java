package unnamed;

/**
 * Implementations list the optional features they support as an array.
 */
public interface OptionalFeatureProvider {
    public abstract Feature[] getOptionalFeatures();
}

/*
 * Contract for any type that can hand out an array of optional Feature objects.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public interface OptionalFeatureProvider {
    public abstract Feature[] getOptionalFeatures();
}

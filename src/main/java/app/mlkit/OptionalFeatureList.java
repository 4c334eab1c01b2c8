package app.mlkit;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;

/**
 * Exposes a fixed feature array as this module's optional features. The array is returned as
 * given, not copied.
 */
public final class OptionalFeatureList implements OptionalModuleApi {
    public final Feature[] features;

    public OptionalFeatureList(Feature[] features) {
        this.features = features;
    }

    @Override // com.google.android.gms.common.api.OptionalModuleApi
    public final Feature[] getOptionalFeatures() {
        // reads the shared feature table; the value itself is not used
        Feature[] moduleFeatures = OptionalModuleFeatures.FEATURES;
        return this.features;
    }
}

// Stand-in for ML Kit's optional-module feature table (not served): detection runs in-process, so
// no Play services module is needed.
package app.mlkit;

import com.google.android.gms.common.Feature;

public final class OptionalModuleFeatures {
    public static final Feature[] FEATURES = new Feature[0];
}

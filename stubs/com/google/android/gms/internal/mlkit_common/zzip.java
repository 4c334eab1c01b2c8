// Stand-in for ML Kit common's model-downloaded event builder (not served): same fields as zzif.
package com.google.android.gms.internal.mlkit_common;

public final class zzip extends zzif {
}

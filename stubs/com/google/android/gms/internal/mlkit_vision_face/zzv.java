// Stand-in for ML Kit face-detection's toString helper (not served): "Name{key=value, ...}".
package com.google.android.gms.internal.mlkit_vision_face;

import java.util.Arrays;

/**
 * Each field is appended as name=value, after "{" for the first field and ", " for the rest. With
 * no field, toString gives "Name{}".
 */
public final class zzv {
    private final StringBuilder text;
    private String separator = "{";

    zzv(String className) {
        text = new StringBuilder(className);
    }

    public zzv zzb(String name, int value) {
        return zzc(name, value);
    }

    public zzv zzc(String name, Object value) {
        String shown = value instanceof Object[] ? Arrays.deepToString((Object[]) value) : String.valueOf(value);
        text.append(separator).append(name).append('=').append(shown);
        separator = ", ";
        return this;
    }

    @Override
    public String toString() {
        return text + (separator.equals("{") ? "{}" : "}");
    }
}

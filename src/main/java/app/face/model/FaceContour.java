/*
 * Pairs a contour type code with its list of points; toString prints both through the ML Kit
 * internal string helper.
 */
package app.face.model;

import com.google.android.gms.internal.mlkit_vision_face.zzv;
import com.google.android.gms.internal.mlkit_vision_face.zzw;

import java.util.ArrayList;
import java.util.List;

public final class FaceContour {
    public final int type;
    public final List points;

    public FaceContour(int type, ArrayList points) {
        this.type = type;
        // The list is kept as passed, not copied.
        this.points = points;
    }

    @Override
    public final String toString() {
        zzv toStringHelper = zzw.zza("FaceContour");
        toStringHelper.zzb("type", this.type);
        toStringHelper.zzc("points", this.points.toArray());
        return toStringHelper.toString();
    }
}

/*
 * Pairs a landmark type code with its position point; toString prints both through the ML Kit
 * internal string helper.
 */
package app.face.model;

import android.graphics.PointF;

import com.google.android.gms.internal.mlkit_vision_face.zzv;
import com.google.android.gms.internal.mlkit_vision_face.zzw;

public final class FaceLandmark {
    public final int type;
    public final PointF position;

    public FaceLandmark(int type, PointF position) {
        this.type = type;
        // The PointF is kept as passed, so later changes to it show through.
        this.position = position;
    }

    @Override
    public final String toString() {
        zzv toStringHelper = zzw.zza("FaceLandmark");
        toStringHelper.zzb("type", this.type);
        toStringHelper.zzc("position", this.position);
        return toStringHelper.toString();
    }
}

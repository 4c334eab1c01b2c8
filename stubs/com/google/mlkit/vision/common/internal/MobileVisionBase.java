// Stand-in for ML Kit vision-common's MobileVisionBase (not served): its logger and the task that
// runs the detector on one image.
package com.google.mlkit.vision.common.internal;

import app.vision.image.InputImage;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.common.MlKitException;

public class MobileVisionBase {
    public static final GmsLogger e = new GmsLogger("MobileVisionBase", "");
    public final Task b;

    public MobileVisionBase(Task task) {
        this.b = task;
    }

    public interface Task {
        Object run(InputImage image) throws MlKitException;
    }
}

// Stand-in for ML Kit's Face (com.google.mlkit.vision.face.Face; ML Kit is not served, and the
// app keeps ML Kit's face classes under app.face.model): one face found by the stand-in detector
// of com.google.mlkit.vision.face.FaceDetection, with its bounding box in image coordinates.
package app.face.model;

import android.graphics.Rect;

public final class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}

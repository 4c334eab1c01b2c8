// Stand-in for ML Kit's com.google.mlkit.common.MlKitException (ML Kit is not served): the
// exception the face detector stand-in (com.google.mlkit.vision.face.FaceDetection) and the
// tree's ML Kit task runners (app.mlkit) fail with, carrying ML Kit's error code.
package com.google.mlkit.common;


public class MlKitException extends Exception {
    public static final int INTERNAL = 13;
    public static final int UNAVAILABLE = 14;

    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public MlKitException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

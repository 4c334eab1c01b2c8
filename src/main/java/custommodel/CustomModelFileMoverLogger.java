/*
 * Creates a GmsLogger tagged CustomModelFileMover once, when the class is initialized.
 */
package custommodel;

import com.google.android.gms.common.internal.GmsLogger;

public final class CustomModelFileMoverLogger {
    static {
        GmsLogger gmsLogger = new GmsLogger("CustomModelFileMover", "");
    }
}

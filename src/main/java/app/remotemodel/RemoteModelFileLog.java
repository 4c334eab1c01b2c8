/*
 * Creates a GmsLogger tagged RemoteModelFileManager once, when the class initializes.
 */
package app.remotemodel;

import com.google.android.gms.common.internal.GmsLogger;

public final class RemoteModelFileLog
{
    static {
        new GmsLogger("RemoteModelFileManager", "");
    }
}

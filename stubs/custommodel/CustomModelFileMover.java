// Stand-in for ML Kit's CustomModelFileMover (custom models are not served): the event logger its
// listeners report to, which writes each event to the log.
package custommodel;

import android.util.Log;

import com.google.android.gms.internal.mlkit_common.zziz;

public final class CustomModelFileMover {
    public final Logger logger = new Logger();

    public static final class Logger {
        public void zzd(Object event, zziz type) {
            Log.d("CustomModelFileMover", type + " " + event);
        }
    }
}

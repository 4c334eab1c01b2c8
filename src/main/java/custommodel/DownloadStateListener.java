/*
 * Records whether a custom remote model is downloaded, once the task answering that question
 * completes. The task's Boolean result and the CUSTOM model type are packed into an event object,
 * attached to a zzja event and sent through the file mover's logger under
 * REMOTE_MODEL_IS_DOWNLOADED.
 */
package custommodel;

import com.google.android.gms.internal.mlkit_common.zzip;
import com.google.android.gms.internal.mlkit_common.zziz;
import com.google.android.gms.internal.mlkit_common.zzja;
import com.google.android.gms.internal.mlkit_common.zzji;
import com.google.android.gms.internal.mlkit_common.zzmt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DownloadStateListener implements OnCompleteListener {
    public final CustomModelFileMover fileMover;

    public DownloadStateListener(CustomModelFileMover customModelFileMover) {
        this.fileMover = customModelFileMover;
    }

    @Override
    public final void onComplete(Task task) {
        CustomModelFileMover customModelFileMover = this.fileMover;
        // getResult throws for a failed task, and unboxing a null result throws too, so in those
        // cases nothing is logged.
        boolean booleanValue = ((Boolean) task.getResult()).booleanValue();
        zzja logEvent = new zzja();
        zzip downloadedEvent = new zzip();
        downloadedEvent.zzb(zzji.CUSTOM);
        downloadedEvent.zza(booleanValue);
        logEvent.zzg(downloadedEvent.zzc());
        customModelFileMover.logger.zzd(zzmt.zzf(logEvent), zziz.REMOTE_MODEL_IS_DOWNLOADED);
    }
}

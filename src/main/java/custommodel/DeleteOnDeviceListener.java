/*
 * Records the outcome of a remote-model delete-on-device task through the file mover's logger.
 * When the task completes, its success flag and the CUSTOM model type go into an event object,
 * which is attached to a zzja event and sent under REMOTE_MODEL_DELETE_ON_DEVICE. A failed task is
 * logged with false instead of raising.
 */
package custommodel;

import com.google.android.gms.internal.mlkit_common.zzif;
import com.google.android.gms.internal.mlkit_common.zziz;
import com.google.android.gms.internal.mlkit_common.zzja;
import com.google.android.gms.internal.mlkit_common.zzji;
import com.google.android.gms.internal.mlkit_common.zzmt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DeleteOnDeviceListener implements OnCompleteListener {
    public final CustomModelFileMover fileMover;

    public DeleteOnDeviceListener(CustomModelFileMover customModelFileMover) {
        this.fileMover = customModelFileMover;
    }

    @Override
    public final void onComplete(Task task) {
        CustomModelFileMover customModelFileMover = this.fileMover;
        boolean isSuccessful = task.isSuccessful();
        zzja logEvent = new zzja();
        zzif deleteEvent = new zzif();
        deleteEvent.zzb(zzji.CUSTOM);
        deleteEvent.zza(isSuccessful);
        logEvent.zze(deleteEvent.zzc());
        customModelFileMover.logger.zzd(zzmt.zzf(logEvent), zziz.REMOTE_MODEL_DELETE_ON_DEVICE);
    }
}

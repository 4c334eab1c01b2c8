package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates the app's workers with their dependencies: the map holds one creator per worker, keyed
 * by the worker's class name. For any other class it returns null, so WorkManager falls back to
 * its default reflective creation.
 */
public final class WorkerFactory extends androidx.work.WorkerFactory {

    /** Builds one worker with the dependencies bound into it. */
    public interface Creator {
        ListenableWorker create(Context context, WorkerParameters params);
    }

    private final Map<String, Provider<Creator>> creators;

    public WorkerFactory(Map<String, Provider<Creator>> creators) {
        this.creators = creators;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName,
                                         WorkerParameters workerParameters) {
        Provider<Creator> creator = creators.get(workerClassName);
        if (creator == null) {
            return null;
        }
        return creator.get().create(appContext, workerParameters);
    }
}

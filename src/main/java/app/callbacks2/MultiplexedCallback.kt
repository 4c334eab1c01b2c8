/*
 * Bundles several unrelated callbacks into one object: the integer kind picks the branch an
 * interface method takes, and receiver and payload are cast to whatever that branch needs. Task
 * continuations, future resolvers and critical sections switch on kind. The animator-cancel,
 * file-ready and stream-writing methods ignore kind and always cast the same way. A kind that
 * doesn't match the captured values fails with a ClassCastException at the first cast, so whoever
 * creates the object must pair all three consistently.
 */
package app.callbacks2

import android.animation.Animator
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentManager
import bridge.CompletionBridge
import callbacks.FileReadyListener
import camera.CameraRuntime
import camera.SurfaceRequest
import cameraconfig.CaptureConfigBuilder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import concurrency.ExecutorProvider
import coroutines.DeferredValue
import coroutines.JobBase
import events.DropReason
import export.StreamExporter
import files.OutputHandler
import futures.FutureCallbackListener
import futures.FutureChain
import media.StreamSource
import output.OutputSink
import persistence.EventDatabase
import preview.SurfaceResultConsumer
import preview.TextureViewSurfaceHost
import startup.InitRunnable
import sync.CriticalSection
import tasks.CompositeTask
import transfer.TransferCallback
import transfer.TransferSlave
import upload.DroppedEventRecorder
import upload.EventUploader
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * One callback object serving several interfaces; [kind] selects the behaviour,
 * [receiver] and [payload] carry the captured values.
 */
class MultiplexedCallback(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : OutputHandler, Continuation<Any?, Any?>,
    FileReadyListener, CallbackToFutureAdapter.Resolver<Any?>, CriticalSection {

    /**
     * Ending the animator jumps it to its final values at once; the log line only runs when
     * FragmentManager verbose logging is on, and a null payload prints as "null".
     */
    override fun onCancel() {
        (receiver as Animator).end()
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v(
                "FragmentManager", "Animator from operation " +
                    this.payload + " has been canceled."
            )
        }
    }

    /**
     * Kinds 15 and 16 pass the finished task to the fetch handler with a Date or Map payload;
     * every other kind goes to the realtime client and needs payload to be a Task.
     */
    override fun then(task: Task<Any?>): Any? =
        when (kind) {
            15 ->
                ConfigFetchHandler.d(receiver as ConfigFetchHandler, payload as Date, task)
            16 ->
                ConfigFetchHandler.e(receiver as ConfigFetchHandler, payload as Map<*, *>, task)
            else ->
                ConfigRealtimeHttpClient.a(receiver as ConfigRealtimeHttpClient, payload as Task<*>, task)
        }

    /**
     * Each branch links the completer to asynchronous work and returns a string that the adapter
     * uses as the future's debug label; kind 1 is not listed and falls into the else branch, which
     * returns payload instead.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        when (kind) {
            0 -> {
                val processor = receiver as StillCaptureProcessor
                (this.payload as CaptureConfigBuilder).addCaptureCallback(
                    StillCaptureCallback(processor, completer),
                )
                "submitStillCapture"
            }
            2 -> {
                val instance: CameraRuntime = this.receiver as CameraRuntime
                val context = payload as Context
                val executor = instance.cameraExecutor
                // Captured on the caller's thread before the runnable is queued, so any wait on
                // the camera executor is included in the value the runnable receives.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(
                    InitRunnable(instance, context, executor, completer, elapsedRealtime, 1),
                )
                "CameraX initInternal"
            }
            // Nothing is completed here: the completer is parked in the shared reference for other
            // code to complete later, and a second call overwrites the one stored earlier.
            3 -> {
                val request = this.receiver as SurfaceRequest
                @Suppress("UNCHECKED_CAST")
                (this.payload as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(${request.hashCode()})"
            }
            4 -> {
                // The composite's receiver must be an Executor; the runnable built with tag 5
                // receives the completer and finishes the future from that executor.
                val task = this.receiver as CompositeTask
                val request = this.payload as androidx.appcompat.app.i_2
                (task.receiver as Executor).execute(
                    MultiplexedRunnable(task, request, completer, 5),
                )
                "InternalImageProcessor#process " + request.hashCode()
            }
            5 -> {
                val provider = this.receiver as ProcessCameraProvider
                val cameraRuntime = this.payload as CameraRuntime
                // Chaining and listener registration happen inside one critical section for any
                // other code that synchronizes on provider.a.
                synchronized(provider.a) {
                    val future = FutureChain.from(provider.c).transformAsync(
                        com.google.firebase.crashlytics.internal.common.d_2(cameraRuntime, 2),
                        ExecutorProvider.directExecutor(),
                    )
                    val listener = CompositeTask(provider, completer, cameraRuntime, 10)
                    val executor = ExecutorProvider.directExecutor()
                    // With the direct executor, the listener runs on whichever thread completes
                    // the chained future.
                    future.addListener(FutureCallbackListener(future, listener), executor)
                    "ProcessCameraProvider-initializeCameraX"
                }
            }
            6 -> {
                val host = this.receiver as TextureViewSurfaceHost
                val surface = this.payload as Surface
                kotlin.jvm.internal.c0_2.f("TextureViewImpl", "Surface set on Preview.")
                // The completer goes to the result consumer, so this future resolves when the
                // surface request reports its result, not when this method returns.
                host.surfaceRequest.provideSurface(
                    surface, ExecutorProvider.directExecutor(), SurfaceResultConsumer(completer, 1),
                )
                "provideSurface[request=${host.surfaceRequest} " +
                    "surface=${surface}]"
            }
            else -> {
                // Completes the completer once the deferred value finishes.
                val deferred = this.receiver as DeferredValue
                // The bridge built with tag 0 completes the completer once the job finishes,
                // whether it succeeded or failed.
                val handler = CompletionBridge(0, completer, deferred)
                (deferred as JobBase).invokeOnCompletion(handler)
                this.payload
            }
        }

    override fun execute(): Any?
    = when (kind) {
        13 -> {
            val uploader = receiver as EventUploader
            val ids = payload as Iterable<*>
            val store = uploader.eventStore as EventDatabase
            // The DELETE is built and run only when there is at least one id; an empty iterable
            // does nothing and still returns null.
            if (ids.iterator().hasNext()) {
                val sql = "DELETE FROM events WHERE _id in " + EventDatabase.toIdList(ids)
                store.database.compileStatement(sql).execute()
            }
            null
        }
        else -> {
            val uploader = receiver as EventUploader
            val counts = payload as Map<*, *>
            // Every entry is recorded in its own transaction with the same drop reason; a
            // non-String key or a non-Int value throws partway through, and entries already
            // recorded stay recorded.
            for (entry in counts.entries) {
                val count = (entry.value as Int).toLong()
                val reason = DropReason.INVALID_PAYLOD
                val key = entry.key as String
                val metricsStore = uploader.metricsStore as EventDatabase
                metricsStore.inTransaction(DroppedEventRecorder(key, count, reason))
            }
            null
        }
    }

    /**
     * Callback and file are stored before onReady runs, so the runnable sees both; when onReady is
     * null the values are only stored.
     */
    override fun onFileDownloaded(file: File) {
        val slave = receiver as TransferSlave
        slave.callback = this.payload as TransferCallback
        slave.file = file
        if (slave.onReady != null) {
            slave.onReady!!.run()
        }
    }

    @Throws(IOException::class)
    override fun writeStream(output: OutputSink) {
        val source = receiver as StreamSource
        val exporter = payload as StreamExporter
        // checkNotNull throws IllegalStateException when the source returns no stream, before the
        // writer is called.
        exporter.writer.write(
            checkNotNull(source.openStream()), output
        )
    }
}

/*
 * Each instance is a single callback whose behaviour is fixed at construction by an int kind and
 * an untyped target, and the class implements many single-method interfaces. Each interface method
 * casts the target to the type it expects and forwards work to it, switching on kind where one
 * method serves several uses. The upload branch of apply posts a gzip-compressed JSON body and
 * turns every outcome into an UploadResponse. onComplete runs a weights file through deserialize
 * and then starts one rule fetch per task. execute runs database jobs, and p attaches a future's
 * completer to camera or processing objects and returns a label.
 */
package app.callbacks2;

import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.camera.core.CameraControl;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import app.arch.Mapper;
import app.camera.CameraSetup;
import app.camera.CameraStates;
import app.camera.StateKey;
import app.camera.StateObserver;
import app.camera.StateUpdate;
import app.cameraimpl.FrozenOptions;
import app.cameraimpl.MutableOptions;
import app.cameraimpl.RequestBuilder;
import app.camerainterop.RequestOptions;
import app.cct.UploadBackend;
import app.cct.UploadRequest;
import app.cct.UploadResponse;
import app.chat.ChatManager;
import app.common.Checks;
import app.common.ResultHandler;
import app.db.DbCallback;
import app.executors.ViewBinder;
import app.futures.PendingFuture;
import app.guard.GuardedWork;
import app.input.ContentInfo;
import app.input.ContentListener;
import app.mlkit.ProtoWriterAdapter;
import app.ondevice.DownloadCallback;
import app.ondevice.ModelTask;
import app.ondevice.ModelWeights;
import app.ondevice.RuleFetcher;
import app.ondevice.Tensor;
import app.os.CancelListener;
import app.persistence.EventStore;
import app.persistence.MetricsStore;
import app.persistence.SqliteEventStore;
import app.persistence.StoreTask;
import app.processing.SettableResult;
import app.processing.SurfaceOutputEntry;
import app.processing.TripleCallback;
import app.profile.ProfileBundle;
import app.retry.RetryFunction;
import app.runtime.EventContext;
import app.scheduling.UploadCoordinator;
import app.scheduling.WorkInitializer;
import app.scheduling.WorkScheduler;
import app.text.Encodings;
import app.time.TimeSource;
import app.util.IndexedAction;
import app.view.ContentBuilder;
import app.view.ContentReceivers;
import app.wire.ResponseParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A caller uses the instance through whichever interface it needs, so only the method matching
 * that interface is reached. The target must have the runtime type that method and kind cast to,
 * or a ClassCastException is thrown.
 */
public final class DispatchCallback implements androidx.concurrent.futures.l_2, Mapper, StateObserver, CancelListener, DownloadCallback, RetryFunction, androidx.activity.result.a_2, GuardedWork, ContentListener, SuccessContinuation, Deferred.DeferredHandler {
    /**
     * Selects the branch in apply, execute, handle and p; every other method ignores it. Kinds not
     * listed in a switch, such as 4 and 6 in p, fall to that switch's default branch.
     */
    public final int kind;
    /**
     * Its expected type differs per method and per kind, so it is held as Object and cast at each
     * use.
     */
    public final Object target;

    public DispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns an input-method content commit into a content payload and offers it to the view's
     * receivers. Returns true only when ContentReceivers.receive returns null.
     */
    public final boolean commitContent(androidx.activity.result.k_2 inputContentInfoCompat, int flags, Bundle opts) {
        View mView = (View) this.target;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 25) {
            // From API 25, flag bit 1 asks for read permission on the content URI. If that request
            // throws, the method returns false and nothing is delivered.
            if ((flags & 1) != 0) {
                try {
                    ((ContentInfo) inputContentInfoCompat.b).requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }

                Parcelable inputContentInfo = (Parcelable)((ContentInfo) inputContentInfoCompat.b).unwrap();
                // The extras are copied into a new Bundle, or a new empty one is created for null,
                // so the caller's Bundle is never modified by the put below.
                if (opts == null) {
                    opts = new Bundle();
                } else {
                    opts = new Bundle(opts);
                }

                // Stores the unwrapped platform object under this extra key so the receiver can
                // retrieve it from the extras.
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
            }
        }

        // The clip carries one item, the content URI, labelled with the description from the same
        // input info. The builder reached through the adapter's delegate then adds the link URI
        // and extras.
        ClipData clipData = new ClipData(((ContentInfo) inputContentInfoCompat.b).getDescription(), new ClipData.Item(((ContentInfo) inputContentInfoCompat.b).getContentUri()));
        ProtoWriterAdapter fileProvider = new ProtoWriterAdapter(clipData, 2);
        Uri linkUri = ((ContentInfo) inputContentInfoCompat.b).getLinkUri();
        ((ContentBuilder)fileProvider.delegate).setLinkUri(linkUri);
        ((ContentBuilder)fileProvider.delegate).setExtras(opts);
        return ContentReceivers.receive(mView, ((ContentBuilder)fileProvider.delegate).build()) == null;
    }

    @Override
    public final Object apply(Object value) {
        // Every Throwable, including the checked IOException from networking, is rethrown
        // unchecked through sneakyThrow at the bottom, so apply needs no throws clause.
        try {
            switch (this.kind){
                case 11:
                    {
                        Context context = (Context) target;
                        CameraSetup cameraFactory = (CameraSetup)value;
                        // Stores the camera setup on one shared static instance and returns that
                        // instance, so every call overwrites the same field.
                        androidx.camera.lifecycle.c_2 cameraX = androidx.camera.lifecycle.c_2.f;
                        cameraX.e = cameraFactory;
                        com.bumptech.glide.c_2.v(context);
                        return cameraX;
                    }
                // Upload path: the target is the backend that supplies the read timeout and the
                // encoder, and the value is the request carrying the URL, API key and payload.
                default:
                    UploadBackend backend = (UploadBackend) this.target;
                    UploadRequest request = (UploadRequest) value;
                    backend.getClass();
                    URL url = request.url;
                    String string = com.bumptech.glide.e_2.l("CctTransportBackend");
                    if (Log.isLoggable(string, 4)) {
                        Log.i(string, String.format("Making request to: %s", url));
                    }

                    HttpURLConnection connection = (HttpURLConnection)request.url.openConnection();
                    // Connect timeout is a fixed 30000 while the read timeout comes from the
                    // backend. Redirects are not followed automatically, so 301, 302 and 307 are
                    // handled explicitly further down.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // The body is sent gzip-compressed JSON, and gzip is also accepted for the
                    // response.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The key header is sent only when the request has a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Two catch levels are needed because ConnectException and
                    // UnknownHostException are IOExceptions. The inner catch maps connection
                    // failures to 500 before the outer one can map them to 400. Any other
                    // IOException, or an encoding failure, becomes 400 with no redirect and a wait
                    // of 0.
                    try {
                        try {
                            OutputStream outputStream = connection.getOutputStream();

                            // Closing is done by hand in try-with-resources style: the gzip stream
                            // is closed first, which writes its trailer, then the raw stream. A
                            // close failure during an error is attached as suppressed, so the
                            // first error is the one thrown.
                            try {
                                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);

                                try {
                                    backend.dataEncoder.encode(request.payload, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                                } catch (Throwable encodeError) {
                                    try {
                                        gzipOutputStream.close();
                                    } catch (Throwable gzipCloseError) {
                                        encodeError.addSuppressed(gzipCloseError);
                                    }
                                    throw encodeError;
                                }
                                gzipOutputStream.close();
                            } catch (Throwable writeError) {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (Throwable outputCloseError) {
                                        writeError.addSuppressed(outputCloseError);
                                    }
                                }
                                throw writeError;
                            }

                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (ConnectException | UnknownHostException connectError) {
                            com.bumptech.glide.e_2.f("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                            return new UploadResponse(500, null, 0L);
                        }
                    } catch (EncodingException | IOException requestError) {
                        com.bumptech.glide.e_2.f("CctTransportBackend", "Couldn't encode request, returning with 400", requestError);
                        return new UploadResponse(400, null, 0L);
                    }

                    // Reading the status code sends the request and waits for the response
                    // headers.
                    int responseCode = connection.getResponseCode();
                    Integer statusCode = responseCode;
                    String tag = com.bumptech.glide.e_2.l("CctTransportBackend");
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Status Code: %d", statusCode));
                    }

                    com.bumptech.glide.e_2.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    com.bumptech.glide.e_2.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // For 301, 302 and 307 the Location header becomes the response's redirect
                    // URL. If the header is missing, new URL(null) throws, and that error leaves
                    // through sneakyThrow.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            // Any other non-200 status is returned with no redirect and a wait of
                            // 0, and the body is not read.
                            return new UploadResponse(responseCode, null, 0L);
                        } else {
                            InputStream inputStream = connection.getInputStream();
                            try {
                                // The body is unzipped only when the server labels it gzip;
                                // otherwise it is parsed as is.
                                if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                    inputStream = new GZIPInputStream(inputStream);
                                }
                                UploadResponse response;
                                try {
                                    // Only waitMillis is taken from the parsed body, as the
                                    // response's third field.
                                    response = new UploadResponse(responseCode, null, ResponseParser.parse(new BufferedReader(new InputStreamReader(inputStream))).waitMillis);
                                } catch (Throwable readError) {
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (Throwable readCloseError) {
                                            readError.addSuppressed(readCloseError);
                                        }
                                    }
                                    throw readError;
                                }

                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                return response;
                            } catch (Throwable streamError) {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable streamCloseError) {
                                        streamError.addSuppressed(streamCloseError);
                                    }
                                }
                                throw streamError;
                            }
                        }
                    } else {
                        String headerField = connection.getHeaderField("Location");
                        return new UploadResponse(responseCode, new URL(headerField), 0L);
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onComplete(File file) {
        List slaves = (List) this.target;
        Checks.checkNotNullParam(slaves, "$slaves");
        Checks.checkNotNullParam(file, "file");

        HashMap deserialize = deserialize(file);
        HashMap assets = null;
        if (deserialize != null) {
            HashMap map = new HashMap();
            Map mapping = ModelWeights.access$getMapping$cp();
            assets = map;

            // Keys found in the mapping take the mapped name, and other keys keep their own. For
            // example, mapping {a->b} with file keys a and c gives b and c. A key mapped to null
            // drops the whole set, so no rules are built and no fetch runs.
            for (Map.Entry entry : (Set<Map.Entry>) deserialize.entrySet()) {
                String computedName = (String) entry.getKey();
                if (mapping.containsKey(entry.getKey())) {
                    computedName = (String) mapping.get(entry.getKey());
                    if (computedName == null) {
                        assets = null;
                        break;
                    }
                }
                map.put(computedName, entry.getValue());
            }
        }

        ModelWeights rules = null;
        if (assets != null) {
            // A constructor failure is swallowed; rules stays null, so the loop below is skipped
            // silently.
            try {
                rules = new ModelWeights(assets, null);
            } catch (Exception ignored) {
            }
        }

        if (rules != null) {
            Iterator it = slaves.iterator();

            while(it.hasNext()) {
                ModelTask slave = (ModelTask)it.next();
                // The fetch key is built from the task's name, an underscore, its version and the
                // suffix "_rule".
                String key = BuilderText.appendAndBuild(new StringBuilder().append(slave.name).append('_'), slave.version, "_rule");
                RuleFetcher fetcher = ModelTask.FETCHER;
                // Each task gets its own callback holding that task and the one shared rules
                // object.
                MultiplexedCallback callback = new MultiplexedCallback(10, slave, rules);
                fetcher.getClass();
                RuleFetcher.fetch(slave.ruleSource, key, callback);
            }
        }
    }

    @Override
    public final Object execute() {
        Object result;
        switch (this.kind){
            // Runs the store task of variant 0 inside the store's transaction helper; nothing is
            // returned.
            case 20:
                {
                    UploadCoordinator coordinator = (UploadCoordinator) this.target;
                    SqliteEventStore dbHelper = (SqliteEventStore)coordinator.eventStore;
                    dbHelper.getClass();
                    dbHelper.inTransaction(new StoreTask(dbHelper, 0));
                    result = null;
                    break;
                }
            // Reads the dropped-event rows inside an explicit transaction. The rows are passed
            // through the TripleCallback, which is given the map and the action.
            case 21:
                {
                    MetricsStore dbHelper = (MetricsStore) this.target;
                    SqliteEventStore db = (SqliteEventStore)dbHelper;
                    int defaultValue = ProfileBundle.DEFAULT_VALUE;

                    HashMap hashMap = new HashMap<>();
                    IndexedAction action = new IndexedAction(13);
                    SQLiteDatabase database = db.getDb();
                    database.beginTransaction();

                    try {
                        ProfileBundle tempBundle = (ProfileBundle) SqliteEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new TripleCallback(db, hashMap, action, 7));
                        // Marked successful only after the read returns, so endTransaction commits
                        // then. If the read throws, it is never marked and endTransaction rolls
                        // the transaction back.
                        database.setTransactionSuccessful();
                        result = tempBundle;
                    } finally {
                        database.endTransaction();
                    }
                    break;
                }
            case 22:
                {
                    EventStore dbHelper = (EventStore) this.target;
                    SqliteEventStore db = (SqliteEventStore)dbHelper;
                    // The cutoff is the current clock time minus the cleanup age, in the clock's
                    // units. For example, time 1,000,000 and age 600,000 give 400,000. The delete
                    // task receives the cutoff and returns an Integer, which becomes the result.
                    long cutoff = ((TimeSource) db.clock).getTime() - db.config.eventCleanupAge;
                    int maxRows = ((Integer) db.inTransaction(new BaseDeleteAccountFragment(db, 2, cutoff))).intValue();
                    result = maxRows;
                    break;
                }
            // Loads the persisted events inside a transaction, then schedules each one on the work
            // scheduler with arguments 1 and false. The loop runs after the transaction helper has
            // returned the full collection.
            default: {
                WorkInitializer initializer = (WorkInitializer) this.target;
                SqliteEventStore eventStore = (SqliteEventStore)initializer.store;
                eventStore.getClass();
                for (EventContext persistedEvent : (Iterable<EventContext>) eventStore.inTransaction(new DbCallback(7))) {
                    ((WorkScheduler) initializer.scheduler).schedule(persistedEvent, 1, false);
                }
                result = null;
                break;
            }
        }

        return result;
    }

    @Override
    public final void onStateChanged(StateUpdate update) {
        // Passes the update to the target observer unchanged.
        StateObserver delegate = (StateObserver) this.target;
        StateKey emptyKey = CameraStates.EMPTY;
        delegate.onStateChanged(update);
    }

    @Override
    public final void handle(Provider provider) {
        // Kind 28 hands the provider to the native-component proxy; any other kind hands it to the
        // remote-config proxy.
        switch (this.kind){
            case 28:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                break;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
        }
    }

    @Override
    public final void onCancel() {
        androidx.fragment.app.x1_2 fragmentActivity = (androidx.fragment.app.x1_2) this.target;
        Checks.checkNotNullParam(fragmentActivity, "this$0");
        fragmentActivity.a();
    }

    /**
     * Each branch either completes, links or stores the completer, then returns a string label
     * describing the future being built.
     */
    @Override
    public final Object p(androidx.concurrent.futures.k_2 completer) {
        String label;
        switch (this.kind){
            case 0:
                {
                    // The update runs later on the updater's executor with the completer, so the
                    // label is returned before that work runs.
                    SessionConfigUpdater updater = (SessionConfigUpdater) this.target;
                    updater.getClass();
                    androidx.appcompat.app.p0_2 executeAction = new androidx.appcompat.app.p0_2(2, updater, completer);
                    updater.executor.execute(executeAction);
                    label = "updateSessionConfigAsync";
                    break;
                }
            case 1:
                {
                    AePrecaptureTask runnable = (AePrecaptureTask) this.target;
                    SelfieVerificationRepository repository = runnable.owner.repository;
                    // An inactive camera fails the future at once with a cancellation exception.
                    // Otherwise one capture request is submitted, with the AE precapture trigger
                    // set to 1 on the repeating surface and a callback that completes the
                    // completer. preCaptureTriggered is set in both cases.
                    if (!repository.active) {
                        completer.b(new CameraControl.OperationCanceledException("Camera is not active."));
                    } else {
                        RequestBuilder threeInput = new RequestBuilder();
                        threeInput.templateType = repository.templateType;
                        threeInput.useRepeatingSurface = true;

                        MutableOptions config = MutableOptions.create();
                        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                        Integer trigger = 1;
                        config.insert(RequestOptions.keyFor(key), trigger);
                        threeInput.addOptions(new RequestOptions(FrozenOptions.from(config)));
                        threeInput.addCallback(new CompleterCaptureCallback(completer, 1));

                        repository.cameraControl.submitCaptureRequests(Collections.singletonList(threeInput.build()));
                    }
                    runnable.result.preCaptureTriggered = true;
                    label = "AePreCapture";
                    break;
                }
            case 2:
                // Kinds 2, 5 and 8 and the default only store the completer on the target. The
                // future finishes only when that object completes it later.
                PhotoClickListener autoFocus = (PhotoClickListener) this.target;
                autoFocus.completer = completer;
                label = "waitFor3AResult";
                break;
            case 3:
                TorchTask touchAutoFocus = (TorchTask) this.target;
                // The torch control receives the completer and resolves it when the enable request
                // finishes.
                touchAutoFocus.owner.torchControl.enableTorch(completer, true);
                label = "TorchOn";
                break;
            case 5:
                {
                    ChatManager waitForCaptureResult = (ChatManager) this.target;
                    waitForCaptureResult.startCompleter = completer;
                    label = "WaitForRepeatingRequestStart[" + waitForCaptureResult + ']';
                    break;
                }
            case 7:
                {
                    PendingFuture transformer = (PendingFuture) this.target;
                    // Links the transformer's result to the completer, using the executor from
                    // ViewBinder; the label embeds the transformer's string form.
                    Checks.propagateFuture(false, transformer, completer, ViewBinder.getExecutor());
                    label = "nonCancellationPropagating[" + transformer + ']';
                    break;
                }
            case 8:
                SettableResult settable = (SettableResult) this.target;
                settable.completer = completer;
                label = "SettableFuture hashCode: " + settable.hashCode();
                break;
            default:
                SurfaceOutputEntry surfaceOutput = (SurfaceOutputEntry) this.target;
                surfaceOutput.closeCompleter = completer;
                label = "SurfaceOutputImpl close future complete";
                break;
        }
        return label;
    }

    @Override
    public final Task then(Object appCheckToken) {
        return DefaultFirebaseAppCheck.d((DefaultFirebaseAppCheck) this.target, (AppCheckToken) appCheckToken);
    }

    @Override
    public void a(Object p) {
        // Checks that the target is not null, then passes the result to the target handler.
        ResultHandler tmp0 = (ResultHandler) this.target;
        int f1 = com.facebook.login.k0_2.f;
        Checks.checkNotNullParam(tmp0, "$tmp0");
        tmp0.invoke(p);
    }

    // Layout: little-endian JSON length, JSON of name -> shape, then packed little-endian floats.
    private static HashMap deserialize(File file) {
        // The whole file is read into memory using available() as its length, so the parse works
        // on one byte array.
        ModelWeights.Companion.getClass();
        try {
            InputStream inputStream = new FileInputStream(file);
            int dataLength = inputStream.available();
            DataInputStream dis = new DataInputStream(inputStream);
            byte[] data = new byte[dataLength];
            dis.readFully(data);
            dis.close();
            // A file shorter than 4 bytes cannot hold the length header and gives null.
            if (dataLength < 4) {
                return null;
            }

            ByteBuffer bb = ByteBuffer.wrap(data, 0, 4);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            // The header is the byte length of the JSON, so float data starts at header + 4. For
            // example, header 20 puts JSON at bytes 4 to 23 and floats from 24; a file shorter
            // than 24 bytes gives null.
            int header = bb.getInt();
            int dataCursor = header + 4;
            if (dataLength < dataCursor) {
                return null;
            }
            JSONObject kv = new JSONObject(new String(data, 4, header, Encodings.DEFAULT));
            JSONArray keysNode = kv.names();
            int length = keysNode.length();
            String[] keys = new String[length];
            for (int i = 0; i < length; i++)
                keys[i] = keysNode.getString(i);

            // The names are sorted because tensors are read in that order. Float blocks must be
            // packed in sorted-name order, whatever order the JSON lists them in.
            if (length > 1)
                Arrays.sort(keys);
            HashMap assets = new HashMap<>();
            for (String key : keys) {
                if (key != null)
                {
                    int[] shape;
                    JSONArray sizes = kv.getJSONArray(key);
                    int[] tmpShape = new int[sizes.length()];
                    // The element count is the product of the shape's dimensions, at 4 bytes each.
                    // For example, shape [2,3] gives 6 floats and 24 bytes, so a cursor at 24
                    // moves to 48. Overrunning the file makes the whole result null, not just this
                    // tensor.
                    int elements = 1;
                    for (int i = 0; i < tmpShape.length; i++) {
                        tmpShape[i] = sizes.getInt(i);
                        elements *= tmpShape[i];
                    }
                    shape = tmpShape;
                    int elemByteSize = elements * 4;
                    int nextCursor = dataCursor + elemByteSize;
                    if (nextCursor > dataLength)
                        // failed to deserialize this bin
                        return null;
                    ByteBuffer elemBytes = ByteBuffer.wrap(data, dataCursor, elemByteSize);
                    elemBytes.order(ByteOrder.LITTLE_ENDIAN);
                    Tensor elem = new Tensor(shape);
                    FloatBuffer floatBuffer = elemBytes.asFloatBuffer();
                    // Copies exactly elements floats from this block into the tensor's data array,
                    // in little-endian order.
                    floatBuffer.get(elem.data, 0, elements);
                    dataCursor = nextCursor;
                    assets.put(key, elem);
                }
            }

            return assets;
        } catch (Exception e) {
            return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass
        // unchecked. Declaring a return type lets callers write throw sneakyThrow(x) so the
        // compiler treats the branch as ending.
        throw (T) thrown;
    }
}

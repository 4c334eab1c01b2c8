/*
 * Bundles many unrelated single-method callbacks into one class, and the constructor argument
 * picks the behaviour. Methods that switch on that kind serve the event store (cursor reads, a
 * transport-context query, timeout wrapping), Firebase task chains and library version lookups;
 * the other methods ignore it. The kind-7 branch of apply hands its query cursor to a new kind-11
 * instance, so those two branches must agree on column order. Kinds that a method does not name
 * fall to that method's default branch.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.w_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.sylalor.social.app.valrolix.fragments.FiltersFragment;

import app.chat.messages.ProfileViewHolder;

import app.persistence.StoreEncoding;
import app.persistence.StoreFunction;
import app.persistence.StoreSupplier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.events.EventCallback;
import app.events.LayoutEvent;

import app.eventstore.EventDatabase;
import app.eventstore.FailureListener;

import app.sdk.ResultData;
import app.sdk.SdkSettings;
import app.sdk.SdkState;

import app.tracking.ActivityTracker;
import app.tracking.TrackerScheduler;

import app.render.ConfigBuilder;
import app.transport.ContextRecord;
import app.priority.PriorityCodec;
import app.format.DimensionUtils;
import app.core.LayoutListener;

import app.callbacks.ResultCallback;

public final class DbCallback implements
        ResultCallback,
        androidx.activity.result.a_2,
        StoreFunction,
        FailureListener,
        w_2,
        LibraryVersionComponent.VersionExtractor,
        Continuation,
        StoreSupplier,
        ImmutableSortedMap.Builder.KeyTranslator,
        SuccessContinuation,
        EventCallback,
        com.google.android.material.slider.f_2,
        LayoutListener {
    /**
     * Branch selector read by apply, extract, get and both then methods; it is final, so an
     * instance keeps one behaviour for its whole life.
     */
    public final int kind;

    public DbCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object obj) {
        ResultData result = (ResultData) obj;
        String loginValue = LoginButton.y0;
    }

    /**
     * Kinds 4 and 6 always throw, 5 and 12 read one long, 7 runs a query, 8 to 11 inspect or drain
     * a cursor, 20 delegates, and every other kind treats the argument as a messaging event
     * extension and returns its bytes.
     */
    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        Long missing = null;
        boolean hasRows = true;
        switch (kind) {
            case 4:
                {
                    // Wraps the cause so callers see a SynchronizationException; this branch never
                    // returns.
                    Throwable cause = (Throwable) obj;
                    StoreEncoding encoding = EventDatabase.ENCODING;
                    throw new SynchronizationException("Timed out while trying to open db.", cause);
                }
            case 5:
                {
                    Cursor cursor = (Cursor) obj;
                    StoreEncoding encoding = EventDatabase.ENCODING;
                    // Reads column 0 of the first row and gives 0 when the cursor is empty, unlike
                    // kind 12, which gives null.
                    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
                }
            case 6:
                {
                    Throwable cause = (Throwable) obj;
                    StoreEncoding encoding = EventDatabase.ENCODING;
                    throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
                }
            case 7:
                {
                    SQLiteDatabase database = (SQLiteDatabase) obj;
                    StoreEncoding encoding = EventDatabase.ENCODING;
                    // The distinct join lists each transport context that has at least one event
                    // once, however many events it has; kind 11 reads only columns 1 to 3, so _id
                    // is selected but not read.
                    return (List) EventDatabase.useCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), new DbCallback(11));
                }
            case 8:
                {
                    Cursor cursor = (Cursor) obj;
                    StoreEncoding encoding = EventDatabase.ENCODING;
                    // hasRows is always true here, so this gives true for one or more rows and
                    // false for an empty result.
                    return cursor.getCount() <= 0 ? false : hasRows;
                }
            case 9:
                return ((Cursor) obj).moveToNext();
            case 10:
                {
                    // Concatenates the blobs of all rows into one array.
                    Cursor cursor = (Cursor) obj;
                    StoreEncoding encoding = EventDatabase.ENCODING;
                    ArrayList arrayList = new ArrayList();
                    int totalLength = 0;
                    // The first pass collects the blobs and sums their lengths so the result is
                    // allocated once, e.g. blobs of 3 and 5 bytes give totalLength 8.
                    while (cursor.moveToNext()) {
                        byte[] blob = cursor.getBlob(0);
                        arrayList.add(blob);
                        totalLength += blob.length;
                    }
                    byte[] bytes = new byte[totalLength];
                    int position = 0;
                    // The 3-byte chunk fills indexes 0 to 2, position becomes 3, and the 5-byte
                    // chunk fills 3 to 7; an empty cursor gives a zero-length array.
                    for (int i = 0; i < arrayList.size(); i++) {
                        byte[] chunk = (byte[]) arrayList.get(i);
                        System.arraycopy(chunk, 0, bytes, position, chunk.length);
                        position += chunk.length;
                    }
                    return bytes;
                }
            case 11:
                {
                    Cursor cursor = (Cursor) obj;
                    StoreEncoding encoding = EventDatabase.ENCODING;
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        ConfigBuilder builder = ContextRecord.builder();
                        builder.setBackendName(cursor.getString(1));
                        // Backend name comes from column 1, and the int in column 2 is decoded
                        // into a priority.
                        builder.setPriority(PriorityCodec.fromValue(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        // Extras are stored as Base64 text and decoded with default flags; a null
                        // column leaves extras null, not empty.
                        builder.extras = extras == null ? null : Base64.decode(extras, 0);
                        arrayList.add(builder.buildContext());
                    }
                    return arrayList;
                }
            case 12:
                {
                    Cursor cursor = (Cursor) obj;
                    StoreEncoding encoding = EventDatabase.ENCODING;
                    // missing is null, so an empty cursor yields null here.
                    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : missing;
                }
            case 20:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            default:
                return ((MessagingClientEventExtension) obj).toByteArray();
        }
    }

    @Override
    public void onCompleted(boolean enabled) {
        // The start-up runs once, on the first call with true: getAndSet inside the class lock
        // lets exactly one caller through, and later calls do nothing.
        if (enabled) {
            AtomicBoolean started = ActivityTracker.started;
            synchronized (ActivityTracker.class) {
                if (!ActivityTracker.started.getAndSet(true)) {
                    HashSet enabledItems = SdkSettings.enabledItems;
                    // The tracker starts only if the SDK reports ready, but the polling below is
                    // scheduled either way.
                    if (SdkState.isReady()) {
                        ActivityTracker.start();
                    }
                    // No initial delay, then 500 ms between the end of one run and the start of
                    // the next.
                    TrackerScheduler.executor.scheduleWithFixedDelay(TrackerScheduler.pollTask, 0L, 500, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    /**
     * Only the exact value 65 gets a trailing plus: 65.0 gives the integer form followed by "+",
     * while 40.0 gives the integer form alone.
     */
    @Override
    public String c(float value) {
        int sliderState = FiltersFragment.sliderState;
        return value == 65.0F ? DimensionUtils.toInt(value) + "+" : String.valueOf(DimensionUtils.toInt(value));
    }

    @Override
    public void onLayout(LayoutEvent event) {
        int firstIndex = ProfileViewHolder.FIRST_INDEX;
    }

    @Override
    public void onFailure(Exception exception) {
    }

    /**
     * Kinds 14, 15 and 16 each pick their own registrar lookup on the given Context; any other
     * kind takes the default lookup.
     */
    @Override
    public String extract(Object obj) {
        switch (kind) {
            case 14:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 15:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 16:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    /**
     * Returns a boxed Integer: 2 for kind 0, 3 for every other kind.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Kind 25 expects a ConfigContainer, while 26 and the default expect a fetch response; a
     * different argument type throws ClassCastException.
     */
    @Override
    public Task then(Object obj) {
        switch (kind) {
            case 25:
                return FirebaseRemoteConfig.e((ConfigContainer) obj);
            case 26:
                return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) obj);
            default:
                return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) obj);
        }
    }

    /**
     * Ignores kind and always delegates the key to the builder's static helper.
     */
    @Override
    public Object translate(Object obj) {
        return ImmutableSortedMap.Builder.a(obj);
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 18:
                return DefaultFirebaseAppCheck.e(task);
            case 19:
                return DefaultFirebaseAppCheck.c(task);
            case 22:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }
}

/*
 * One class that fills many unrelated interface roles, chosen by the type number and the target
 * object passed to its constructors. Protobuf field writes forward to a v_2 output, converting
 * doubles, floats and signed values first. Other roles build loaders, fetchers and pooled objects,
 * read font entries, expose camera options, finish closing a capture session or store a future's
 * completer. Many methods cast target to the class their role expects, so a mismatched target
 * makes that cast throw ClassCastException.
 */
package app.mlkit;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.widget.a1_2;
import androidx.appcompat.widget.d4_2;
import androidx.appcompat.widget.x3_2;
import androidx.datastore.preferences.protobuf.e1_2;
import androidx.datastore.preferences.protobuf.l0_2;
import androidx.datastore.preferences.protobuf.o_2;
import androidx.datastore.preferences.protobuf.p1_2;
import androidx.datastore.preferences.protobuf.v_2;

import app.callbacks2.CaptureSession;
import app.callbacks2.SessionRepository;

import cache.DigestHolder;

import camera.CameraConfig;
import camera.CameraConfigProvider;
import camera.ConfigBuilder;
import camera.MutableOptions;
import camera.Option;
import camera.Options;
import camera.QuirkSet;
import camera.UseConfig;

import content.CompatContentBuilder;
import content.PlatformContentBuilder;

import emoji.SignatureReader;

import engine.LoadJob;
import engine.LoadJobListener;
import engine.ReleaseListener;

import executor.TaskExecutor;

import fontprovider.FontEntry;

import fonts.StyleReader;

import futures.ListFuture;
import futures.ResultCallback;

import loaders.BytesLoader;
import loaders.ContentUriLoader;
import loaders.ContextLoader;
import loaders.DataConverter;
import loaders.DataLoader;
import loaders.FetcherFactory;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.ResourceLoader;
import loaders.ResourceOpeners;
import loaders.StreamOpener;

import pooling.PoolItemFactory;

import pools.ByteBufferPool;

import quirks.DeviceQuirk;
import quirks.OptionQuirk;
import quirks.QuirkRegistry;

import streams.StreamLoader;

import target.TargetOptions;

import usecase.TargetUseCase;
import usecase.TargetUseCaseConfig;

import util.ViewBinder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

public class ProtoWriterAdapter implements x3_2, a1_2, ResultCallback, ConfigBuilder, androidx.concurrent.futures.l_2, CameraConfigProvider, StyleReader, PoolItemFactory, LoaderFactory, FetcherFactory, DataConverter, StreamOpener {
    // picks which of the implemented roles this instance serves
    public int type;
    /**
     * Holds the object each role works on; its required class depends on type and constructor,
     * e.g. a v_2 for the write methods or a MutableOptions for the option roles.
     */
    public Object target;

    /**
     * Wraps the array without copying, so later changes to bytes show through the returned
     * ByteBuffer.
     */
    @Override
    public final Object convert(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    /**
     * Nothing is released here; teardown and dispose are both no-ops.
     */
    @Override
    public void teardown(int i) {
    }

    @Override
    public void dispose(int i) {
    }

    /**
     * Collects each signature SignatureReader returns for the provider's package as a byte array
     * and passes the whole list as one singleton entry, together with the authority, the package
     * and the query emojicompat-emoji-font; the declared NameNotFoundException passes to the
     * caller.
     */
    public final androidx.appcompat.widget.s_2 createEmojiFontInfo(ProviderInfo providerInfo, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        String authority = providerInfo.authority;
        String packageName = providerInfo.packageName;
        Signature[] signatures = ((SignatureReader) this.target).getSignatures(packageManager, packageName);
        ArrayList arrayList = new ArrayList();
        for (Signature signature : signatures) {
            arrayList.add(signature.toByteArray());
        }
        return new androidx.appcompat.widget.s_2(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(arrayList));
    }

    public final void writeBool(int i, boolean z) throws IOException {
        ((v_2) this.target).g1(i, z);
    }

    public final void writeBytes(int i, o_2 bytes) throws IOException {
        ((v_2) this.target).i1(i, bytes);
    }

    /**
     * Sends the raw IEEE 754 bits to m1, the same call writeFixed64 uses, so NaN payloads are
     * kept; e.g. 1.0 becomes 0x3FF0000000000000.
     */
    public final void writeDouble(int i, double d) throws IOException {
        ((v_2) this.target).m1(i, Double.doubleToRawLongBits(d));
    }

    /**
     * writeInt32 and writeUInt32 both hand the value unchanged to o1.
     */
    public final void writeInt32(int i, int i2) throws IOException {
        ((v_2) this.target).o1(i, i2);
    }

    public final void writeFixed32(int i, int i2) throws IOException {
        ((v_2) this.target).k1(i, i2);
    }

    public final void writeFixed64(int i, long j) throws IOException {
        ((v_2) this.target).m1(i, j);
    }

    /**
     * Float bits go through k1 like writeFixed32; e.g. 1.0f becomes 0x3F800000.
     */
    public final void writeFloat(int i, float f) throws IOException {
        ((v_2) this.target).k1(i, Float.floatToRawIntBits(f));
    }

    /**
     * The message body is written between two u1 calls on the same field number, with 3 before and
     * 4 after. schema.e writes into output.c, which the v_2 constructor below sets to this
     * adapter, so nested fields come back through these methods.
     */
    public final void writeGroup(int i, p1_2 schema, Object obj) throws IOException {
        v_2 output = (v_2) this.target;
        e1_2 message = (e1_2) obj;
        output.u1(i, 3);
        schema.e(message, output.c);
        output.u1(i, 4);
    }

    public final void writeUInt32(int i, int i2) throws IOException {
        ((v_2) this.target).o1(i, i2);
    }

    /**
     * writeInt64 and writeUInt64 both hand the value unchanged to x1.
     */
    public final void writeInt64(int i, long j) throws IOException {
        ((v_2) this.target).x1(i, j);
    }

    public final void writeMessage(int i, p1_2 schema, Object obj) throws IOException {
        ((v_2) this.target).q1(i, (e1_2) obj, schema);
    }

    /**
     * Signed fixed values use the same calls as the unsigned ones, k1 and m1, with no conversion.
     */
    public final void writeSFixed32(int i, int i2) throws IOException {
        ((v_2) this.target).k1(i, i2);
    }

    public final void writeSFixed64(int i, long j) throws IOException {
        ((v_2) this.target).m1(i, j);
    }

    /**
     * Zigzag maps signed to unsigned so small magnitudes stay small: 0 gives 0, -1 gives 1, 1
     * gives 2, -2 gives 3; the arithmetic shift by 31 spreads the sign bit across the word.
     */
    public final void writeSInt32(int i, int i2) throws IOException {
        ((v_2) this.target).v1(i, (i2 >> 31) ^ (i2 << 1));
    }

    /**
     * Same zigzag over 64 bits with a shift by 63, then x1 as in writeInt64; e.g. -3 gives (-1) ^
     * (-6) = 5.
     */
    public final void writeSInt64(int i, long j) throws IOException {
        ((v_2) this.target).x1(i, (j >> 63) ^ (j << 1));
    }

    /**
     * Enum values go straight to v1 without zigzag, unlike writeSInt32.
     */
    public final void writeEnum(int i, int i2) throws IOException {
        ((v_2) this.target).v1(i, i2);
    }

    public final void writeUInt64(int i, long j) throws IOException {
        ((v_2) this.target).x1(i, j);
    }

    /**
     * Only type 24 reports ByteBuffer data; every other type, including ones built for other
     * roles, reports InputStream.
     */
    @Override
    public final Class getDataClass() {
        switch (type) {
            case 24:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    /**
     * Wraps Options.from of the MutableOptions target in a TargetUseCaseConfig.
     */
    @Override
    public final UseConfig getUseCaseConfig() {
        return new TargetUseCaseConfig(Options.from((MutableOptions) this.target));
    }

    /**
     * obj must be an InputStream; an IOException from close passes to the caller.
     */
    @Override
    public final void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public final CameraConfig getCameraConfig() {
        return (CameraConfig) this.target;
    }

    /**
     * Type 22 unpacks the d4_2 slots into a LoadJob in fixed order: four TaskExecutors, the job
     * and release listeners, then the ByteBufferPool. Every other type yields a new DigestHolder
     * over a SHA-256 MessageDigest, and a missing algorithm is rethrown unchecked.
     */
    @Override
    public final Object create() {
        switch (type) {
            case 22:
                d4_2 jobParts = (d4_2) this.target;
                return new LoadJob((TaskExecutor) jobParts.a, (TaskExecutor) jobParts.b, (TaskExecutor) jobParts.c, (TaskExecutor) jobParts.d, (LoadJobListener) jobParts.e, (ReleaseListener) jobParts.f, (ByteBufferPool) jobParts.g_3);
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * The session is finished first, then reported closed to its repository, and only then dropped
     * from closingSessions while holding the repository's lock.
     */
    @Override
    public final void onFailure(Throwable e) {
        ((CaptureSession) this.target).finishClose();
        CaptureSession session = (CaptureSession) this.target;
        SessionRepository repository = session.repository;
        repository.onSessionClosed(session);
        synchronized (repository.lock) {
            ((Set) repository.closingSessions).remove(session);
        }
    }

    /**
     * The result carries no value and needs no action.
     */
    @Override
    public final void onSuccess(Object result) {
        Void unused = (Void) result;
    }

    @Override // androidx.concurrent.futures.l_2
    public final Object p(androidx.concurrent.futures.k_2 completer) {
        // The state check that no completer is stored yet runs before the assignment; the returned
        // string is only a label built from this adapter.
        ViewBinder.checkState(((ListFuture) this.target).completer == null, "The result can only set once!");
        ((ListFuture) this.target).completer = completer;
        return "ListFuture[" + this + "]";
    }

    @Override
    public final MutableOptions getMutableConfig() {
        return (MutableOptions) this.target;
    }

    /**
     * Type 25 and the default both wrap the k_2 target, as BytesLoader and StreamLoader. Types 26
     * and 28 pass this adapter along to their loaders. Type 27 uses the Resources target with
     * ResourceOpeners.DEFAULT.
     */
    @Override
    public final DataLoader build(LoaderRegistry registry) {
        switch (type) {
            case 25:
                return new BytesLoader((androidx.activity.result.k_2) this.target);
            case 26:
                return new ContextLoader((Context) this.target, this);
            case 27:
                return new ResourceLoader((Resources) this.target, ResourceOpeners.DEFAULT);
            case 28:
                return new ContentUriLoader(this);
            default:
                return new StreamLoader((androidx.activity.result.k_2) this.target);
        }
    }

    /**
     * Opens the raw resource by id; theme is ignored.
     */
    @Override
    public final Object open(Resources resources, int i, Resources.Theme theme) {
        return resources.openRawResource(i);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 buildFetcher(Uri uri) {
        // Passes 0, the ContentResolver target and the uri to a_2.
        return new com.bumptech.glide.load.data.a_2(0, (ContentResolver) this.target, uri);
    }

    @Override
    public final int getWeight(Object obj) {
        // getWeight and isItalic read the matching FontEntry fields directly.
        return ((FontEntry) obj).weight;
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontEntry) obj).italic;
    }

    /**
     * Stores the role number and target exactly as given, with no checks.
     */
    public ProtoWriterAdapter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Type 13 fills a new MutableOptions with target defaults. Type 25 gets a k_2 built with this
     * adapter and 28. Type 29 gets a plain k_2. Any other type takes the DeviceQuirk from
     * QuirkRegistry.
     */
    public ProtoWriterAdapter(int type) {
        this.type = type;
        if (type != 13) {
            if (type != 25) {
                if (type != 29) {
                    this.target = (DeviceQuirk) QuirkRegistry.get(DeviceQuirk.class);
                    return;
                } else {
                    this.target = new androidx.activity.result.k_2();
                    return;
                }
            }
            this.target = new androidx.activity.result.k_2(this, 28);
            return;
        }
        applyTargetDefaults(MutableOptions.create());
    }

    /**
     * Type 7; target is the OptionQuirk's value, or null when get returns none.
     */
    public ProtoWriterAdapter(QuirkSet quirkSet) {
        this.type = 7;
        OptionQuirk quirk = (OptionQuirk) quirkSet.get(OptionQuirk.class);
        this.target = quirk == null ? null : quirk.value;
    }

    /**
     * Type 18; a null output throws at once, and output.c is pointed back at this adapter, so the
     * v_2 and the adapter refer to each other.
     */
    public ProtoWriterAdapter(v_2 output) {
        this.type = 18;
        Charset charset = l0_2.a;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.c = this;
    }

    /**
     * Type 13 over caller-supplied options; throws IllegalArgumentException if they already name a
     * target class other than TargetUseCase.
     */
    public ProtoWriterAdapter(MutableOptions options) {
        this.type = 13;
        applyTargetDefaults(options);
    }

    // Keeps the options, rejects a foreign target class and fills in the target class and a unique target name.
    private void applyTargetDefaults(MutableOptions options) {
        this.target = options;
        Option classOption = TargetOptions.TARGET_CLASS;
        Object presetClass = null;
        try {
            // A retrieve that throws IllegalArgumentException counts as no preset value.
            presetClass = options.retrieve(classOption);
        } catch (IllegalArgumentException unused) {
        }
        Class<TargetUseCase> cls = (Class) presetClass;
        // A missing class or TargetUseCase itself is accepted and written; any other preset class
        // falls through to the throw at the end.
        if (cls == null || cls.equals(TargetUseCase.class)) {
            MutableOptions classTarget = (MutableOptions) this.target;
            Class<TargetUseCase> cls2 = TargetUseCase.class;
            classTarget.insert(TargetOptions.TARGET_CLASS, TargetUseCase.class);
            Options nameSource = (MutableOptions) this.target;
            Option nameOption = TargetOptions.TARGET_NAME;
            Object presetName = null;
            try {
                presetName = nameSource.retrieve(nameOption);
            } catch (IllegalArgumentException unused2) {
            }
            // A preset name is kept; otherwise one is built from the canonical class name and a
            // random UUID, e.g. usecase.TargetUseCase- followed by the UUID text.
            if (presetName == null) {
                String str = cls2.getCanonicalName() + "-" + UUID.randomUUID();
                MutableOptions nameTarget = (MutableOptions) this.target;
                nameTarget.insert(TargetOptions.TARGET_NAME, str);
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + ((Object) cls));
    }

    /**
     * Type 19; target is e_2 on API 28 and above, d_2 below.
     */
    public ProtoWriterAdapter() {
        this.type = 19;
        this.target = Build.VERSION.SDK_INT >= 28 ? new androidx.emoji2.text.e_2() : new androidx.emoji2.text.d_2();
    }

    /**
     * Type 15; API 31 and above use the platform builder and older versions the compat one, both
     * given the same clip and int.
     */
    public ProtoWriterAdapter(ClipData clipData, int i) {
        this.type = 15;
        if (Build.VERSION.SDK_INT >= 31) {
            this.target = new PlatformContentBuilder(clipData, i);
        } else {
            this.target = new CompatContentBuilder(clipData, i);
        }
    }
}

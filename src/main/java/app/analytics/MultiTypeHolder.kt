/*
 * One holder class whose meaning depends on an integer kind and on two untyped slots, value and
 * extra, which are filled by whichever constructor is used. It implements many callback
 * interfaces, and each override casts value and extra to the types its own constructor stored, so
 * a method works only on an instance built for it and otherwise fails on a cast. initLifecycle,
 * run on the shared primary instance, creates the LikesFragment and ForegroundTracker singletons,
 * appends their SessionInfo objects to primary's list and registers an activity lifecycle
 * callback. The companion adds static helpers for camera session setup, animated image decoding
 * and quoting JSON names.
 */
package app.analytics

import android.app.Application
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.ImageDecoder
import android.graphics.SurfaceTexture
import android.graphics.drawable.AnimatedImageDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.WindowInsetsAnimation
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import app.barcode.OneDimensionalWriter
import bytes.ByteSequence
import bytes.DataBuffer
import bytes.SelectOptionsFactory
import callbacks.TaskCallback
import camera.CameraStateSource
import capture.CameraHandlerHolder
import capture.SessionStateCallback
import com.google.gson.JsonIOException
import common.StateValue
import config.LeakConfig
import construction.InstanceFactory
import content.ContextHelper
import decode.HeaderDecodedListener
import descriptors.TypeDescriptorMapper
import drawable.DrawableResource
import engine.TypedKey
import files.FileVisitor
import functions.Action
import futures.ResultCallback
import graphics.InsetValues
import iterables.CollectionJoins
import iterables.CollectionSizes
import java.io.File
import java.io.IOException
import java.io.InputStream
import json.JsonEscaping
import leaks.LeakReporter
import load.DecodeOptions
import load.ImageHeaderReader
import load.ParserReader
import loader.LoadRequest
import models.ModelData
import pool.BytePool
import preview.TextureViewHolder
import references.LeakListener
import references.ReferenceOwner
import references.SharedRef
import session.OutputConfigHolder
import session.SessionConfigWrapper
import signatures.MethodSignature
import signatures.MethodSpecBuilder
import signatures.TypeQualifiers
import storage.CacheEntry
import storage.DiskStorage
import strings.StringHelper
import surface.StateEvent
import surface.SurfaceResult
import system.MemoryInfoHelper
import tuples.Pair2
import util.ResultFuture
import view.ViewBinder
import app.vision.ModelRegistry
import work.FailureState
import work.SuccessState
import work.WorkOperation

open class MultiTypeHolder : ResultCallback, WorkOperation, ParserReader, TaskCallback, FileVisitor, LeakListener, InstanceFactory, com.bumptech.glide.load.data.d_2 {
    /**
     * Picks the behaviour of toString, onFailure, onSuccess and the Int constructor. For example,
     * 7 formats bounds, and 4 runs a Runnable on success and ignores failure.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Only kind is stored here, so value and extra stay null. getSecondary builds its kind 19
     * instance this way.
     */
    constructor(kind: Int, second: Int) {
        this.kind = kind
    }

    /**
     * General class for holding all types

     * @param kind    type
     * @param value   first elem
     * @param extra   second elem
     */
    constructor(kind: Int, value: Any?, extra: Any?) {
        // quoteJsonStrings uses this form with kind 9, storing a copy of the input names as value
        // and the built options as extra.
        this.kind = kind
        this.value = value
        this.extra = extra
    }

    /**
     * Both fragment constructors use kind 18, but this one puts the platform Fragment in extra and
     * the next puts the androidx Fragment in value, so the filled slot shows which type was
     * passed.
     */
    constructor(fragment: Fragment) {
        this.kind = 18
        this.extra = fragment
    }

    constructor(fragment: androidx.fragment.app.Fragment) {
        this.kind = 18
        this.value = fragment
    }

    /**
     * Delegates to the ModelData constructor, so the result is kind 24 whatever marker is.
     */
    constructor(data: ModelData?, marker: Int) : this(data)

    /**
     * The argument order differs from the (kind, value, extra) form: extra comes first, then
     * value, with kind last.
     */
    constructor(extra: Any?, value: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.value = value
    }

    /**
     * addMethodDescriptor reads extra as the ModelRegistry whose models map receives entries, and
     * uses value as the prefix of every key.
     */
    constructor(registry: ModelRegistry?, className: String) {
        this.kind = 25
        this.extra = registry
        this.value = className
    }

    /**
     * Kind 26 also records in extra the thread that built the holder.
     */
    constructor(value: Any?) {
        this.kind = 26
        this.value = value
        this.extra = Thread.currentThread()
    }

    /**
     * Kind 8 must fill both slots before addListener, which casts each of them. Kind 21 starts
     * with an empty string and a list, and kind 20 leaves extra null. Every other kind, including
     * 0 from getPrimary, gets an empty list, which initLifecycle appends SessionInfo objects to.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind == 8) {
            this.value = androidx.lifecycle.g0_2()
            this.extra = ResultFuture()
            addListener(WorkOperation.INITIAL_STATE)
        } else if (kind == 21) {
            this.value = ""
            this.extra = ArrayList<Any?>()
        } else if (kind != 20) {
            this.extra = ArrayList<Any?>()
        }
    }

    /**
     * Kind 3: createSession opens the capture session on this device and passes the holder's
     * handler for its callbacks.
     */
    constructor(cameraDevice: CameraDevice, handlerHolder: CameraHandlerHolder?) {
        this.kind = 3
        this.value = cameraDevice
        this.extra = handlerHolder
    }

    /**
     * Kind 2: the new object in extra receives StateEvent(5, null) through k before the
     * constructor returns.
     */
    constructor(source: CameraStateSource?) {
        this.kind = 2
        this.value = source
        val liveData = androidx.lifecycle.g0_2()
        this.extra = liveData
        liveData.k(StateEvent(5, null))
    }

    /**
     * Kind 16: reportLeak and onReleased cast value to LeakReporter.
     */
    constructor(owner: ReferenceOwner?, leakConfig: LeakConfig?) {
        this.kind = 16
        this.value = owner
        this.extra = leakConfig
    }

    /**
     * Kind 7: the lower and upper inset bounds are converted up front, and toString prints them.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        this.kind = 7
        this.value = InsetValues.of(bounds.lowerBound)
        this.extra = InsetValues.of(bounds.upperBound)
    }

    /**
     * Kind 15: collectCacheEntry reads the storage from value and adds matching files to the list
     * in extra.
     */
    constructor(storage: DiskStorage?) {
        this.kind = 15
        this.value = storage
        this.extra = ArrayList<Any?>()
    }

    constructor(storage: DiskStorage?, marker: Int) : this(storage)

    constructor(data: ModelData?) {
        this.kind = 24
        this.value = data
    }

    /**
     * Its type depends on kind, so writing a different type here breaks every method that casts it
     * for that kind.
     */
    @JvmField
    var value: Any? = null
    @JvmField
    var extra: Any? = null
    fun initLifecycle(context: Context?, cursor: MatrixCursor?) {
        // The end of this method stores the registered OptionsComponent in value, so a repeated
        // call on the same holder returns here instead of registering a second time.
        if (this.value as Application.ActivityLifecycleCallbacks? != null) {
            return
        }
        if (context == null) {
            return
        }
        val applicationContext = context.applicationContext
        // Tracking needs an Application to register callbacks on; any other application context
        // ends the call with nothing changed.
        if (applicationContext !is Application) {
            return
        }
        // The memory snapshot is taken only when the caller passes the Application itself. An
        // Activity context skips straight to the foreground tracker step.
        if (context is Application) {
            val instance = synchronized(LikesFragment::class.java) {
                if (LikesFragment.instance == null) {
                    LikesFragment.instance = LikesFragment()
                }
                LikesFragment.instance
            }
            // Because of this null check, the snapshot and its SessionInfo are created once per
            // LikesFragment singleton.
            if (instance.sessionInfo == null) {
                // The cursor must have at least one row holding the start time, the app memory and
                // the system memory in columns 0, 1 and 2. It is closed after reading.
                if (cursor != null) {
                    cursor.moveToFirst()
                    instance.startTime = cursor.getLong(0)
                    instance.appMemoryUsed = cursor.getLong(1)
                    instance.systemMemoryUsed = cursor.getLong(2)
                    cursor.close()
                } else {
                    val runtime = Runtime.getRuntime()
                    val memoryInfo = MemoryInfoHelper.getMemoryInfo(applicationContext)
                    instance.startTime = LikesFragment.processStartTime
                    // Used heap is total minus free. For example, 64 MB total with 16 MB free
                    // records 48 MB, and system memory is likewise totalMem minus availMem.
                    instance.appMemoryUsed = runtime.totalMemory() - runtime.freeMemory()
                    instance.systemMemoryUsed = memoryInfo.totalMem - memoryInfo.availMem
                }
                instance.sessionInfo = SessionInfo(instance, 0)
                val holder = getPrimary()
                val sessionInfo = instance.sessionInfo
                // The primary list is shared across callers, so each append holds its lock.
                synchronized(holder.extra as MutableList<Any?>) {
                    (holder.extra as MutableList<Any?>).add(sessionInfo)
                }
            }
        }
        val instance2 = synchronized(ForegroundTracker::class.java) {
            if (ForegroundTracker.instance == null) {
                ForegroundTracker.instance = ForegroundTracker()
            }
            ForegroundTracker.instance
        }
        // Both foreground timers start from the same nanoTime reading, and the check makes this
        // happen once per tracker.
        if (instance2.sessionInfo == null) {
            val nanoTime = System.nanoTime()
            instance2.foregroundTotal = nanoTime
            instance2.foregroundStart = nanoTime
            instance2.sessionInfo = SessionInfo(instance2, 1)
            val holder = getPrimary()
            val sessionInfo = instance2.sessionInfo
            synchronized(holder.extra as MutableList<Any?>) {
                (holder.extra as MutableList<Any?>).add(sessionInfo)
            }
        }
        // The callback is stored before it is registered, because that stored value is what the
        // guard at the top checks.
        this.value = OptionsComponent(this, 0)
        (applicationContext as Application).registerActivityLifecycleCallbacks(this.value as OptionsComponent)
    }

    /**
     * TextUtils.isEmpty is true for null or an empty string, so an empty value falls back to extra
     * and the fallback is kept. For example, value "" and extra "a" returns "a" and leaves value
     * as "a".
     */
    fun resolveName(): String? {
        if (TextUtils.isEmpty(this.value as String?) && TextUtils.isEmpty(this.value as String?)) {
            this.value = this.extra as String?
        }
        return this.value as String?
    }

    override fun onReleased() {
        (this.value as LeakReporter?)!!
    }

    /**
     * Never returns normally; the stored value becomes the exception message.
     */
    override fun throwJsonError(): Any? {
        throw JsonIOException(this.value as String?)
    }

    /**
     * The Intent stored in value is modified in place, so each call overwrites the data set by the
     * previous call. extra supplies the start options Bundle.
     */
    fun startIntentWithData(context: Context?, uri: Uri?) {
        (this.value as Intent?)!!.data = uri
        ContextHelper.startActivity(context, this.value as Intent?, this.extra as Bundle?)
    }

    /**
     * Results are acted on only when this holder's request is the one typedKey is currently
     * loading, compared by identity. Non-null data whose data source the cache strategy accepts is
     * kept as dataToCache, and the job is rescheduled to write it. Null data, or a source that is
     * not cacheable, goes straight to onFetcherReady under the original key.
     */
    override fun f(data: Any?) {
        val typedKey = extra as TypedKey
        val bCallback = value as LoadRequest
        if (typedKey.loadingRequest != null && typedKey.loadingRequest === bCallback) {
            if (data != null && typedKey.helper.cacheStrategy.isDataCacheable(bCallback.fetcher.d())) {
                typedKey.dataToCache = data
                typedKey.callback.reschedule()
            } else {
                typedKey.callback.onFetcherReady(
                    bCallback.sourceKey,
                    data,
                    bCallback.fetcher,
                    bCallback.fetcher.d(),
                    typedKey.originalKey
                )
            }
        }
    }

    /**
     * Failures pass the same current-request check, so a failure from a replaced request is
     * dropped.
     */
    override fun c(exception: Exception?) {
        val typedKey = (extra as TypedKey)
        val bCallback = (this.value as LoadRequest)
        if (typedKey.loadingRequest != null && typedKey.loadingRequest === bCallback) {
            typedKey.callback.onFetcherFailed(typedKey.originalKey, exception, bCallback.fetcher, bCallback.fetcher.d())
        }
    }

    /**
     * Every state is passed to value's k. Only SuccessState and FailureState also complete or fail
     * the future in extra; other states leave it pending.
     */
    fun addListener(listener: StateValue?) {
        (value as androidx.lifecycle.g0_2).k(listener)
        if (listener is SuccessState) {
            (extra as ResultFuture).complete(listener as SuccessState)
        } else if (listener is FailureState) {
            (extra as ResultFuture).fail(listener.error)
        }
    }

    /**
     * Builds a key of the form class.name(params)return. Each parameter's first element is mapped
     * by TypeDescriptorMapper and joined with no separator. A return descriptor longer than one
     * character is wrapped, so "java/lang/String" becomes "Ljava/lang/String;" while "V" stays as
     * it is. The signature stores the return qualifiers and one parameter qualifier per entry, in
     * the same order as the parameters.
     */
    fun addMethodDescriptor(writer: String?, method: Action) {
        val methodNamePair =
            (this.extra as ModelRegistry).models
        val methodSpecBuilder = MethodSpecBuilder(this, writer)
        method.invoke(methodSpecBuilder)
        val interName = this.value as String
        val parameters = methodSpecBuilder.parameters
        val attrList = ArrayList<String>(CollectionSizes.sizeOrDefault(parameters))
        for (pair in parameters as ArrayList<Pair2>) {
            attrList.add(pair.first as String)
        }
        val returnDescriptor = methodSpecBuilder.returnType.first as String
        val s: String = StringBuilder().append(methodSpecBuilder.name).append('(').append(
            CollectionJoins.joinToString(
                attrList,
                "",
                null,
                null,
                0,
                null,
                TypeDescriptorMapper.INSTANCE,
                30,
                null
            )
        ).append(')').append(if (returnDescriptor.length > 1) "L$returnDescriptor;" else returnDescriptor).toString()
        val returnQualifiers = methodSpecBuilder.returnType.second as TypeQualifiers
        val qualifierList = ArrayList<TypeQualifiers>(CollectionSizes.sizeOrDefault(parameters))
        for (pair in parameters) {
            qualifierList.add(pair.second as TypeQualifiers)
        }
        methodNamePair.put(
            interName + "." + s,
            MethodSignature(
                returnQualifiers,
                qualifierList
            )
        )
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun createSession(sessionConfig: SessionConfigWrapper) {
        validateSessionConfig(this.value as CameraDevice, sessionConfig)
        val sessionConfigCompat = sessionConfig.settings
        // Input configurations and session type 1 are rejected before any surface is gathered, so
        // the device is not touched for these configs.
        if (sessionConfigCompat.getInputConfiguration() != null) {
            throw IllegalArgumentException("Reprocessing sessions not supported until API 23")
        }
        if (sessionConfigCompat.getSessionType() == 1) {
            throw IllegalArgumentException("High speed capture sessions not supported until API 23")
        }
        val stateCallback =
            SessionStateCallback(sessionConfigCompat.getExecutor(), sessionConfigCompat.getStateCallback())
        // Surfaces keep the order of the output configurations.
        val surfaces = extractSurfaces(sessionConfigCompat.getOutputConfigurations())
        val handlerHolder = this.extra as CameraHandlerHolder
        val cameraDevice = this.value as CameraDevice
        val handler = handlerHolder.handler
        try {
            cameraDevice.createCaptureSession(surfaces, stateCallback, handler)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat(e)
        }
    }

    /**
     * The log shows the identity hashes of this holder and of the reference in hex, the referent's
     * class name or "<value is null>", and the stack trace if there is one, else an empty string.
     */
    override fun reportLeak(reference: SharedRef, stacktrace: Throwable?) {
        (this.value as LeakReporter?)!!
        val value = reference.get()
        var valueClazz = "<value is null>"
        if (value != null) {
            valueClazz = value.javaClass.name
        }
        OneDimensionalWriter.log(
            "Fresco",
            "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
            System.identityHashCode(this),
            System.identityHashCode(reference),
            valueClazz,
            if (stacktrace == null) "" else Log.getStackTraceString(stacktrace)
        )
    }

    /**
     * Skipped files and visited directories need no action, because only collectCacheEntry gathers
     * results.
     */
    override fun onFileSkipped(file: File?) {}
    override fun onDirectoryVisited(directory: File?) {}
    /**
     * A file is kept only when getFileInfo returns a parse whose type is ".cnt". The third element
     * of the parse becomes the entry's first argument.
     */
    override fun collectCacheEntry(file: File?) {
        val parse = DiskStorage.getFileInfo(this.value as DiskStorage?, file)
        // the type strings are shared constants, so they are compared by identity
        if (parse != null && parse.second as String? === ".cnt") {
            (extra as MutableList<Any?>).add(CacheEntry(parse.third as String?, file))
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 7 prints as "Bounds{lower=… upper=…}" from the two converted bounds; all other
            // kinds use the default Object form.
            7 -> {
                "Bounds{lower=${this.value as InsetValues?} upper=${this.extra as InsetValues?}}"
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun onFailure(t: Throwable?) {
        when (kind) {
            // Kind 4 ignores failures. Every other kind rethrows, wrapping the cause in
            // IllegalStateException.
            4 -> return
            else -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            4 -> {
                (result as Void?)
                (value as Runnable).run()
            }
            else -> {
                // The check is given false when resultCode is 3, which its message reports as the
                // surface being provided twice. Only after it do the texture release and the
                // clearing of pendingCallback run.
                ViewBinder.check(
                    (result as SurfaceResult).resultCode != 3,
                    "Unexpected result from SurfaceRequest. Surface was provided twice."
                )
                kotlin.jvm.internal.c0_2.f("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (this.value as SurfaceTexture).release()
                val surfaceRequest = (this.extra as TextureViewHolder).controller
                if (surfaceRequest.pendingCallback != null) {
                    surfaceRequest.pendingCallback = null
                }
            }
        }
    }

    /**
     * reset rewinds the stream to its last mark even if readOrientation throws, so the caller must
     * mark the stream before calling and can read it again afterwards.
     */
    @Throws(IOException::class)
    override fun decodeStream(reader: ImageHeaderReader?): Int {
        return try {
            reader!!.readOrientation(this.value as InputStream?, this.extra as BytePool?)
        } finally {
            (this.value as InputStream?)!!.reset()
        }
    }

    companion object {
        @JvmField
        var primary: MultiTypeHolder? = null
        @JvmField
        var secondary: MultiTypeHolder? = null

        /**
         * Lazily creates the kind 0 holder under the lock. Its empty list is where initLifecycle
         * collects SessionInfo objects.
         */
        @JvmStatic
        @Synchronized
        fun getPrimary(): MultiTypeHolder {
            if (primary == null) primary = MultiTypeHolder(0)
            return primary!!
        }

        @JvmStatic
        fun getSecondary(): MultiTypeHolder {
            if (secondary == null) secondary = MultiTypeHolder(19, 0)
            return secondary!!
        }

        /**
         * Throws if the state callback, the output configurations or the executor is missing. A
         * physical camera id on an output is only logged as ignored and does not stop validation.
         */
        @JvmStatic
        fun validateSessionConfig(cameraDevice: CameraDevice, sessionConfig: SessionConfigWrapper) {
            val sessionConfigCompat = sessionConfig.settings
            sessionConfigCompat.getStateCallback()!!
            val outputConfigurationList =
                sessionConfigCompat.getOutputConfigurations()
                    ?: throw IllegalArgumentException("Invalid output configurations")
            val executor = sessionConfigCompat.getExecutor()
            if (executor == null) throw IllegalArgumentException("Invalid executor")
            val cameraId = cameraDevice.id
            for (outputConfig in outputConfigurationList as List<OutputConfigHolder>) {
                val physicalCameraId = outputConfig.config.getPhysicalCameraId()
                if (physicalCameraId != null && !physicalCameraId.isEmpty()) kotlin.jvm.internal.c0_2.r(
                    "CameraDeviceCompat",
                    StringHelper.concat(
                        "Camera ", cameraId, ": Camera doesn't support physicalCameraId ",
                        physicalCameraId, ". Ignoring."
                    )
                )
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            size: DecodeOptions?
        ): DrawableResource {
            // The listener gets the requested width, height and options to apply when the image
            // header is decoded.
            val optionsParser = HeaderDecodedListener(width, height, size)
            val drawable = ImageDecoder.decodeDrawable(source, optionsParser)
            // Any drawable that is not animated is refused with an IOException instead of being
            // wrapped.
            if (drawable !is AnimatedImageDrawable) throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            return DrawableResource(drawable, 1)
        }

        @JvmStatic
        fun quoteJsonStrings(vararg s: String?): MultiTypeHolder {
            return try {
                val result = arrayOfNulls<ByteSequence>(s.size)
                val buffer = DataBuffer()
                for (i in s.indices) {
                    val str = s[i]
                    val escaped = JsonEscaping.ESCAPES_TO_STRING_ARRAY
                    // 34 is the double quote
                    buffer.writeByte(34)
                    val limit = str!!.length
                    var start = 0
                    // start marks the first character not yet written, so unchanged characters go
                    // out as a single run just before each replacement and once more after the
                    // loop.
                    for (index in 0 until limit) {
                        val c = str[index]
                        val replacement: String?
                        if (c.code < 128) {
                            replacement = escaped[c.code]
                            if (replacement == null) continue
                        } else if (c.code == 0x2028) {
                            replacement = "\\u2028"
                        } else if (c.code == 0x2029) {
                            replacement = "\\u2029"
                        } else {
                            continue
                        }
                        if (start < index) {
                            buffer.writeUtf8(str, start, index)
                        }
                        buffer.writeUtf8(replacement)
                        start = index + 1
                    }
                    if (start < limit) {
                        buffer.writeUtf8(str, start, limit)
                    }
                    buffer.writeByte(34)
                    // The opening quote is taken off the front before the sequence is read, so the
                    // stored sequence is the escaped text followed by the closing quote.
                    buffer.readByte()
                    result[i] = buffer.readByteSequence()
                }
                // value holds a copy of the input names, so later changes to the caller's array do
                // not reach the holder.
                MultiTypeHolder(9, s.clone(), SelectOptionsFactory.of(*result))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun extractSurfaces(sessionConfigList: List<*>): ArrayList<Surface> {
            // The list holds exactly one Surface per output configuration, in the input order.
            val saveableConfigList = ArrayList<Surface>(sessionConfigList.size)
            for (sessionConfig in sessionConfigList as List<OutputConfigHolder>) {
                saveableConfigList.add(sessionConfig.config.getSurface())
            }
            return saveableConfigList
        }
    }
}

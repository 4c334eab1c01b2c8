/*
 * Encodes text into a one-dimensional barcode raster, and its companion object gathers unrelated
 * static helpers. encode takes the module pattern from the subclass's encodeBits, scales each
 * module to a whole number of pixels and centres the result in a BitGrid. The companion also
 * offers argument checks, Android log wrappers that add an "unknown:" prefix to each tag, view and
 * animation helpers, Facebook staging-upload requests, ViewModel factory wiring, saved-state
 * handle restoration, coroutine job waiting and type-parameter star projections. The helpers share
 * no state with each other, so their callers can invoke them in any order.
 */
package app.barcode

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.`LegacySavedStateHandleController$tryToAddRecreator$1`
import androidx.lifecycle.SavedStateHandleController
import androidx.lifecycle.f1_2
import androidx.lifecycle.j1_2
import androidx.lifecycle.p_2
import androidx.lifecycle.z_2

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.FacebookSdkNotInitializedException
import com.facebook.GraphRequest.ParcelableResourceWithMimeType

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections
import java.util.Objects

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.k_2

import builders.SetAssembler

import builtins.BuiltInTypes

import callbacks.RequestCallback

import collectionutils.ArrayExtensions
import collectionutils.EmptyAnnotations
import collectionutils.EmptyItems
import collectionutils.IterableExtensions
import collectionutils.ListExtensions

import app.di.ActivityComponentImpl
import components.FragmentComponentImpl

import coroutinetools.CancellableTask
import coroutinetools.CompletionNode
import coroutinetools.FaceCheckStatus
import coroutinetools.HandlerDisposer
import coroutinetools.Job
import coroutinetools.JobChecks
import coroutinetools.PendingResult
import coroutinetools.PendingState
import coroutinetools.ResultCollector
import coroutinetools.UnfinishedState

import declarations.CallableDeclaration
import declarations.ClassifierDeclaration
import declarations.Declaration
import declarations.ScopeOwner
import declarations.TypeParameterDeclaration

import descriptors.DescriptorUtilities

import encoding.BarcodeWriter
import encoding.EncodeHint
import encoding.SymbolFormat

import entrypoints.ListFactory

import graph.ApiRequest
import graph.RequestMethod
import graph.SdkState

import lookup.LookupRecorder
import lookup.LookupSite

import matrix.BitGrid

import naming.DeclarationName

import savedstate.SavedStateStore

import scopes.BaseFragment2

import shapes.CutCorner
import shapes.ElevatedShapeDrawable
import shapes.PlainEdge
import shapes.RoundedCorner

import textutils.TextMatching

import transitions.ContentOverlay

import types.AlertComponent
import types.ItemClickListener
import types.ResolvedType
import types.ResultWrapper
import types.Substitutor

import viewcompat.PermissionSet
import viewcompat.ViewCompatState
import viewcompat.ViewElevationCompat

import viewmodels.ActivityFactoryEntryPoint
import hiltviewmodel.DelegatingViewModelFactory
import viewmodels.FragmentFactoryEntryPoint

import vmcomponents.ViewModelComponentBuilder

abstract class OneDimensionalWriter constructor(flags: Int) : BarcodeWriter {
    abstract fun isRecord(type: Class<*>): Boolean

    /**
     * Each element is one module of the symbol, with true meaning a dark bar, and the array length
     * fixes the symbol's width before scaling.
     */
    abstract fun encodeBits(contents: String): BooleanArray

    abstract fun getAccessor(type: Class<*>, field: Field): Method

    abstract fun getCanonicalConstructor(type: Class<*>): Constructor<*>

    abstract fun getComponentNames(type: Class<*>): Array<String>

    /**
     * Empty contents are rejected before the size check, so an empty string with a negative width
     * reports empty contents. A height of 0 still yields a one-row grid, and a requested width
     * below the symbol's own width is raised to fit it.
     */
    override fun encode(contents: String, format: SymbolFormat, width: Int, height: Int, hints: Map<EncodeHint, *>?): BitGrid {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        } else if (width >= 0 && height >= 0) {
            var sidesMargin = getMargin()
            if (hints != null && hints.containsKey(EncodeHint.MARGIN)) {
                // The MARGIN hint overrides getMargin through its toString form, so a non-numeric
                // value makes Integer.parseInt throw NumberFormatException.
                sidesMargin = Integer.parseInt(hints[EncodeHint.MARGIN]!!.toString())
            }

            val code = encodeBits(contents)
            val inputWidth = code.size
            // The margin is added once to the total and is split across both sides only by the
            // centring below.
            val fullWidth = inputWidth + sidesMargin
            val outputWidth = Math.max(width, fullWidth)
            val outputHeight = Math.max(1, height)
            // Integer division gives the pixel width of each module. For 50 modules, a margin of
            // 10 and a width of 200, fullWidth is 60, multiple is 3 and leftPadding is (200 - 150)
            // / 2 = 25.
            val multiple = outputWidth / fullWidth
            // When width is below fullWidth, multiple is 1 and the padding becomes half the
            // margin, so 50 modules with a margin of 10 start at x = 5.
            val leftPadding = (outputWidth - inputWidth * multiple) / 2
            val output = BitGrid(outputWidth, outputHeight)
            var inputX = 0

            var outputX = leftPadding
            while (inputX < inputWidth) {
                if (code[inputX]) {
                    // Each dark module fills a full-height strip of multiple pixels, and light
                    // modules leave the grid's default bits unchanged.
                    output.setRegion(outputX, 0, multiple, outputHeight)
                }

                ++inputX
                outputX += multiple
            }

            return output
        } else {
            throw IllegalArgumentException("Negative size is not allowed. Input: ${width}x$height")
        }
    }

    open fun getMargin(): Int {
        return 10
    }

    companion object {
        const val noFlags = 0

        @JvmField
        val defaultFlags: Int = 0

        @Volatile
        @JvmField
        var cachedInstance: AddPhotosLambda? = null

        // True only when every activity handling the redirect URI is this app's custom tab activity
        @JvmStatic
        fun canResolveCustomTab(context: Context, redirectURI: String): Boolean {
            var resolvedCustomTabActivity = false
            val packageManager = context.packageManager
            val resolvedActivityList = if (packageManager != null) {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.addCategory("android.intent.category.DEFAULT")
                intent.addCategory("android.intent.category.BROWSABLE")
                intent.data = Uri.parse(redirectURI)
                packageManager.queryIntentActivities(intent, 64)
            } else {
                null
            }
            // A null or empty activity list leaves the flag false. The first entry that is not the
            // matching activity in this package returns false at once, even when an earlier entry
            // matched.
            if (resolvedActivityList != null) {
                for (resolvedIntent in resolvedActivityList) {
                    val resolvedActivityInfo = resolvedIntent.activityInfo
                    if ("com.facebook.CustomTabActivity" == resolvedActivityInfo.name
                        && resolvedActivityInfo.packageName == context.packageName
                    ) {
                        resolvedCustomTabActivity = true
                    } else {
                        return false
                    }
                }
            }
            return resolvedCustomTabActivity
        }

        @JvmStatic
        fun matchesAt(a: ByteArray, offset: Int, b: ByteArray): Boolean {
            // This bound keeps a[offset + i] inside a for non-negative offsets. For example, a of
            // size 4, offset 3 and b of size 2 gives 5 > 4, which returns false. An empty b
            // matches whenever offset is at most a.size.
            if (b.size + offset > a.size) {
                return false
            }
            for (i in b.indices) {
                if (a[offset + i] != b[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun newHashSetOf(vararg elements: Any?): HashSet<Any?> {
            val set = HashSet<Any?>(androidx.appcompat.app.b_2.x(elements.size))
            ArrayExtensions.toCollection(elements, set)
            return set
        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            return Collections.singleton(element)
        }

        @JvmStatic
        fun setOfOrEmpty(vararg elements: Any?): Set<*> {
            // With no arguments the call returns the shared EmptyAnnotations.INSTANCE and does not
            // allocate a new set.
            return if (elements.size > 0) ArrayExtensions.toSet(elements)
            else EmptyAnnotations.INSTANCE
        }

        @JvmStatic
        fun isLayoutRtl(view: View): Boolean {
            ViewCompatState.tags
            return PermissionSet.getLayoutDirection(view) == 1 // 1 = View.LAYOUT_DIRECTION_RTL
        }

        // Sums the elevation of all parent views into the drawable's state
        @JvmStatic
        fun applyParentElevation(view: View, drawable: ElevatedShapeDrawable) {
            val overlayProvider = drawable.state.overlayProvider
            // Nothing is computed unless the drawable has an overlay provider that is enabled.
            if (overlayProvider != null && overlayProvider.enabled) {
                var parent = view.parent
                var elevation = 0.0f
                // The walk stops at the first parent that is not a View, which is normally the top
                // of the view hierarchy.
                while (parent is View) {
                    ViewCompatState.tags
                    elevation += ViewElevationCompat.getElevation(parent)
                    parent = parent.parent
                }
                val state = drawable.state
                // refreshZ runs only when the summed value differs from the stored one, so
                // repeated calls with an unchanged hierarchy do not refresh the drawable.
                if (state.parentElevation != elevation) {
                    state.parentElevation = elevation
                    drawable.refreshZ()
                }
            }
        }

        @JvmStatic
        fun isLoggable(level: Int): Boolean {
            // True for levels of 5 and above, which covers Log.WARN (5) and Log.ERROR (6).
            return 5 <= level
        }

        @JvmStatic
        suspend fun processAllSuspending(list: List<Job>) {
            // Jobs are handled one at a time in list order, and each must finish before the next
            // is started.
            for (job in list) {
                val handle = job as FaceCheckStatus
                // Tries to start the job; not started means it is already finished
                var started: Boolean
                while (true) {
                    val state = handle.currentState()
                    if (state !is PendingState) {
                        started = false
                        break
                    }
                    // A negative result means the start attempt lost a race, so the state is read
                    // again and retried.
                    if (handle.tryStart(state) >= 0) {
                        started = true
                        break
                    }
                }
                if (!started) {
                    // A job that was already past its pending state is not awaited, and the only
                    // step is a check that the calling coroutine is still active.
                    JobChecks.ensureActive(coroutineContext)
                } else {
                    handle.awaitCompletion()
                }
            }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingResourceRequest(accessToken: AccessToken?, imageUri: Uri, callback: RequestCallback?): ApiRequest {
            val imagePath: String? = imageUri.path
            val isFile = TextMatching.equalsText("file", imageUri.scheme, true)
            // A file URI with a null path does not take this branch. It falls through to the
            // content check and throws FacebookException.
            if (isFile && imagePath != null) {
                val descriptor: ParcelFileDescriptor =
                    ParcelFileDescriptor.open(File(imagePath), ParcelFileDescriptor.MODE_READ_ONLY)
                val resource = ParcelableResourceWithMimeType(descriptor)
                val resourceData = Bundle(1)
                // Both branches post a one-entry bundle under the key "file" to the same endpoint.
                // Only the wrapped resource differs: a file descriptor here, the URI itself below.
                resourceData.putParcelable("file", resource)
                return ApiRequest(accessToken, "me/staging_resources", resourceData, RequestMethod.POST, callback)
            }
            if (!TextMatching.equalsText("content", imageUri.scheme, true)) {
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
            val resource = ParcelableResourceWithMimeType(imageUri)
            val resourceData = Bundle(1)
            resourceData.putParcelable("file", resource)
            return ApiRequest(accessToken, "me/staging_resources", resourceData, RequestMethod.POST, callback)
        }

        @JvmStatic
        fun checkNotEmptyArgument(arg: String, argumentName: String) {
            require(arg.isNotEmpty()) {
                "Argument '$argumentName' cannot be empty"
            }
        }

        @JvmStatic
        fun checkRequests(container: Collection<*>) {
            // Null elements are checked before emptiness, so a null element raises
            // NullPointerException even though the empty check would otherwise apply.
            for (request in container) {
                if (request == null) {
                    throw NullPointerException("Container 'requests' cannot contain null values")
                }
            }
            require(!container.isEmpty()) {
                "Container 'requests' cannot be empty"
            }
        }

        @JvmStatic
        fun checkNotNullOrEmpty(arg: String?, argumentName: String) {
            require(!arg.isNullOrEmpty()) {
                "Argument '$argumentName' cannot be null or empty"
            }
        }

        @JvmStatic
        fun toPorterDuffMode(mode: Int, default: PorterDuff.Mode): PorterDuff.Mode {
            // Any code not listed falls back to the caller's default mode.
            return when (mode) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> default
            }
        }

        // Adds an empty animator spanning the longest child so the set lasts as long as its items
        @JvmStatic
        fun playAnimatorsTogether(set: AnimatorSet, items: ArrayList<Animator>) {
            // Each child's span is its duration plus its start delay. For example, a child of 300
            // ms with a 100 ms delay and a child of 200 ms give a 400 ms placeholder.
            var maxDuration = 0L
            for (i in items.indices) {
                val animator = items[i]
                maxDuration = Math.max(maxDuration, animator.duration + animator.startDelay)
            }
            val animator = ValueAnimator.ofInt(0, 0).apply { duration = maxDuration }
            // The caller's list is modified: the placeholder is inserted at index 0 and stays
            // there after the call.
            items.add(0, animator)
            set.playTogether(items)
        }

        @JvmStatic
        fun LookupRecorder.checkNameAndScope(from: LookupSite?, scopeOwner: ScopeOwner, name: DeclarationName) {
            (scopeOwner as BaseFragment2).qualifiedName.render()
            name.asString()
        }

        @JvmStatic
        fun checkSdkInitialized() {
            if (SdkState.isInitialized() == false) throw FacebookSdkNotInitializedException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.")
        }

        @JvmStatic
        fun TypeParameterDeclaration.buildStarProjection(): ResolvedType {
            val declaration: Declaration = containingDeclaration
            // Both supported branches collect the type constructors of the owner's type
            // parameters, in declaration order, and substitute them into this parameter's first
            // upper bound. Any other kind of owning declaration throws.
            return when (declaration) {
                is ClassifierDeclaration -> {
                    val parameters = declaration.typeConstructor.parameters
                    val constructorCollection = ArrayList<ResultWrapper>(IterableExtensions.sizeOrDefault(parameters))
                    for (type in parameters) {
                        constructorCollection.add(type.typeConstructor)
                    }
                    substituteFirstBound(constructorCollection, upperBounds, DescriptorUtilities.builtInsOf(this))
                }

                is CallableDeclaration -> {
                    val parameters = declaration.typeParameters
                    val constructorCollection = ArrayList<ResultWrapper>(IterableExtensions.sizeOrDefault(parameters))
                    for (type in parameters) {
                        constructorCollection.add(type.typeConstructor)
                    }
                    substituteFirstBound(constructorCollection, upperBounds, DescriptorUtilities.builtInsOf(this))
                }

                else -> {
                    throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
                }
            }
        }

        @JvmStatic
        fun attachRecreator(lifecycleOwner: androidx.lifecycle.q_2, savedStateRegistry: SavedStateStore) {
            val currentState = (lifecycleOwner as z_2).d
            // An observer is registered only while the owner is past INITIALIZED but not yet
            // STARTED. In every other state the registry schedules recreation straight away.
            if (currentState != p_2.INITIALIZED && currentState.compareTo(p_2.STARTED) < 0) {
                lifecycleOwner.a(`LegacySavedStateHandleController$tryToAddRecreator$1`(lifecycleOwner, savedStateRegistry))
            } else {
                savedStateRegistry.scheduleRecreation()
            }
        }

        @JvmStatic
        fun logVerbose(tag: String, any1: Any?, any2: Any?, any3: Any?) {
            if (isLoggable(Log.VERBOSE)) {
                String.format(null, tag, any1, any2, any3)
            }
        }

        @JvmStatic
        fun logWarningWithException(clazz: Class<*>, exception: Exception, format: String, vararg args: Any?) {
            if (isLoggable(Log.WARN)) {
                val log = String.format(null, format, *args)
                logWarningWithThrowable(clazz, log, exception)
            }
        }

        @JvmStatic
        fun logWarningWithThrowable(clazz: Class<*>, message: String, throwable: Exception) {
            val log = "$message\n${Log.getStackTraceString(throwable)}"
            Log.println(Log.WARN, "unknown:${clazz.simpleName}", log)
        }

        @JvmStatic
        fun logWarningFormatted(clazz: Class<*>, format: String, vararg args: Any?) {
            val tag = "unknown:${clazz.simpleName}"
            val log = String.format(null, format, *args)
            Log.println(Log.WARN, tag, log)
        }

        @JvmStatic
        fun logWarningTag(tag: String?, format: String, vararg args: Any?) {
            // String.format with a null locale formats without localisation, and the args must
            // match the placeholders in format in order, or formatting throws.
            Log.println(Log.WARN, "unknown:$tag", String.format(null, format, *args))
        }

        @JvmStatic
        fun logProducerFailure(throwable: Throwable?, vararg args: Any?) {
            val tag = "unknown:RequestLoggingListener"
            // The six args fill the placeholders in order: a time, a request id, a stage, an
            // elapsed time, an extra map and a throwable.
            val log = "time %d: onProducerFinishWithFailure: {requestId: %s, stage: %s, elapsedTime: %d ms, extraMap: %s, throwable: %s}"
            // A null throwable still adds a newline, followed by an empty string instead of a
            // stack trace.
            val message = "${String.format(null, log, *args)}\n${
                if (throwable == null) "" else Log.getStackTraceString(throwable)
            }"
            Log.println(Log.WARN, tag, message)
        }

        // Writes alternating runs of the given lengths and returns the total length written
        @JvmStatic
        fun fillRuns(array: BooleanArray, startPosition: Int, runArray: IntArray, firstRunIsBlack: Boolean): Int {
            // The caller must size the array so that startPosition plus the sum of all runs fits,
            // otherwise writing throws ArrayIndexOutOfBoundsException. For example, runs [2, 1, 3]
            // from position 0 starting black write T T F T T T and return 6.
            var total = 0
            var position = startPosition
            var isBlack = firstRunIsBlack
            for (run in runArray) {
                for (j in 0 until run) {
                    array[position] = isBlack
                    position++
                }
                total += run
                isBlack = !isBlack
            }
            return total
        }

        @JvmStatic
        fun logErrorTag(tag: String, log: String, vararg arg: Any?) {
            Log.println(Log.ERROR, "unknown:$tag", String.format(null, log, *arg))
        }

        @JvmStatic
        fun logErrorFormatted(clazz: Class<*>, format: String, vararg args: Any?) {
            val tag = "unknown:${clazz.simpleName}"
            val log = String.format(null, format, *args)
            Log.println(Log.ERROR, tag, log)
        }

        @JvmStatic
        fun logErrorWithException(clazz: Class<*>, exception: Exception, format: String, vararg args: Any?) {
            val tag = "unknown:${clazz.simpleName}"
            val message = String.format(null, format, *args)
            val extra = "$message\n${Log.getStackTraceString(exception)}"
            Log.println(Log.ERROR, tag, extra)
        }

        @JvmStatic
        fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable) {
            val log = "$message\n${Log.getStackTraceString(throwable)}"
            Log.println(Log.ERROR, "unknown:$tag", log)
        }

        @JvmStatic
        fun logError(clazz: Class<*>, message: String) {
            val tag = "unknown:${clazz.simpleName}"
            Log.println(Log.ERROR, tag, message)
        }

        @JvmStatic
        fun logIoError(clazz: Class<*>, message: String, exception: IOException) {
            val tag = "unknown:${clazz.simpleName}"
            val log = "$message\n${Log.getStackTraceString(exception)}"
            Log.println(Log.ERROR, tag, log)
        }

        @JvmStatic
        fun toAsciiBytes(string: String): ByteArray {
            try {
                // Characters outside ASCII are replaced by the charset's replacement byte instead
                // of causing an error.
                return string.toByteArray(charset = Charsets.US_ASCII)
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("ASCII not found!", e)
            }
        }

        @JvmStatic
        fun createForType(i: Int): androidx.appcompat.app.b_2 {
            // Only 1 selects a cut corner, and 0 and every other value produce a rounded one.
            return when (i) {
                0 -> RoundedCorner()
                1 -> CutCorner()
                else -> RoundedCorner()
            }
        }

        @JvmStatic
        fun createDefault(): PlainEdge {
            return PlainEdge(0)
        }

        // Deletes the children of a directory (not the directory itself) or deletes a plain file
        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            if (file.isDirectory) {
                // A null listing, for example from an unreadable directory or an I/O error, makes
                // the whole call return false and leaves the directory's contents untouched.
                val children = file.listFiles() ?: return false
                var deletedAll = true
                for (childFile in children) {
                    // Each child is recursed into first so that a subdirectory is empty before its
                    // own delete() runs. The loop keeps going after a failure, so every child is
                    // still attempted.
                    var deleted = deleteRecursively(childFile)
                    if (childFile.isDirectory) deleted = childFile.delete() && deleted
                    deletedAll = deleted && deletedAll
                }
                return deletedAll
            }
            // A plain file reports true whatever delete() returns, so only a failed directory
            // listing or a failed subdirectory removal makes the result false.
            file.delete()
            return true
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Float {
            // The dp value is scaled by the display density, so 8 dp on a 2.0 density screen gives
            // 16.0 px.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
        }

        @JvmStatic
        fun createActivityFactory(activity: ComponentActivity, defaultFactory: j1_2): DelegatingViewModelFactory {
            val component = ListFactory.get(ActivityFactoryEntryPoint::class.java, activity) as ActivityComponentImpl
            val holder = component.factoryHolder()

            val factories = holder.viewModelKeys as Set<String>
            // Objects.requireNonNull throws NullPointerException when no default factory is
            // supplied.
            val defaultFactory = Objects.requireNonNull(defaultFactory)
            val hiltFactory = holder.componentBuilder as ViewModelComponentBuilder

            return DelegatingViewModelFactory(factories, defaultFactory, hiltFactory)
        }

        @JvmStatic
        fun createFragmentFactory(fragment: Fragment, defaultFactory: j1_2): DelegatingViewModelFactory {
            // The fragment path reads the factory holder from its activity component, so it builds
            // from the same keys and builder as createActivityFactory.
            val component = (ListFactory.get(FragmentFactoryEntryPoint::class.java, fragment) as FragmentComponentImpl)
                .activityComponent.factoryHolder()

            val factories = component.viewModelKeys as Set<String>
            val defaultFactory = Objects.requireNonNull(defaultFactory)
            val hiltFactory = component.componentBuilder as ViewModelComponentBuilder

            return DelegatingViewModelFactory(factories, defaultFactory, hiltFactory)
        }

        @JvmStatic
        fun findContentRoot(view: View?): ViewGroup? {
            if (view == null) {
                return null
            }
            val rootView = view.rootView
            val contentView = rootView.findViewById<ViewGroup>(android.R.id.content)
            // The android.R.id.content container is preferred. Otherwise the window root is used
            // when it is a ViewGroup other than the view itself, and in any other case there is no
            // root.
            return if (contentView != null) {
                contentView
            } else if (rootView !== view && rootView is ViewGroup) {
                rootView
            } else {
                null
            }
        }

        @JvmStatic
        fun createOverlay(view: View?): ContentOverlay? {
            val rootView = findContentRoot(view)
            // Returns null whenever findContentRoot finds no usable root, including for a null
            // view.
            return if (rootView == null) null else ContentOverlay(rootView, 1)
        }

        @JvmStatic
        fun restoreSavedStateHandles(
            viewModel: f1_2,
            registry: SavedStateStore,
            lifecycle: androidx.lifecycle.q_2
        ) {
            val tags = viewModel.a
            val tagged: Any? = if (tags == null) {
                null
            } else {
                // The tag map is read while holding its own lock, and a null map means no
                // controller is looked up.
                synchronized(tags) {
                    viewModel.a["androidx.lifecycle.savedstate.vm.tag"]
                }
            }
            val controller = tagged as SavedStateHandleController?
            if (controller != null && !controller.c) {
                controller.a(lifecycle, registry)
                attachRecreator(lifecycle, registry)
            }
        }

        @JvmStatic
        suspend fun awaitAll(deferreds: Array<PendingResult>): Any? {
            // An empty input returns EmptyItems.INSTANCE without suspending.
            if (deferreds.isEmpty()) return EmptyItems.INSTANCE
            return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val collector = ResultCollector(deferreds)
                val cancellable = CancellableTask(1, k_2.r(continuation))
                // Cancellation is set up before any completion handler is registered, so a
                // deferred that finishes during registration can still resume the task.
                cancellable.initCancellability()
                val nodes = arrayOfNulls<CompletionNode>(deferreds.size)
                for (i in deferreds.indices) {
                    val deferred = deferreds[i] as FaceCheckStatus
                    // Retries until the start attempt reports a settled result
                    var startResult: Int
                    // The start attempt repeats until it reports 0 or 1, and any other value means
                    // the state changed during the attempt.
                    do {
                        startResult = deferred.tryStart(deferred.currentState())
                    } while (startResult != 0 && startResult != 1)
                    val node = CompletionNode(collector, cancellable)
                    // Every deferred gets its own node sharing one collector and one task, and the
                    // node keeps the handle that onCompletion returns for later disposal.
                    node.handle = deferred.onCompletion(node)
                    nodes[i] = node
                }
                val disposer = HandlerDisposer(nodes)
                // The shared disposer is assigned only after every node exists, so it can reach
                // all of the registered handlers.
                for (i in nodes.indices) {
                    CompletionNode.DISPOSER.set(nodes[i]!!, disposer)
                }
                // If the task has already settled because every deferred finished, the handlers
                // are disposed at once. Otherwise they are disposed when the task is cancelled.
                if (CancellableTask.STATE.get(cancellable) !is UnfinishedState) {
                    disposer.disposeAll()
                } else {
                    cancellable.invokeOnCancellation(disposer)
                }
                // The result is either the collected value or the suspension marker, which
                // suspendCoroutineUninterceptedOrReturn handles.
                cancellable.getResult()
            }
        }

        @JvmStatic
        fun buildMap(builder: SetAssembler): SetAssembler {
            val backing = builder.backing
            // Mutability is checked before the backing store is frozen. After freezing, an empty
            // builder is swapped for the shared SetAssembler.EMPTY, and a non-empty one is
            // returned as it is.
            backing.checkIsMutable()
            backing.isReadOnly = true
            return if (backing.entryCount <= 0) SetAssembler.EMPTY else builder
        }

        @JvmStatic
        fun substituteFirstBound(constructors: ArrayList<*>, upperBounds: List<*>, builtIns: BuiltInTypes): ResolvedType {
            // Only the first upper bound is used, and it is substituted with OUT variance against
            // the given constructors.
            val substituted = Substitutor.create(ItemClickListener(constructors))
                .substitute(ListExtensions.first(upperBounds) as ResolvedType, AlertComponent.OUT_VARIANCE)
            // When substitution yields null, the built-ins' default bound is returned in its
            // place.
            return substituted ?: builtIns.defaultBound()
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // Zero and negative levels are rejected, and 1 is the smallest level accepted.
            if (parallelism < 1) throw IllegalArgumentException(
                "Expected positive parallelism level, but got $parallelism")
        }
    }
}

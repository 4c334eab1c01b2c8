/*
 * Keeps one untyped value plus an integer kind tag, and each method casts that value to the single
 * type it works on: a key pool, a session map, a growable list, an array of library name and id
 * pairs, an animated image factory, a reflective Field or Type, or enhancement settings.
 * Constructors fix the value and tag together, so a caller may only use the methods that match the
 * value it built with; any other method fails with a ClassCastException. enhanceFlexibleType and
 * enhanceType call each other recursively over a type tree, indexing one flat list of qualifiers.
 * readManifest and writeManifest share one binary layout.
 */
package app.media

import app.fragments.FragmentCallback
import app.fragments.BitmapFragment

import android.content.Context
import android.graphics.Rect

import androidx.appcompat.app.i_2

import com.bumptech.glide.manager.n_2
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup

import app.data.Repository

import kotlin.jvm.internal.Intrinsics

import app.cache.CacheListener
import app.cache.StatsTracker

import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects

import app.enhancement.NotNullTypeParameter
import app.enhancement.NullabilityQualifier
import app.enhancement.TypeEnhancement
import app.enhancement.TypePosition
import app.enhancement.TypeQualifiers

import app.types.FlexibleType
import app.types.KotlinType
import app.types.KotlinTypeFactory
import app.types.RawType
import app.types.SimpleType
import app.types.TypeUtils
import app.types.UnwrappedType

import kotlin.NoWhenBranchMatchedException

import app.analytics.SwitchTask
import app.analytics.AppEvent
import app.analytics.Marker
import app.analytics.BlockTransformer
import app.analytics.SessionHolder

import app.ui.listeners.PermissionSet

import app.http.Call
import app.http.CallAdapter
import app.http.CallFuture

import app.events.DeviceIds
import app.events.SessionKey
import app.events.SessionState

import app.di.ApplicationComponentData

import app.callbacks.CookieResponseCallback

import frames.ImageRequest

import app.animation.AnimatedBackend
import app.animation.AnimatedBackendProvider
import app.drawable.DrawableUtil
import app.flexible.FlexibleTypes
import app.functions.QualifierProvider
import app.identifiers.DeviceIdentifierReader
import app.keys.CacheKey
import app.pool.KeyPool
import app.projections.Projections
import app.rawtypes.RawTypeImpl
import app.registry.HolderRegistry
import app.results.EnhancementResult
import app.settings.EnhancementSettings
import app.util.Util

/**
 * Holder whose [value] is interpreted according to [kind].
 */
class MultiTypeHolder : n_2, AnimatedBackendProvider, CacheListener, com.google.android.material.button.a_2,
    BitmapFragment, FragmentCallback, CallAdapter {

    /**
     * Adds the key to the pool's set when isExclusive is true and removes it otherwise; the set
     * keeps insertion order and ignores a duplicate add, and removing an absent key does nothing.
     */
    fun setListener(key: Any?, isExclusive: Boolean) {
        val cacheKey = key as CacheKey?
        val pool = value as KeyPool
        // Locks on the pool object, so other code that also locks the pool sees add and remove
        // happen one at a time.
        synchronized(pool) {
            if (isExclusive) {
                (pool.pooledKeys as LinkedHashSet<CacheKey?>).add(cacheKey)
            } else {
                (pool.pooledKeys as LinkedHashSet<CacheKey?>).remove(cacheKey)
            }
        }
    }

    /**
     * Tag read by toString, where 1 and 13 change the output; the other methods ignore it and rely
     * on the value's runtime type.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Holds the object that matches kind, for example a HashMap for kind 2, an ArrayList for kind
     * 16 or a Field for kind 13; it may be null for kinds 8 and 12.
     */
    @JvmField
    var value: Any? = null

    constructor(component: ApplicationComponentData) : this(component, 15)

    /**
     * Kind 17 holds the shared BlockTransformer.INSTANCE, not a new object.
     */
    constructor() {
        kind = 17
        value = BlockTransformer.INSTANCE
    }
    constructor(field: Field) {
        kind = 13
        value = Objects.requireNonNull(field)
    }
    constructor(repository: Repository) : this(repository, 14)
    /**
     * The value stays null, so this holder is only used for its constructor's side effects on the
     * behavior.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        kind = 12
        value = null
        behavior.javaClass
        // Both constants are clamped into the range 0 to 1 before they are stored; 0.1 and 0.6
        // already lie in that range and pass through unchanged.
        behavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f)
        behavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f)
        behavior.e = 0
    }

    constructor(group: MaterialButtonToggleGroup) : this(group, 9)

    /**
     * Kind 16 backs addItem, addAllItems, size2 and toArray2; capacity only presizes the list and
     * does not limit it.
     */
    constructor(capacity: Int) {
        kind = 16
        value = ArrayList<Any?>(capacity)
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Picks the container from kind alone: 2 gives the HashMap used by getOrCreateSession and
     * keys, 19 gives a ThreadLocal, 8 gives null, and every other kind gives an empty ArrayDeque.
     */
    constructor(kind: Int, ignored: Int) {
        this.kind = kind
        when (kind) {
            2 -> value = HashMap<Any?, Any?>()
            8 -> value = null
            19 -> value = ThreadLocal<Any?>()
            else -> {
                Util.CHARS
                value = ArrayDeque<Any?>(0)
            }
        }
    }


    override fun onAdded(key: CacheKey?) {
        (value as StatsTracker).javaClass
    }

    override fun onRemoved(key: CacheKey?) {
        (value as StatsTracker).javaClass
    }

    override fun onEvicted(key: CacheKey?) {
        (value as StatsTracker).javaClass
    }

    /**
     * The session must have state 3 while the marker call runs and state 4 before queued events
     * are drained; this order cannot be changed safely.
     */
    fun drainQueue() {
        val session: SessionHolder = (value as SwitchTask).owner as SessionHolder
        session.state = 3
        (session.marker as Marker as com.flurry.sdk.c_2).m()
        session.state = 4
        protectedDrainQueue(session)
    }

    /**
     * Polls until the queue is empty, running each event and then passing it to the session;
     * events queued during processing are also drained in the same loop.
     */
    private fun protectedDrainQueue(session: SessionHolder) {
        while (session.pendingEvents.peek() != null) {
            val event = session.pendingEvents.poll() as AppEvent
            event.execute()
            session.process(event)
        }
    }

    /**
     * Synchronized on the holder, so two callers asking for the same key at once cannot both build
     * a SessionState.
     */
    @Synchronized
    fun getOrCreateSession(key: SessionKey): SessionState? {
        var state = (value as HashMap<SessionKey, SessionState?>)[key]
        // A missing entry is built from the application context; if no device identifiers can be
        // read, nothing is cached and null is returned, so a later call will try again.
        if (state == null) {
            val context: Context = PermissionSet.getApplicationContext()
            val identifiers = DeviceIdentifierReader.read(context)
            if (identifiers != null) {
                val deviceId = DeviceIds.getDeviceId(context)
                state = SessionState(identifiers, deviceId)
            }
        }
        if (state == null) {
            return null
        }
        (value as HashMap<SessionKey, SessionState?>)[key] = state
        return state
    }

    /**
     * Returns the future at once; the call runs asynchronously, and its callback is given both
     * this holder and the future.
     */
    override fun createFuture(call: Call): Any {
        val future = CallFuture<Any>(call)
        call.enqueue(CookieResponseCallback(2, this, future))
        return future
    }

    fun addItem(item: Any?) {
        (value as ArrayList<Any?>).add(item)
    }

    /**
     * A null argument is ignored; otherwise Collection must be checked before Iterable, because
     * every Collection is also Iterable and would otherwise be copied one element at a time.
     */
    fun addAllItems(item: Any?) {
        if (item == null) return
        when (item) {
            is Array<*> -> {
                // An empty array is skipped; a non-empty one first grows the list once to size
                // plus array length, so a three-element array added to a list of five needs room
                // for eight.
                if (item.isNotEmpty()) {
                    (value as ArrayList<Any?>).ensureCapacity(
                        (value as ArrayList<Any?>).size + item.size
                    )
                    Collections.addAll((value as ArrayList<Any?>), *item)
                }
            }
            is Collection<*> -> {
                (value as ArrayList<Any?>).addAll(item)
            }
            is Iterable<*> -> {
                for (element in item) {
                    (value as ArrayList<Any?>).add(element)
                }
            }
            is Iterator<*> -> {
                // Consumes the iterator, so it is exhausted after this call.
                while (item.hasNext()) {
                    (value as ArrayList<Any?>).add(item.next())
                }
            }
            else ->
                throw UnsupportedOperationException("Don't know how to spread " + item.javaClass.toString())
        }
    }


    /**
     * Writes a DSO manifest: version byte, library count, then a name and id pair per library.
     */
    @Throws(IOException::class)
    fun writeManifest(raf: RandomAccessFile) {
        // Layout is one version byte, a four-byte count, then two writeUTF strings for each entry,
        // each with a two-byte length prefix; readManifest expects the same order.
        raf.writeByte(1 /* version */)
        raf.writeInt((value as Array<com.android.billingclient.api.q_2>).size)
        for (i in (value as Array<com.android.billingclient.api.q_2>).indices) {
            raf.writeUTF((value as Array<com.android.billingclient.api.q_2>)[i].a)
            raf.writeUTF((value as Array<com.android.billingclient.api.q_2>)[i].b)
        }
    }

    /**
     * Only valid when the value is a Type.
     */
    override fun getType(): Type {
        return value as Type
    }


    /**
     * The factory's drawable util is kept on the factory, so every backend from the same factory
     * shares the same util and downscale flag.
     */
    override fun createAnimatedImage(imageResult: ImageRequest?, rect: Rect): AnimatedBackend {
        // The drawable util of the factory is created on first use
        if ((value as AnimatedFactoryV2Impl).g == null) {
            (value as AnimatedFactoryV2Impl).g = DrawableUtil(15)
        }
        val util: DrawableUtil? = (value as AnimatedFactoryV2Impl).g
        val downscale: Boolean = (value as AnimatedFactoryV2Impl).d
        return AnimatedBackend(util, imageResult, rect, downscale)
    }

    /**
     * Returns the enhanced type, or null when nothing changed, together with the number of
     * qualifier slots this type used, so the caller can move on to its next sibling.
     */
    fun enhanceFlexibleType(
        type: UnwrappedType,
        qualifiers: QualifierProvider,
        index: Int,
        isCovariantPosition: Boolean
    ): i_2 {
        if (androidx.appcompat.app.b_2.v(type)) return i_2(null, 1)

        return when (type) {
            is FlexibleType -> {
                val isRaw = type is RawType
                val lowerResult = enhanceType(type.lowerBound, qualifiers, index, TypePosition.FLEXIBLE_LOWER, isRaw, isCovariantPosition)
                val upperResult = enhanceType(type.upperBound, qualifiers, index, TypePosition.FLEXIBLE_UPPER, isRaw, isCovariantPosition)
                val lowerType = lowerResult.type as SimpleType?
                val upperType = upperResult.type as SimpleType?
                val enhancedType: UnwrappedType? = if (lowerType == null && upperType == null) {
                    null
                } else if (!lowerResult.forWarning && !upperResult.forWarning) {
                    // A raw type stays raw by rebuilding it as RawTypeImpl instead of a plain
                    // flexible type.
                    if (isRaw) RawTypeImpl(lowerType ?: type.lowerBound, upperType ?: type.upperBound)
                    else KotlinTypeFactory.flexibleType(lowerType ?: type.lowerBound, upperType ?: type.upperBound)
                } else {
                    // When either bound is for warning only, the original type goes to c_2.W with
                    // the enhanced one: a flexible type if the upper bound changed, otherwise the
                    // lower bound, which cannot be null here because the both-null case was
                    // handled above.
                    com.bumptech.glide.c_2.W(
                        type,
                        if (upperType != null) KotlinTypeFactory.flexibleType(lowerType ?: upperType, upperType)
                        else lowerType!!
                    )
                }
                i_2(enhancedType, lowerResult.subtreeSize)
            }
            is SimpleType -> {
                // A simple type is enhanced in place as INFLEXIBLE and is never treated as raw.
                val result = enhanceType(type, qualifiers, index, TypePosition.INFLEXIBLE, false, isCovariantPosition)
                i_2(
                    if (result.forWarning) com.bumptech.glide.c_2.W(type, result.type as SimpleType?)
                    else result.type as SimpleType?,
                    result.subtreeSize
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }


    fun size2(): Int {
        return (value as ArrayList<Any?>).size
    }

    fun toArray2(other: Array<Any?>): Array<Any?> {
        return (value as ArrayList<Any?>).toArray(other)
    }


    override fun toString(): String {
        if (kind == 1) {
            return super.toString() + "{fragment=" + (value as com.bumptech.glide.manager.l_2) + "}"
        } else if (kind == 13) {
            return (value as Field).toString()
        }
        return super.toString()
    }


    companion object {
        @JvmStatic
        fun dispatchFirst(vararg args: Any?) {
            for (holder in HolderRegistry.holders) {
                holder.javaClass
                dispatchFirst(*args)
            }
        }

        @JvmStatic
        fun dispatchSecond(vararg args: Any?) {
            for (holder in HolderRegistry.holders) {
                holder.javaClass
                dispatchSecond(*args)
            }
        }

        @JvmStatic
        fun dispatchThird(vararg args: Any?) {
            for (holder in HolderRegistry.holders) {
                holder.javaClass
                dispatchThird(*args)
            }
        }

        /**
         * Reads a DSO manifest: version byte, library count, then a name and id pair per library.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readManifest(raf: RandomAccessFile): MultiTypeHolder {
            // Checks the version and the count before reading any entries; a version other than 1
            // or a negative count throws.
            val manifestVersion: Int = raf.readByte().toInt()
            if (manifestVersion != 1) {
                throw RuntimeException("wrong dso manifest version")
            }
            val count: Int = raf.readInt()
            if (count < 0) {
                throw RuntimeException("illegal number of shared libraries")
            }
            val libNamesAndSoIds = arrayOfNulls<com.android.billingclient.api.q_2>(count)
            for (i in 0 until count) {
                val libName: String = raf.readUTF()
                val soId: String = raf.readUTF()
                libNamesAndSoIds[i] = com.android.billingclient.api.q_2(libName, soId)
            }
            // Returns a kind 6 holder whose value is the array that writeManifest can write again.
            return MultiTypeHolder(libNamesAndSoIds, 6)
        }
    }

    /**
     * Qualifiers are addressed in depth-first order: the type uses slot index, and its arguments'
     * subtrees follow one after another from index + 1.
     */
    fun enhanceType(
        type: SimpleType,
        qualifiers: QualifierProvider,
        index: Int,
        position: TypePosition,
        isRaw: Boolean,
        isCovariantPosition: Boolean
    ): EnhancementResult {
        // Mutability can only change on a bound of a flexible type, so an INFLEXIBLE type with no
        // arguments has nothing to enhance and reports one slot.
        val canChangeMutability = position != TypePosition.INFLEXIBLE
        // Arguments of a raw type in a covariant position are left unchanged
        val enhanceArguments = !(isCovariantPosition && isRaw)

        if (!canChangeMutability && type.arguments.isEmpty()) return EnhancementResult(null, 1, false)

        val declarationDescriptor =
            type.constructor.declarationDescriptor ?: return EnhancementResult(null, 1, false)

        // The qualifiers at this type's own slot decide its classifier mutability and its
        // nullability.
        val typeQualifiers = qualifiers.invoke(index) as TypeQualifiers
        val enhancedClassifier = TypeEnhancement.enhanceMutability(declarationDescriptor, typeQualifiers, position)
        val enhancedNullability = TypeEnhancement.getEnhancedNullability(typeQualifiers, position)

        val typeConstructor = enhancedClassifier?.typeConstructor ?: type.constructor

        // Index of the next argument in the flattened qualifier list
        var globalArgIndex = index + 1
        // zip pairs each argument with a parameter of the possibly swapped constructor and stops
        // at the shorter list.
        val enhancedArguments = type.arguments.zip(typeConstructor.parameters) { argument, parameter ->
            val enhanced = if (!enhanceArguments) {
                i_2(null, 0)
            } else if (!argument.isStarProjection) {
                enhanceFlexibleType(argument.type.unwrap(), qualifiers, globalArgIndex, isCovariantPosition)
            } else if ((qualifiers.invoke(globalArgIndex) as TypeQualifiers).nullability == NullabilityQualifier.FORCE_FLEXIBILITY) {
                val unwrapped = argument.type.unwrap()
                i_2(
                    KotlinTypeFactory.flexibleType(
                        FlexibleTypes.lowerIfFlexible(unwrapped).makeNullableAsSpecified(false),
                        FlexibleTypes.upperIfFlexible(unwrapped).makeNullableAsSpecified(true)
                    ),
                    1
                )
            } else {
                i_2(null, 1)
            }
            // Moves past the argument's subtree; if two arguments report 1 and 2 slots,
            // globalArgIndex goes 1, 2, 4 and subtreeSize becomes 4.
            globalArgIndex += enhanced.a
            val enhancedType = enhanced.b as KotlinType?
            if (enhancedType != null) {
                Projections.createProjection(enhancedType, argument.projectionKind, parameter)
            } else if (enhancedClassifier != null && !argument.isStarProjection) {
                Projections.createProjection(argument.type, argument.projectionKind, parameter)
            } else if (enhancedClassifier != null) {
                TypeUtils.makeStarProjection(parameter)
            } else {
                null
            }
        }

        val subtreeSize = globalArgIndex - index
        // When nothing changed, only the slot count is returned, so the caller keeps the original
        // type.
        if (enhancedClassifier == null && enhancedNullability == null && enhancedArguments.all { it == null })
            return EnhancementResult(null, subtreeSize, false)

        val attributes = Intrinsics.toTypeAttributes(
            TypeEnhancement.compositeAnnotationsOrSingle(
                listOfNotNull(
                    type.annotations,
                    if (enhancedClassifier != null) TypeEnhancement.ENHANCED_MUTABILITY_ANNOTATIONS else null,
                    if (enhancedNullability != null) TypeEnhancement.ENHANCED_NULLABILITY_ANNOTATIONS else null
                )
            )
        )

        // Arguments that were not enhanced keep their original projections, in the same order.
        val arguments = enhancedArguments.zip(type.arguments) { enhanced, original ->
            enhanced ?: original
        }

        // Uses the enhanced nullability when there is one, otherwise the original type's marked
        // nullability.
        var enhancedType: SimpleType = KotlinTypeFactory.simpleType(
            attributes, typeConstructor, arguments,
            enhancedNullability ?: type.isMarkedNullable
        )
        if (typeQualifiers.isNotNullTypeParameter) {
            (value as EnhancementSettings).javaClass
            enhancedType = NotNullTypeParameter(enhancedType)
        }
        // Reports for warning only when nullability itself changed and the qualifiers mark it as a
        // warning.
        val forWarning = enhancedNullability != null && typeQualifiers.isNullabilityForWarning
        return EnhancementResult(enhancedType, subtreeSize, forWarning)
    }

    val keys: Set<SessionKey>
        /**
         * Returns the map's live key view, not a copy; only the getter is synchronized, so later
         * inserts made by getOrCreateSession show up in it.
         */
        @Synchronized get() = (value as HashMap<SessionKey, SessionState?>).keys

}

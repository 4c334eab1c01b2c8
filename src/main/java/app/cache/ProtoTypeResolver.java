/*
 * Stateless adapters that let one object serve several callback interfaces: a flexible-type
 * factory that rejects every call, an override-graph neighbour function, a mapper over an internal
 * Play Billing object, and a cast to TypeNode. The static instances hold no state and differ only
 * by identity.
 */
package app.cache;

import casting.TypeCaster;

import com.google.android.gms.internal.play_billing.zziv;

import converters.Converter;

import descriptors.MemberDescriptor;

import deserialization.FlexibleTypeFactory;

import functional.Mapper;

import graph.NeighborProvider;

import jvmtype.DescriptorVisitor;

import kotlin.jvm.internal.Intrinsics;

import proto.ItemClickListener;

import reflection.PropertyReference;

import resolvers.ResolverState;

import types.ProfileViewModel;
import types.ResolvedType;

import typesystem.TypeNode;

public final class ProtoTypeResolver
    implements ValueTransformer, Converter, FlexibleTypeFactory, DescriptorVisitor, NeighborProvider, Mapper, TypeCaster {
    public static ProtoTypeResolver instance;
    public static final ProtoTypeResolver flexibleTypeFactory = new ProtoTypeResolver();
    public static final ProtoTypeResolver typeCache = new ProtoTypeResolver();
    public static final ProtoTypeResolver nullableMapper = new ProtoTypeResolver();
    public static final ProtoTypeResolver annotationMapper = new ProtoTypeResolver();
    public static final ProtoTypeResolver packageMapper = new ProtoTypeResolver();
    public static final ProtoTypeResolver classMapper = new ProtoTypeResolver();
    public static final ProtoTypeResolver rawMapper = new ProtoTypeResolver();

    /**
     * Null checks run first, so a null argument fails with NullPointerException instead; otherwise
     * every call throws IllegalArgumentException.
     */
    @Override
    public ResolvedType createFlexibleType(ItemClickListener proto, String flexibleId, ProfileViewModel lowerBound, ProfileViewModel upperBound) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(flexibleId, "flexibleId");
        Intrinsics.checkNotNullParameter(lowerBound, "lowerBound");
        Intrinsics.checkNotNullParameter(upperBound, "upperBound");
        throw new IllegalArgumentException("This method should not be used.");
    }

    /**
     * Unlike DescriptorHelper.neighborsOf, which maps each overridden descriptor to its original,
     * this takes the member's original first and returns that original's overridden descriptors as
     * they are.
     */
    @Override
    public Iterable neighborsOf(Object obj) {
        MemberDescriptor descriptor = (MemberDescriptor) obj;
        PropertyReference[] delegatedProperties = ResolverState.delegatedProperties;
        return (Iterable) descriptor.getOriginal().overriddenDescriptors();
    }

    @Override
    public Object apply(Object obj) {
        return ((zziv) obj).zzc();
    }

    /**
     * Null passes; any other value that is not a TypeNode throws ClassCastException.
     */
    @Override
    public Object castType(Object obj) {
        return (TypeNode) obj;
    }
}

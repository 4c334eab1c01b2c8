/*
 * Converts between JVM type descriptor strings and the type objects ArrayDescriptorType,
 * PrimitiveTypeHolder and UserClickListener, and supplies small stateless callbacks for the
 * interfaces it implements: null-argument checks that throw, image-request cache keys,
 * override-graph neighbours and a digest updater that adds nothing. parseDescriptor and
 * toDescriptor mirror each other, both recursing once per leading '['. The class has no instance
 * fields, so the static instances differ only by identity.
 */
package app.cache;

import android.net.Uri;

import cachekey.SimpleKey;

import casting.TypeCaster;

import descriptorimpl.DeclaredClass;
import descriptorimpl.RunUploadPhotoContinuation;

import descriptors.MemberDescriptor;
import descriptors.OverridableMember;

import deserialization.DescriptorReporter;

import functional.Mapper;

import graph.NeighborProvider;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import jvmtype.ArrayDescriptorType;
import jvmtype.ClickableLayout;
import jvmtype.PrimitiveTypeHolder;
import jvmtype.SecondaryImageListener;
import jvmtype.UserClickListener;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import options.DigestUpdater;

import overrides.OverrideSupport;

import primitive.PrimitiveKind;

import request.ImageSpec;

import text.StringPadder;

import typesystem.TypeElement;

import util.CollectionSizes;
import util.StringBuilders;

public final class DescriptorHelper
    implements CacheKeyProvider, DigestUpdater, DescriptorReporter, SecondaryImageListener, Mapper, TypeCaster, NeighborProvider {
    public static DescriptorHelper instance;
    public static final DescriptorHelper identityMapper = new DescriptorHelper();
    public static final DescriptorHelper noOpDigester = new DescriptorHelper();
    public static final DescriptorHelper classRequestMapper = new DescriptorHelper();
    public static final DescriptorHelper uriRequestMapper = new DescriptorHelper();
    public static final DescriptorHelper originalMapper = new DescriptorHelper();

    /**
     * Always throws IllegalArgumentException: index 1 names parameter unresolvedSuperClasses and
     * any other index names descriptor, while index 2 names method reportCannotInferVisibility and
     * any other names reportIncompleteHierarchy.
     */
    public static void throwArgumentError(int index) {
        Object[] objArr = new Object[3];
        if (index != 1) {
            objArr[0] = "descriptor";
        } else {
            objArr[0] = "unresolvedSuperClasses";
        }
        objArr[1] = "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter$1";
        if (index != 2) {
            objArr[2] = "reportIncompleteHierarchy";
        } else {
            objArr[2] = "reportCannotInferVisibility";
        }
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(format);
    }

    /**
     * Only the first character picks the branch: a match with the first character of a primitive
     * kind's descriptor wins, then 'V' gives a holder with no primitive, '[' recurses on the rest
     * as the element type, and anything else loses its first and last characters, so 'Lfoo/Bar;'
     * yields internal name foo/Bar. An empty string fails at charAt(0); a one-character string
     * reaching the last branch fails in substring(1, 0).
     */
    public static ClickableLayout parseDescriptor(String representation) {
        Intrinsics.checkNotNullParameter(representation, "representation");
        char charAt = representation.charAt(0);
        PrimitiveKind match = null;
        for (PrimitiveKind kind : PrimitiveKind.values()) {
            if (kind.descriptor().charAt(0) == charAt) {
                match = kind;
                break;
            }
        }
        if (match != null) {
            return new PrimitiveTypeHolder(match);
        }
        if (charAt == 'V') {
            // A null primitive marks void; toDescriptor turns it back into "V".
            return new PrimitiveTypeHolder(null);
        }
        if (charAt == '[') {
            String substring = representation.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            return new ArrayDescriptorType(parseDescriptor(substring));
        }
        if (charAt == 'L') {
            // object descriptors are expected to end with ';'
            StringPadder.endsWith(representation, ';', false, 2, null);
        }
        String substring2 = representation.substring(1, representation.length() - 1);
        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return new UserClickListener(substring2);
    }

    public static UserClickListener internalNameToType(String internalName) {
        Intrinsics.checkNotNullParameter(internalName, "internalName");
        return new UserClickListener(internalName);
    }

    /**
     * Mirrors parseDescriptor: an array whose element is a UserClickListener named foo/Bar becomes
     * "[Lfoo/Bar;". Any other ClickableLayout subtype throws NoWhenBranchMatchedException.
     */
    public static String toDescriptor(ClickableLayout type) {
        Intrinsics.checkNotNullParameter(type, "type");
        if (type instanceof ArrayDescriptorType) {
            return "[" + toDescriptor(((ArrayDescriptorType) type).elementType);
        } else if (type instanceof PrimitiveTypeHolder) {
            PrimitiveKind primitive = ((PrimitiveTypeHolder) type).primitive;
            String str = null;
            // A holder with no primitive, or whose primitive yields a null descriptor, maps to
            // "V".
            if (!(primitive == null || (str = primitive.descriptor()) == null)) {
                return str;
            }
            return "V";
        } else if (type instanceof UserClickListener) {
            return StringBuilders.appendAndBuild(new StringBuilder("L"), ((UserClickListener) type).internalName, ';');
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Only checks for null: a null descriptor throws via index 2; the throw null after it is never
     * reached and only ends the branch for the compiler.
     */
    @Override
    public void checkDescriptor(MemberDescriptor descriptor) {
        if (descriptor == null) {
            throwArgumentError(2);
            throw null;
        }
    }

    /**
     * A null classDescriptor throws via index 0; the list argument is not read.
     */
    @Override
    public void checkSuperTypes(DeclaredClass classDescriptor, ArrayList arrayList) {
        if (classDescriptor == null) {
            throwArgumentError(0);
            throw null;
        }
    }

    /**
     * Key combines the source URI string with resize, rotation and decode options, whereas
     * buildUriRequest keys on the URI string alone; the caller object is set on the key after
     * construction.
     */
    public AddPhotosLambda buildRequest(ImageSpec request, Object obj) {
        AddPhotosLambda key = new AddPhotosLambda(request.sourceUri.toString(), request.resizeOptions, request.rotationOptions, request.decodeOptions, null, null);
        key.callerContext = obj;
        return key;
    }

    /**
     * Maps each descriptor this member overrides to its original, presizing the list from the
     * collection; a member that is not a RunUploadPhotoContinuation throws ClassCastException.
     */
    @Override
    public Iterable neighborsOf(Object obj) {
        OverridableMember member = (OverridableMember) obj;
        int state = OverrideSupport.state;
        Collection overridden = ((RunUploadPhotoContinuation) member).getOverriddenDescriptors();
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(overridden));
        Iterator it = overridden.iterator();
        while (it.hasNext()) {
            arrayList.add(((RunUploadPhotoContinuation) ((OverridableMember) it.next())).getOriginal());
        }
        return arrayList;
    }

    public SimpleKey buildUriRequest(ImageSpec request, Object obj) {
        Uri uri = request.sourceUri;
        return new SimpleKey(uri.toString());
    }

    /**
     * Null passes; anything that is not a TypeElement throws ClassCastException.
     */
    @Override
    public Object castType(Object obj) {
        return (TypeElement) obj;
    }

    /**
     * Adds nothing to the digest.
     */
    @Override
    public void updateDigest(byte[] bytes, Object obj, MessageDigest messageDigest) {
    }
}

/*
 * Builds a constructor descriptor for containingClass with no type parameters. It picks the
 * visibility from the class kind returned by i() and from two e_2 checks, then passes the type
 * parameters and visibility to m0. The superclass call receives the class only after
 * checkContainingClass has rejected null. q turns a code into an IllegalArgumentException that
 * names the null parameter.
 */
package vg;

import java.util.Collections;
import java.util.List;

import tf.a1_2;
import tf.r_2;
import tf.s_2;

public final class d_2 extends wf.l_2 {
    public d_2(tf.g_2 containingClass) {
        super(checkContainingClass(containingClass), null, xi.b_2.f, true, tf.c_2.DECLARATION, a1_2.a);
        List typeParameters = Collections.emptyList();
        int ignoredValue = e_2.a;
        r_2 visibility;
        int kind = containingClass.i();
        // Kind 3, or any kind that re.m_2.a accepts, takes s_2.a directly; otherwise e_2.q is
        // checked first, then e_2.k, with s_2.e as the fallback.
        if (kind != 3 && !re.m_2.a(kind)) {
            if (e_2.q(containingClass)) {
                visibility = s_2.a;
                if (visibility == null) {
                    // Each null-visibility branch passes its own code, from 49 to 53, to e_2.a
                    // before the throw.
                    e_2.a(51);
                    throw null;
                }
            } else if (e_2.k(containingClass)) {
                visibility = s_2.j;
                if (visibility == null) {
                    e_2.a(52);
                    throw null;
                }
            } else {
                visibility = s_2.e;
                if (visibility == null) {
                    e_2.a(53);
                    throw null;
                }
            }
        } else {
            visibility = s_2.a;
            if (visibility == null) {
                e_2.a(49);
                throw null;
            }
        }
        m0(typeParameters, visibility);
    }

    // Rejects a null containing class before the superclass constructor runs
    private static tf.g_2 checkContainingClass(tf.g_2 containingClass) {
        if (containingClass == null) {
            q(0);
            throw null;
        }
        return containingClass;
    }

    public static void q(int param) {
        Object[] args = new Object[3];
        // Code 1 names "source"; code 0 and every other code name "containingClass", which is the
        // message checkContainingClass gets from q(0).
        switch (param) {
            case 1:
                args[0] = "source";
                break;
            default:
                args[0] = "containingClass";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory$DefaultClassConstructorDescriptor";
        args[2] = "<init>";
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }
}

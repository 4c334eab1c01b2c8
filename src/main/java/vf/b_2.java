/*
 * Declares a Collection lookup, a name test and a g_2 lookup.
 */
package vf;

import java.util.Collection;

import rg.f_2;

import tf.g_2;

public interface b_2 {
    Collection a(rg.c_2 fqName);

    boolean b(rg.c_2 fqName, f_2 name);

    g_2 c(rg.b_2 id);
}

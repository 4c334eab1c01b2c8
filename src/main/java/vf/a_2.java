/*
 * Declares four queries, each returning a Collection for a class descriptor, a descriptor, or a
 * name.
 */
package vf;

import hh.l_2;

import java.util.Collection;

import rg.f_2;

import tf.g_2;

public interface a_2 {
    Collection getFunctionsNames(g_2 classDescriptor);

    Collection j(l_2 descriptor);

    Collection n(g_2 classDescriptor);

    Collection r(f_2 name, l_2 descriptor);
}

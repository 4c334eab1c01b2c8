/*
 * Declares a single boolean test of a member against a descriptor.
 */
package vf;

import hh.l_2;
import hh.w_2;

public interface c_2 {
    boolean f(l_2 descriptor, w_2 member);
}

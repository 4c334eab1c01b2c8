/*
 * Holds one shared rg.c_2 constant built from a fixed name string.
 */
package vf;

public abstract class d_2 {
    public static final rg.c_2 a = new rg.c_2("kotlin.internal.PlatformDependent");
}

/*
 * Holds no members, and its private constructor prevents construction elsewhere.
 */
package app.ui2

class DefaultArgsHolder private constructor()

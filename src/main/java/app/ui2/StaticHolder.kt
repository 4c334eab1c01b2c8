/*
 * Declares a memberless class whose private constructor blocks construction outside it.
 */
package app.ui2

class StaticHolder private constructor()

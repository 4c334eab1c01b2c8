/*
 * An empty class whose private constructor allows no construction elsewhere.
 */
package app.ui2

class DefaultArgsHolderB private constructor()

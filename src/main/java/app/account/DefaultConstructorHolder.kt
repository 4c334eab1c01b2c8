/*
 * Declares an empty class whose only member is its implicit no-argument constructor.
 */
package app.account

class DefaultConstructorHolder

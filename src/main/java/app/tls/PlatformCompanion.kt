/*
 * Declares PlatformCompanion as an empty class with no members.
 */
package app.tls

class PlatformCompanion

// Stand-in for kotlin-reflect's Kotlin binary class type under the name JavaClassWrapper implements;
// no caller uses its members.
package binary

interface BinaryClass

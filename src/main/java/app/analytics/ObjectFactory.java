/*
 * Factory interface returning a Serializer for an integer type code.
 */
package app.analytics;

public interface ObjectFactory {
    Serializer create(int type);
}

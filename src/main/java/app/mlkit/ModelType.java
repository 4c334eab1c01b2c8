/*
 * Enumerates model kinds: UNKNOWN first, then BASE and the feature-specific kinds.
 */
package app.mlkit;

public enum ModelType {
    UNKNOWN,
    BASE,
    TRANSLATE,
    ENTITY_EXTRACTION,
    CUSTOM,
    DIGITAL_INK,
    TOXICITY_DETECTION
}

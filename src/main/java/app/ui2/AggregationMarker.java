package app.ui2;

/** Empty marker interface. */
public interface AggregationMarker {
}

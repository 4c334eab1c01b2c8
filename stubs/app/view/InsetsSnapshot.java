// Stand-in for androidx.core's WindowInsetsCompat under the name app.insets uses; no member is read.
package app.view;

public final class InsetsSnapshot {
}

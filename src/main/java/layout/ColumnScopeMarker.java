/*
 * Marker interface that adds nothing to ColumnScope's align, fill and weight modifiers.
 */
package layout;

public interface ColumnScopeMarker extends ColumnScope {
}

/*
 * Enumerates two snap modes, SNAP_TO_END and SNAP_TO_START, with no behaviour.
 */
package app.ui.progress;

public enum ScrollSnapMode {
    SNAP_TO_END,
    SNAP_TO_START;
}

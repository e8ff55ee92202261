/*
 * Controls a magnifier: read its centre, update its position and zoom, show it or dismiss it.
 */
package app.ui.selection;

public interface MagnifierHandle {
    long getCurrentCenter();

    void update(long center, long offset, float zoom);

    void show();

    void dismiss();
}

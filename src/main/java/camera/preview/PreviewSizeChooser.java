/*
 * Holds the viewfinder size and orientation and hands choosing and framing to a
 * PreviewSizeStrategy, FitToSizeStrategy until setStrategy replaces it. choosePreviewSize passes
 * the viewfinder size, or the value its b() returns when rotated, to chooseBest; getFramingRect
 * always passes the unrotated size.
 */
package camera.preview;

import android.graphics.Rect;

import java.util.List;

import Xa.q_2;

public class PreviewSizeChooser {

    private q_2 viewfinderSize;

    private int orientation;
    private PreviewSizeStrategy strategy;

    public PreviewSizeChooser(int orientation, q_2 viewfinderSize) {
        this.strategy = new FitToSizeStrategy();
        this.mirrored = false;
        this.orientation = orientation;
        this.viewfinderSize = viewfinderSize;
    }

    public q_2 choosePreviewSize(List list, boolean rotated) {
        q_2 desiredSize = getDesiredSize(rotated);
        return this.strategy.chooseBest(list, desiredSize);
    }

    public q_2 getDesiredSize(boolean rotated) {
        q_2 size = this.viewfinderSize;
        // A null viewfinder size yields null here, which makes sortByPreference leave the list
        // unsorted, so chooseBest takes whatever entry comes first.
        if (size == null) {
            return null;
        }
        if (rotated) {
            return size.b();
        }
        return size;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public Rect getFramingRect(q_2 previewSize) {
        return this.strategy.getFramingRect(previewSize, this.viewfinderSize);
    }

    public void setStrategy(PreviewSizeStrategy strategy) {
        this.strategy = strategy;
    }

    private boolean mirrored;
}

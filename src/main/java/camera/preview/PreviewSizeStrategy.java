/*
 * Base for the size strategies: subclasses supply compute and getFramingRect, and chooseBest sorts
 * the candidates by compute score, highest first, and returns the top one.
 */
package camera.preview;

import android.graphics.Rect;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import Xa.q_2;

public abstract class PreviewSizeStrategy {

    private static final String TAG = "q";

    public List sortByPreference(List list, final q_2 viewfinderSize) {
        if (viewfinderSize == null) {
            return list;
        }
        // Sorts the caller's list in place; the comparator hands the second score to Float.compare
        // first, so the order is descending, e.g. scores 0.2, 0.9, 0.5 end up as 0.9, 0.5, 0.2.
        Collections.sort(list, new Comparator<q_2>() {
            @Override
            public int compare(q_2 first, q_2 second) {
                float firstScore = PreviewSizeStrategy.this.compute(first, viewfinderSize);
                return Float.compare(PreviewSizeStrategy.this.compute(second, viewfinderSize), firstScore);
            }
        });
        return list;
    }

    // Higher values mean the preview size suits the viewfinder better.
    protected abstract float compute(q_2 previewSize, q_2 viewfinderSize);

    public abstract Rect getFramingRect(q_2 previewSize, q_2 viewfinderSize);

    public q_2 chooseBest(List list, q_2 viewfinderSize) {
        List<q_2> sorted = sortByPreference(list, viewfinderSize);
        String tag = TAG;
        Log.i(tag, "Viewfinder size: " + viewfinderSize);
        Log.i(tag, "Preview in order of preference: " + sorted);
        // An empty list makes get(0) throw IndexOutOfBoundsException.
        return sorted.get(0);
    }
}

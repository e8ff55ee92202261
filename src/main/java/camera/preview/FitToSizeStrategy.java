/*
 * Scores preview sizes against the size that q_2.i returns for the viewfinder, and frames that
 * returned size centered on the viewfinder.
 */
package camera.preview;

import android.graphics.Rect;
import android.util.Log;

import Xa.q_2;

public class FitToSizeStrategy extends PreviewSizeStrategy {

    private static final String TAG = "n";

    @Override
    protected float compute(q_2 previewSize, q_2 viewfinderSize) {
        if (previewSize.a <= 0 || previewSize.b <= 0) {
            return 0.0f;
        }
        q_2 scaled = previewSize.i(viewfinderSize);
        float scaleScore = (scaled.a * 1.0f) / previewSize.a;
        if (scaleScore > 1.0f) {
            scaleScore = (float) Math.pow(1.0f / scaleScore, 1.1d);
        }
        // The two viewfinder-to-scaled ratios are multiplied, then cubed: scaled a=b=500 in a
        // viewfinder with a=b=1000 gives 4, which divides the score by 64.
        float heightRatio = (viewfinderSize.b * 1.0f) / scaled.b;
        float areaRatio = ((viewfinderSize.a * 1.0f) / scaled.a) * heightRatio;
        return scaleScore * (1.0f / areaRatio / areaRatio / areaRatio);
    }

    @Override
    public Rect getFramingRect(q_2 previewSize, q_2 viewfinderSize) {
        q_2 scaled = previewSize.i(viewfinderSize);
        Log.i(TAG, "Preview: " + previewSize + "; Scaled: " + scaled + "; Want: " + viewfinderSize);
        // When the scaled size is smaller, dx is negative and the rect lies inside the viewfinder:
        // scaled a=800 against a=1000 gives dx=-100, left=100 and right=900.
        int dx = (scaled.a - viewfinderSize.a) / 2;
        int dy = (scaled.b - viewfinderSize.b) / 2;
        return new Rect(-dx, -dy, scaled.a - dx, scaled.b - dy);
    }
}

/*
 * Scores preview sizes by comparing them with the size that q_2.e returns for the viewfinder, and
 * frames that returned size centered over the viewfinder.
 */
package camera.preview;

import android.graphics.Rect;
import android.util.Log;

import Xa.q_2;

public class CropToFillStrategy extends PreviewSizeStrategy {

    private static final String TAG = "l";

    @Override
    protected float compute(q_2 previewSize, q_2 viewfinderSize) {
        if (previewSize.a > 0 && previewSize.b > 0) {
            q_2 scaled = previewSize.e(viewfinderSize);
            float scaleScore = (scaled.a * 1.0f) / previewSize.a;
            // A factor above 1 is flipped and raised to 1.1, so 2 becomes 0.5^1.1 ≈ 0.47, which
            // scores below a factor of 0.5.
            if (scaleScore > 1.0f) {
                scaleScore = (float) Math.pow(1.0f / scaleScore, 1.1d);
            }
            float sizeRatio = ((scaled.a * 1.0f) / viewfinderSize.a) + ((scaled.b * 1.0f) / viewfinderSize.b);
            return scaleScore * (1.0f / sizeRatio / sizeRatio);
        }
        return 0.0f;
    }

    @Override
    public Rect getFramingRect(q_2 previewSize, q_2 viewfinderSize) {
        q_2 scaled = previewSize.e(viewfinderSize);
        Log.i(TAG, "Preview: " + previewSize + "; Scaled: " + scaled + "; Want: " + viewfinderSize);
        // Halving the overflow centers the rect: scaled a=1200 against viewfinder a=1000 gives
        // dx=100, so left=-100 and right=1100.
        int dx = (scaled.a - viewfinderSize.a) / 2;
        int dy = (scaled.b - viewfinderSize.b) / 2;
        return new Rect(-dx, -dy, scaled.a - dx, scaled.b - dy);
    }
}

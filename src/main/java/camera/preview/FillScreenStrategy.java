/*
 * Ranks preview sizes by how close they are to the viewfinder in a, in b and in a/b proportion,
 * and frames the whole viewfinder from (0, 0).
 */
package camera.preview;

import android.graphics.Rect;

import Xa.q_2;

public class FillScreenStrategy extends PreviewSizeStrategy {

    private static float invertIfBelowOne(float ratio) {
        return ratio < 1.0f ? 1.0f / ratio : ratio;
    }

    @Override
    protected float compute(q_2 previewSize, q_2 viewfinderSize) {
        if (previewSize.a <= 0 || previewSize.b <= 0) {
            return 0.0f;
        }
        // Folding ratios below 1 scores oversize and undersize alike: a preview at twice or at
        // half the viewfinder in both a and b scores 1/(2·2) = 0.25 before the cubed proportion
        // penalty.
        float widthRatio = invertIfBelowOne((previewSize.a * 1.0f) / viewfinderSize.a);
        float heightRatio = invertIfBelowOne((previewSize.b * 1.0f) / viewfinderSize.b);
        float sizeScore = 1.0f / widthRatio / heightRatio;
        float aspectRatio = invertIfBelowOne(((previewSize.a * 1.0f) / previewSize.b) / ((viewfinderSize.a * 1.0f) / viewfinderSize.b));
        return sizeScore * (1.0f / aspectRatio / aspectRatio / aspectRatio);
    }

    @Override
    public Rect getFramingRect(q_2 previewSize, q_2 viewfinderSize) {
        return new Rect(0, 0, viewfinderSize.a, viewfinderSize.b);
    }
}

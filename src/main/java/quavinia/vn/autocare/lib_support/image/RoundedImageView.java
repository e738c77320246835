/*
 * Clips each draw pass to a circle centred in the view, then lets the image view draw normally
 * inside that clip.
 */
package quavinia.vn.autocare.lib_support.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view that draws its content clipped to the largest circle fitting its bounds.
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * Kept in a field and reused so onDraw does not allocate a new Path on every frame.
     */
    private final Path clipPath = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clears the previous frame's circle, which may have a different size after a resize.
        clipPath.reset();
        // For a 200x100 view the circle is centred at (100, 50) with radius 50, so the sides are
        // cut off.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}

/*
 * Wraps a view that the tutorial overlay highlights, and draws its shape on a canvas as a
 * rectangle, circle or rounded rectangle. Bounds are worked out on every call from the view's
 * position in the window and its measured size. They therefore follow the view when it moves, but
 * have zero size until the view is measured. TutorialView draws the shape to cut holes and uses
 * getBounds for touch hit testing.
 */
package ph.com.calmebex.netphone.tutorial;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import timber.log.Timber;

public class TutorialTarget {

    private final View view;
    private int shape;
    private float radius;

    public TutorialTarget(final View view) {
        this.view = view;
        // The one-argument constructor makes a plain rectangle with no radius.
        shape = 1;
        radius = 0;
    }

    public TutorialTarget(final View view, int shape, float radius) {
        this.view = view;
        this.shape = shape;
        this.radius = radius;
    }

    public Point getWindowLocation() {
        final int positions[] = new int[2];
        // getLocationInWindow writes x into index 0 and y into index 1.
        this.view.getLocationInWindow(positions);
        return new Point(positions[0], positions[1]);
    }

    public void draw(final Canvas c, final Paint p) {
        // 1: rectangle, 2: circle, 3: rounded rectangle
        switch (shape) {
            case 1:
                c.drawRect(getBounds(), p);
                break;
            case 2:
                // The circle is centred on the view's bounds and uses the given radius, not the
                // view's size.
                c.drawCircle(getBounds().centerX(), getBounds().centerY(), radius, p);
                break;
            case 3:
                c.drawRoundRect(getBoundsF(), radius, radius, p);
                break;
            default:
                // Any shape other than 1, 2 or 3 logs a warning and draws nothing.
                Timber.w("Invalid shape!");
        }
    }

    public Rect getBounds() {
        final int positions[] = new int[2];
        this.view.getLocationInWindow(positions);
        // A view at (40, 100) measured 200×50 gives Rect(40, 100, 240, 150).
        return new Rect(positions[0], positions[1], positions[0] + view.getMeasuredWidth(),
                positions[1]+ view.getMeasuredHeight());
    }

    public RectF getBoundsF() {
        final int positions[] = new int[2];
        this.view.getLocationInWindow(positions);
        // Same bounds in floats, which drawRoundRect needs.
        return new RectF(positions[0], positions[1], positions[0] + view.getMeasuredWidth(),
                positions[1]+ view.getMeasuredHeight());
    }

    public int getWidth() {
        return this.view.getMeasuredWidth();
    }

    /**
     * Both constructors accept a null view, and drawTargets and positionPointer check this before
     * use.
     */
    public boolean hasView() {
        return this.view != null;
    }
}

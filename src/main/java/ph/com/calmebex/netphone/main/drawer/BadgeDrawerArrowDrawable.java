/*
 * Drawer toggle icon that can show a round badge: a red filled circle with a white outline, drawn
 * toward the upper left of the arrow. Turning the badge on animates its radius from zero with an
 * overshoot. Turning it off only clears the flag, so the badge disappears at the next draw.
 */
package ph.com.calmebex.netphone.main.drawer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import ph.com.calmebex.netphone.R;

public class BadgeDrawerArrowDrawable extends DrawerArrowDrawable {

    private Interpolator interpolator;
    /**
     * Multiplier for the radius. It keeps its last animated value while the badge is hidden, and
     * each new showing restarts it from 0.
     */
    private float badgeScale = 1f;
    private boolean badgeVisible;
    private Paint fillPaint;
    private Paint strokePaint;
    private int badgeRadius;
    private int strokeWidth;

    public BadgeDrawerArrowDrawable(Context context) {
        super(context);
        interpolator = new OvershootInterpolator();
        badgeRadius = getDimensionSize(context, R.dimen.badge_radius);
        strokeWidth = getDimensionSize(context, R.dimen.badge_stroke_width);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.red));
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.white));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // Makes the arrow lines white; the badge colours come from the two paints above.
        setColor(Color.WHITE);
        badgeVisible = false;
    }

    private int getDimensionSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    private void animateBadge() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setInterpolator(interpolator);
        // Runs 200 ms from 0 to 1; the overshoot interpolator carries the scale a little past 1
        // before it settles.
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                badgeScale = (float) valueAnimator.getAnimatedValue();
                invalidateSelf();
            }
        });

        valueAnimator.start();
    }

    public void setBadgeVisible(boolean badge) {
        // Acts only when the state changes, so repeated true calls do not restart the animation.
        if(this.badgeVisible != badge) {
            this.badgeVisible = badge;
            if(badge)
                animateBadge();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if(badgeVisible) {
            // Integer maths: with an intrinsic width and height of 48 pixels, the centre lands at
            // (24 - 16, 24 - 12) = (8, 12).
            int centerX = getIntrinsicWidth() / 2 - getIntrinsicWidth() / 3 ;
            int centerY = getIntrinsicHeight() / 2 - getIntrinsicWidth() / 4 ;
            canvas.drawCircle(centerX, centerY, badgeRadius * badgeScale, fillPaint);
            // The stroke is drawn after the fill so the white ring sits on top of the red disc's
            // edge.
            canvas.drawCircle(centerX, centerY, badgeRadius * badgeScale, strokePaint);
        }
    }

}

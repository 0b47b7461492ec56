/*
 * A square image view for picking a profile-photo crop: the user pans and pinch-zooms a picture
 * under a dimmed overlay with a circular window, and the visible square is then rendered into a
 * bitmap of a requested size. The pan and zoom state lives in scale, translateX and translateY.
 * Touch and scale callbacks change that state, and updateMatrix pushes it to the image matrix and
 * to the listener. When a gesture ends, clampScale animates the zoom back into its allowed range.
 * When that animation ends, or when no zoom correction is needed, clampTranslation animates the
 * picture so it covers the view again.
 */
package ph.com.calmebex.netphone.myprofile.updatephoto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CropView extends AppCompatImageView
    implements ScaleGestureDetector.OnScaleGestureListener, View.OnDragListener {
  interface UpdateListener {
    void onTransformChanged(float scale, float transX, float transY);
  }

  /**
   * Always the view's measured square, reset in onMeasure, and used to size the overlay and the
   * fitted scale.
   */
  private Rect cropRect;
  /**
   * Holds the drawable's intrinsic size; fitImage refreshes it.
   */
  private Rect imageRect;
  private float lastTouchX;
  private float lastTouchY;
  /**
   * Offset in view pixels of the image's top-left corner; clampTranslation keeps it between the
   * view size minus the scaled image size and zero.
   */
  private float translateX;
  private float translateY;
  private ScaleGestureDetector scaleDetector;
  private float scale;
  /**
   * Zoom floor set by fitImage, so the shorter image side never ends up smaller than the crop
   * square once clamped.
   */
  private float minScale;
  private float maxScale;
  private ValueAnimator scaleAnimator;
  private AnimatorSet translateAnimator;
  private UpdateListener updateListener;
  private DisplayMetrics displayMetrics;

  private Path path;
  private Paint paint;

  /**
   * Set to -1 when no finger is dragging; ACTION_MOVE only pans while it holds another value.
   */
  private int activePointerId;

  public CropView(Context context) {
    this(context, null);
  }

  public CropView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CropView(final Context context, AttributeSet attrs, int defStyleAttrs) {
    super(context, attrs, defStyleAttrs);

    init(context);
  }

  /**
   * Each frame sets the scale and redraws. Once the zoom settles, clampTranslation runs, because
   * the old offset may leave gaps at the new size.
   */
  private void animateScale(float from, float to) {
    scaleAnimator = ValueAnimator.ofFloat(from, to);
    scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        scale = (float) animation.getAnimatedValue();

        updateMatrix();
      }
    });
    scaleAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        clampTranslation();
      }
    });
    scaleAnimator.start();
  }

  /**
   * Ending a running set first makes it jump to its final values, so the new set starts from a
   * settled offset.
   */
  private void animateTranslate(float transX, float posX, float transY, float posY) {
    if (translateAnimator.isRunning()) {
      translateAnimator.end();
    }

    translateAnimator = new AnimatorSet();
    ValueAnimator xAnimator = ValueAnimator.ofFloat(transX, posX);
    ValueAnimator yAnimator = ValueAnimator.ofFloat(transY, posY);
    translateAnimator.playTogether(xAnimator, yAnimator);
    xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        translateX = (float) animation.getAnimatedValue();
      }
    });
    // The x animator only stores its value; this y update pushes both offsets into the matrix.
    yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        translateY = (float) animation.getAnimatedValue();

        updateMatrix();
      }
    });
    translateAnimator.start();
  }

  @SuppressLint("RtlHardcoded")
  private void init(Context context) {
    setClickable(true);

    cropRect = new Rect();
    imageRect = new Rect();
    path = new Path();
    paint = new Paint();
    paint.setColor(Color.argb(127, 0, 0, 0));
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setDither(true);

    scale = 1f;
    scaleDetector = new ScaleGestureDetector(context, this);
    setOnDragListener(this);
    displayMetrics = new DisplayMetrics();

    // Reading the display metrics needs the view to sit in an Activity context. The fixed 800×800
    // size gives the layout editor something to measure.
    if (!isInEditMode()) {
      ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    } else {
      displayMetrics.widthPixels = 800;
      displayMetrics.heightPixels = 800;
    }

    // Empty animators exist from the start so isRunning can be called before any animation has
    // been created.
    scaleAnimator = new ValueAnimator();
    translateAnimator = new AnimatorSet();
  }

  /**
   * Scales the image so its shorter side fills the crop square. For example, a 400×600 image in an
   * 800×800 crop gets scale 2 and shows as 800×1200; a 1200×600 image gets 800/600 ≈ 1.33. Zero
   * sizes fall through to scale 1. The offset resets to the top-left.
   */
  private void fitImage() {
    if (getDrawable() != null) {

      imageRect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());

      if (imageRect.width() != 0 && imageRect.width() < imageRect.height()) {
        scale = (float) cropRect.width() / (float) imageRect.width();
      } else if (imageRect.height() != 0 && imageRect.height() < imageRect.width()) {
        scale = (float) cropRect.height() / (float) imageRect.height();
      } else if (imageRect.width() != 0 && imageRect.width() == imageRect.height()) {
        scale = (float) Math.max(cropRect.width(), cropRect.height()) / (float) imageRect
            .width();
      } else {
        scale = 1f;
      }
      minScale = scale;
      // The ceiling is at least 3 and never below the floor, so a small image that needs a large
      // fitted scale still has a valid range.
      maxScale = minScale > 3f ? minScale : 3f;
      translateX = 0f;
      translateY = 0f;
      updateMatrix();
    }
  }

  /**
   * Keeps the image covering the view. With an 800 px view and a 1200 px scaled width, transX must
   * stay in [-400, 0], so 100 becomes 0 and -500 becomes -400. The drawable must be non-null here.
   * If the scaled image is narrower than the view, the first test wins and pins the offset to 0.
   */
  private void clampTranslation() {
    float transX = translateX;
    float transY = translateY;

    if (translateX > 0) {
      transX = 0;
    } else if (translateX < getMeasuredWidth() - scale * getDrawable().getIntrinsicWidth()) {
      transX = getMeasuredWidth() - scale * getDrawable().getIntrinsicWidth();
    }

    if (translateY > 0) {
      transY = 0;
    } else if (translateY < getMeasuredHeight() - scale * getDrawable().getIntrinsicHeight()) {
      transY = getMeasuredHeight() - scale * getDrawable().getIntrinsicHeight();
    }

    if (translateX != transX || translateY != transY) {
      animateTranslate(translateX, transX, translateY, transY);
    }
  }

  /**
   * Returns true when a zoom animation started; its end callback then does the translation clamp,
   * so the caller must not start a competing one.
   */
  private boolean clampScale() {
    if (scale < minScale) {
      animateScale(scale, minScale);
      return true;
    } else if (scale > maxScale) {
      animateScale(scale, maxScale);
      return true;
    }

    return false;
  }

  /**
   * Scaling is set before the translation is applied, so the offsets stay in view pixels and are
   * not multiplied by the zoom.
   */
  private void updateMatrix() {
    Matrix imageMatrix = getImageMatrix();
    imageMatrix.setScale(scale, scale);
    imageMatrix.postTranslate(translateX, translateY);
    setImageMatrix(imageMatrix);
    invalidate();

    if (updateListener != null) {
      updateListener.onTransformChanged(scale, translateX, translateY);
    }
  }

  /**
   * Maps view coordinates to output coordinates. With an 800 px view and a 200 px request, scaleX
   * is 4, so zoom 2 becomes 0.5 and offset -400 becomes -100. Anything outside the output bounds
   * is cut off. The drawable must be a BitmapDrawable; the method returns null when there is no
   * drawable or bitmap.
   */
  public Bitmap createCroppedBitmap(int reqWidth, int reqHeight) {
    if (getDrawable() == null) {
      return null;
    }

    Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
    if (bitmap != null) {
      float scaleX = (float) getMeasuredWidth() / (float) reqWidth;
      float scaleY = (float) getMeasuredHeight() / (float) reqHeight;
      Bitmap cropBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(cropBitmap);

      Matrix matrix = new Matrix(getImageMatrix());
      matrix.setScale(scale / scaleX, scale / scaleY);
      matrix.postTranslate(translateX / scaleX, translateY / scaleY);
      canvas.drawBitmap(bitmap, matrix, new Paint());

      return cropBitmap;
    }

    return null;
  }

  /**
   * onTouchEvent uses this to ignore touches while a clamp animation is moving the image.
   */
  public boolean isAnimating() {
    return translateAnimator.isRunning() || scaleAnimator.isRunning();
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();

    int[] states = getDrawableState();
    int count = states.length;
    for (int i = 0; i < count; i++) {
      if (states[i] == android.R.attr.state_pressed) {
        break;
      }
    }
    invalidate();
  }

  /**
   * Accepts every drag event and does nothing with it.
   */
  @Override public boolean onDrag(View view, DragEvent event) {
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The overlay is drawn after the image so the dimming sits on top of it.
    canvas.drawPath(path, paint);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    Log.d(getClass().getSimpleName(), "--> onLayout");
    Log.d(getClass().getSimpleName(), "measured width=" + getMeasuredWidth() + ", measured height=" + getMeasuredHeight());
    Log.d(getClass().getSimpleName(), "width=" + getWidth() + ", height=" + getHeight());
    Log.d(getClass().getSimpleName(), "onLayout <--");
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Ignores the parent's measure specs and uses the smaller screen side; a 1080×1920 display
    // gives a 1080×1080 view.
    int size = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

    setMeasuredDimension(size, size);
    cropRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

    Log.d(getClass().getSimpleName(), "--> onMeasure");
    Log.d(getClass().getSimpleName(), "measured width=" + getMeasuredWidth() + ", measured height=" + getMeasuredHeight());
    Log.d(getClass().getSimpleName(), "width=" + getWidth() + ", height=" + getHeight());
    Log.d(getClass().getSimpleName(), "onMeasure <--");

    // Dimmed overlay with a circular hole (even-odd fill)
    path.reset();
    path.moveTo(0, 0);
    path.lineTo(cropRect.width(), 0);
    path.lineTo(cropRect.width(), cropRect.height());
    path.lineTo(0, cropRect.height());
    path.close();
    // Under even-odd fill, the area inside both the square and the circle is covered twice and
    // left unfilled, so only the corners outside the circle are dimmed.
    path.addCircle((cropRect.width() / 2), (cropRect.height() / 2),
        (Math.min(cropRect.width(), cropRect.height())) / 2, Path.Direction.CW);
    path.close();
    path.setFillType(Path.FillType.EVEN_ODD);

    // Every measure pass refits the image, which resets any pan and zoom the user made.
    fitImage();
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    super.onRestoreInstanceState(state);
    // Forces a new measure pass, which rebuilds the overlay and refits the image.
    requestLayout();
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    return super.onSaveInstanceState();
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    // The zoom multiplies and is not bounded during the gesture: scale 2 with factor 1.1 becomes
    // 2.2. Limits are applied only when the finger lifts.
    scale *= detector.getScaleFactor();

    updateMatrix();

    return true;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
    // Do nothing
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The super call keeps click handling working. This method always returns true, so it consumes
    // every event.
    super.onTouchEvent(event);

    if (getDrawable() == null) {
      return true;
    }

    if (isAnimating()) {
      return true;
    }

    scaleDetector.onTouchEvent(event);
    if (scaleDetector.isInProgress()) {
      // Do nothing.
    } else {
      int action = event.getActionMasked();

      switch (action) {
        case MotionEvent.ACTION_DOWN:
          activePointerId = event.getActionIndex();
          lastTouchX = event.getX();
          lastTouchY = event.getY();
          break;
        case MotionEvent.ACTION_MOVE:
          // Panning only happens with exactly one finger, so a leftover second pointer after a
          // pinch does not move the image.
          if (event.getPointerCount() == 1) {
            if (activePointerId != -1) {
              if (event.findPointerIndex(activePointerId) != -1) {
                int pointerIndex = event.findPointerIndex(activePointerId);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                // Adds the movement since the last event to the offset, then makes this position
                // the new reference point.
                translateX += (x - lastTouchX);
                translateY += (y - lastTouchY);
                lastTouchX = x;
                lastTouchY = y;
                updateMatrix();
              }
            }
          }
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        // Any lifted pointer ends the drag and starts the clamp step.
        case MotionEvent.ACTION_POINTER_UP:
          activePointerId = -1;
          if (!clampScale()) {
            clampTranslation();
          }
          break;
      }
    }
    return true;
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    // A new bitmap gets a fresh fit and a reset offset.
    fitImage();
  }

  public void setRotate(float angle) {
    if (getDrawable() != null && ((BitmapDrawable) getDrawable()).getBitmap() != null) {
      Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
      Matrix matrix = new Matrix();
      // Rotating by 90 swaps the bitmap's width and height, and the refit adapts the scale to
      // match.
      matrix.postRotate(angle);
      Bitmap rotateBitmap =
          Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      setImageBitmap(rotateBitmap);
    }
    fitImage();
  }

  public void setUpdateListener(UpdateListener updateListener) {
    this.updateListener = updateListener;
    // Sends the current transform to the new listener right away instead of waiting for the next
    // change.
    updateMatrix();
  }
}

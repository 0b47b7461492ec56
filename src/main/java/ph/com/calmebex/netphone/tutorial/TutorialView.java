/*
 * Draws a dimming overlay with holes cut around chosen views and a pointer image near a target.
 * Taps on a target and on the close button reach its own TutorialPresenter as Rx events. Every
 * show method clears the children and targets, makes the overlay visible, sets the targets and
 * pointer, and animates in. onDraw paints the highlight into an offscreen bitmap, cuts out each
 * target, copies the result to the screen and places the pointer. A touch inside a target emits
 * tutorialType and passes through; other touches are consumed.
 */
package ph.com.calmebex.netphone.tutorial;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.utils.DeviceUtility;

public class TutorialView extends FrameLayout implements ITutorialView {

    /**
     * Shapes cut out of the overlay. The show methods clear and refill it, and the touch listener
     * tests taps against it.
     */
    private final List<TutorialTarget> targets = new ArrayList<>();
    private ImageView pointerView;
    private ITutorialPresenter presenter;
    /**
     * Offscreen overlay bitmap, kept across draws while the view size stays the same; canvas draws
     * into it.
     */
    private Bitmap buffer;
    private Canvas canvas;
    private Paint paint;
    /**
     * Size of the current buffer, which onDraw compares with the view size to decide when to
     * reallocate.
     */
    private int bufferHeight = 0;
    private int bufferWidth = 0;
    private int highlightColor;
    /**
     * Kept apart from targets so the pointer can point at a view that is not cut out, as in
     * showTwoTargets.
     */
    private TutorialTarget pointerTarget;
    private PublishSubject<Integer> targetClickSubject;
    /**
     * Sent as the index on target taps: showRectangle sets 1, showCircle 2, showTwoTargets 3 and
     * showRoundedRect 4; it is -1 until one of them runs.
     */
    private int tutorialType = -1;
    private PublishSubject<Object> closeClickSubject;

    public TutorialView(Context context) {
        super(context);
        initViews();
    }

    private void animatePointer(int delay) {
        // The pointer is added as a child on every call, so each caller first runs removeAllViews.
        // It then grows from zero to full size over 200 ms after the delay.
        addView(pointerView);
        pointerView.setScaleX(0);
        pointerView.setScaleY(0);

        pointerView.animate()
                .scaleX(1)
                .scaleY(1)
                .setStartDelay(delay)
                .setDuration(200)
                .start();
    }

    private void drawTargets(Canvas canvas) {
        for (TutorialTarget x : targets) {
            // Targets whose view is null are skipped.
            if (x.hasView()) {
                x.draw(canvas, paint);
            }
        }
    }

    private void initViews() {
        highlightColor = ContextCompat.getColor(getContext(), 2131099919);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        // Clears the overlay where targets are drawn so they show through
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // ViewGroups skip onDraw by default, so drawing has to be switched on for the overlay to
        // paint.
        setWillNotDraw(false);

        pointerView = new ImageView(getContext());
        pointerView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        initClickListeners();
        // The presenter is created last, after both subjects exist, because its constructor
        // subscribes to them straight away.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new TutorialPresenter(this);
    }

    private void initClickListeners() {
        targetClickSubject = PublishSubject.create();
        closeClickSubject = PublishSubject.create();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is tested; move and up events are always consumed.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }

                // Touches inside a target pass through; all others are consumed
                if (!targets.isEmpty()) {
                    for (TutorialTarget target : targets) {
                        // The bounds are in window coordinates and the touch in raw screen
                        // coordinates, so the two line up when the window starts at the screen's
                        // origin.
                        if (target.getBounds().contains((int) event.getRawX(),
                                (int) event.getRawY())) {
                            targetClickSubject.onNext(tutorialType);
                            // Returning false leaves the touch unhandled by the overlay, so it can
                            // go on to the views beneath.
                            return false;
                        }
                    }
                }

                return true;
            }
        });


    }

    private void animateReveal() {
        Animator animator;
        // Circular reveal needs API 21, so older versions fade in instead. The reveal grows from
        // the top-left corner out to a radius equal to the view's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animator = ViewAnimationUtils
                    .createCircularReveal(this, 0, 0, 0,
                            getMeasuredHeight());
        } else {
            animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
        }

        animator.setDuration(200);
        animator.start();
    }

    private void positionPointer(){
        if(pointerView != null && pointerTarget != null && pointerTarget.hasView()){
            // Centres the pointer over the target and places it 10 px above. For a target 200 wide
            // at x 40 and a pointer 60 wide, x = 40 + 140/2 = 110.
            int widthDiff = pointerTarget.getWidth() - pointerView.getMeasuredWidth();
            pointerView.setX(pointerTarget.getWindowLocation().x + (widthDiff / 2));
            pointerView.setY(pointerTarget.getWindowLocation().y - pointerView.getMeasuredHeight() - 10);
        }
    }

    @Override
    public void hide() {
        // GONE hides the overlay and removes it from layout; each show method sets it VISIBLE
        // again.
        setVisibility(View.GONE);
    }

    public void attachTo(Activity activity) {
        // Adding the overlay to the decor view makes it cover the whole window, and as the last
        // child added it draws on top.
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this);
    }

    public void showRectangle(View viewTarget) {
        removeAllViews();
        targets.clear();
        setVisibility(View.VISIBLE);
        tutorialType = 1;
        setTarget(viewTarget);
        setPointerTarget(viewTarget);
        pointerView.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131689596));

        animatePointer(0);
    }

    public void addTarget(View viewTarget, int shape, float radius) {
        // The list is cleared first, so after this call it holds exactly one target.
        targets.clear();
        targets.add(new TutorialTarget(viewTarget, shape, radius));
    }

    public void showTwoTargets(View viewTarget, View viewTarget2, View pointerViewTarget) {
        removeAllViews();
        targets.clear();
        setVisibility(VISIBLE);
        tutorialType = 3;
        setTargets(viewTarget, viewTarget2);
        setPointerTarget(pointerViewTarget);
        pointerView.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131689598));

        // This step's pointer appears after 500 ms, whereas the other steps show it at once.
        animatePointer(500);
    }

    public void showCustomView(final ITutorialView.TutorialListener listener) {
        removeAllViews();
        targets.clear();
        setVisibility(VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot true returns this view, so the lookups below search the
        // layout just added inside it.
        View root = inflater.inflate(2131558543, this, true);
        Button buttonContinue = (Button) root.findViewById(R.id.buttonTutorialContinueFinish);
        ImageView closeButton = (ImageView) root.findViewById(R.id.imageViewTutorialFinishClose);
        // This local hides the pointerView field and animates the layout's own pointer, so the
        // field is not added here.
        ImageView pointerView = (ImageView) root.findViewById(R.id.imageViewTutorialFinishPointer);

        buttonContinue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Emits index 0, which the presenter saves as stage 1 and logs as the start event;
                // only then is the listener called.
                targetClickSubject.onNext(0);
                listener.onContinue();
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The presenter hides the overlay and saves the finished state.
                closeClickSubject.onNext(new Object());
            }
        });

        // With targets empty, any touch that misses the buttons is consumed by the overlay.
        animateReveal();

        pointerView.setScaleX(0);
        pointerView.setScaleY(0);

        pointerView.animate()
                .scaleX(1)
                .scaleY(1)
                .setStartDelay(100)
                .setDuration(200)
                .start();
    }

    public void showCircle(View viewTarget) {
        removeAllViews();
        targets.clear();
        setVisibility(View.VISIBLE);
        tutorialType = 2;
        // Cuts a rounded rectangle (shape 3) whose corner radius is 10 scaled by
        // getDensityDpi/160; a value of 480 gives 10 × 3 = 30 px.
        addTarget(viewTarget, 3, 10 * (DeviceUtility.getDensityDpi(getContext()) / 160f));
        setPointerTarget(viewTarget);
        pointerView.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131689597));

        animatePointer(0);
    }

    public void showRoundedRect(View viewTarget) {
        removeAllViews();
        targets.clear();
        setVisibility(View.VISIBLE);
        tutorialType = 4;
        // Same as showCircle but with 64 as the base radius, so 480 gives 64 × 3 = 192 px.
        addTarget(viewTarget, 3, 64 * (DeviceUtility.getDensityDpi(getContext()) / 160f));
        setPointerTarget(viewTarget);
        pointerView.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131689599));

        animatePointer(0);
    }

    @Override
    public Observable<Object> getOnCloseClickObservable() {
        return closeClickSubject;
    }

    @Override
    public Observable<Integer> getOnTargetClickObservable() {
        return targetClickSubject;
    }

    @Override
    protected void onDraw(final Canvas c) {
        super.onDraw(c);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Drawing is skipped until the view has a size, since a bitmap cannot be created with zero
        // width or height.
        if (width <= 0 || height <= 0) {
            return;
        }

        // A new bitmap is made only when the size changes, and the old one is recycled to free its
        // pixels at once.
        if (buffer == null || canvas == null || bufferHeight != height || bufferWidth != width) {
            if (buffer != null) {
                buffer.recycle();
            }
            buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(buffer);
        }

        bufferWidth = width;
        bufferHeight = height;

        // Clearing to transparent first stops a translucent highlight colour from building up over
        // repeated frames.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        canvas.drawColor(highlightColor);
        // Targets are drawn with the CLEAR paint, so each shape becomes a transparent hole in the
        // highlight.
        drawTargets(canvas);

        // The holes are cut in the offscreen bitmap so that CLEAR only affects the overlay and not
        // what the screen canvas already shows beneath it.
        c.drawBitmap(buffer, 0, 0, null);

        // The pointer is placed after every draw so it follows the target once both have been
        // measured.
        positionPointer();
    }

    public void setPointerTarget(View view) {
        // The pointer target always uses the default rectangle; only its window position and width
        // are read.
        pointerTarget = new TutorialTarget(view);
    }

    public void setTarget(View view) {
        targets.clear();
        targets.add(new TutorialTarget(view));
    }

    /**
     * Each view becomes a rectangle target with no radius.
     */
    public void setTargets(View... views) {
        targets.clear();
        for (View v : views) {
            targets.add(new TutorialTarget(v));
        }
    }

}

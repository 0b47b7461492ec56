/*
 * An Android banner view that shows the user's photo, name and rewards points, with an error panel
 * for the points. Every constructor runs initialize, which takes the hosting activity as the main
 * container, creates its own ProfileBannerPresenter, injects the image loader, and inflates and
 * binds the layout. The presenter is attached when the view enters a window and detached when it
 * leaves. While attached, the presenter pushes profile, points and error state back through the
 * IProfileBannerView methods. A change in points animates from the displayed number to the new
 * one.
 */
package ph.com.calmebex.netphone.main.profilebanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.commons.utils.NumberUtility;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Points;
import ph.com.calmebex.netphone.main.IMainContainer;

import timber.log.Timber;

public class ProfileBannerView extends FrameLayout implements IProfileBannerView {

    @Inject
    IImageLoader imageLoader;

    @BindView(R.id.banner_view_profile_with_points)
    View bannerViewProfileWithPoints;

    @BindView(R.id.banner_view_profile_with_points_error)
    View bannerViewProfileWithPointsError;

    @BindView(R.id.image_view_photo)
    ImageView imageViewPhoto;

    @BindView(R.id.text_view_name)
    TextView textViewName;

    @BindView(R.id.text_view_points)
    TextView textViewPoints;

    @BindView(R.id.text_view_points_unit)
    TextView textViewPointsUnit;

    @BindView(R.id.text_view_date)
    TextView textViewDate;

    /**
     * Name length limit read from an integer resource; a first name at least this long is cut to
     * it.
     */
    private int nameMaxLength;

    /**
     * Points last set by the presenter. The value is zero until then, and setPoints treats zero as
     * having no previous value and skips the animation.
     */
    private int points;

    private IProfileBannerPresenter presenter;
    private IMainContainer container;

    /**
     * Banner click stream. A PublishSubject does not replay, so taps made before the presenter
     * subscribes are lost.
     */
    private PublishSubject<String> clickSubject;

    public ProfileBannerView(Context context) {
        super(context);
        initialize();
    }

    public ProfileBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ProfileBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ProfileBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * Shrinks the text by 4 for each full three digits beyond three, with a floor of 12. For
     * example, 1234567 has 7 digits, (7-3)/3 is 1, so the size is 20. Both 999 and 5 give 24,
     * because integer division of 0 or -2 by 3 yields 0. A minus sign counts as one character.
     */
    private int getPointsTextSize(final int points) {
        int pointsTextSize = 24;
        int length = String.valueOf(points).length();
        pointsTextSize = pointsTextSize - (((length - 3) / 3) * 4);

        if (pointsTextSize < 12) {
            pointsTextSize = 12;
        }

        return pointsTextSize;
    }

    /**
     * Allows 250 ms for each step, where the step count is the difference in hundreds, rounded,
     * plus one; the total is capped at 1500 ms. From 1000 to 1250 the difference is 250, 2.5
     * rounds to 3, and 4 steps give 1000 ms. A difference of 40 gives 250 ms, and 600 gives 1750,
     * which is capped to 1500.
     */
    private int getAnimationDuration(int from, int to) {
        int base = 250; // milliseconds

        int difference = Math.abs(from - to);
        int factorOfHundreds = Math.round(difference / 100F);
        int multiplier = factorOfHundreds + 1;

        base *= multiplier;

        if (base > 1500) // milliseconds
            base = 1500;

        return base;
    }

    /**
     * The old value is read back from the displayed text, not from a field. Every non-digit is
     * stripped, so "1,234" parses as 1234, and a minus sign is dropped too.
     */
    private void updatePoints(boolean animate) {
        int currentPoints = points;

        try {
            int prevPoints = Integer.parseInt(textViewPoints.getText().toString().replaceAll("[^0-9]",""));

            // The count animates only when asked to and when the value really changes; otherwise
            // the text and size are set at once.
            if (animate && prevPoints != currentPoints) {
                ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setObjectValues(prevPoints, currentPoints);
                valueAnimator.setDuration(getAnimationDuration(prevPoints, currentPoints));
                valueAnimator.setInterpolator(new AccelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int animatedValue = (int) animator.getAnimatedValue();
                        String formattedPoints = NumberUtility.formatInt(animatedValue);
                        textViewPoints.setText(formattedPoints);
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The text size changes only after the count finishes, so the intermediate
                        // numbers keep the old size.
                        textViewPoints.setTextSize(getPointsTextSize(currentPoints));
                    }
                });
                valueAnimator.start();
            } else {
                String formattedPoints = NumberUtility.formatInt(currentPoints);
                textViewPoints.setText(formattedPoints);
                textViewPoints.setTextSize(getPointsTextSize(currentPoints));
            }
        } catch (NumberFormatException f) {
            // Reached when the shown text has no digits, for example when it is empty before the
            // first value, or when its digits overflow an int; the new value is then shown without
            // animation.
            String formattedPoints = NumberUtility.formatInt(currentPoints);
            textViewPoints.setText(formattedPoints);
            textViewPoints.setTextSize(getPointsTextSize(currentPoints));
            Timber.d(f.getMessage());
        }
    }

    /**
     * Runs from every constructor. The hosting activity must implement IMainContainer or the cast
     * throws, and if no activity is in the context chain the container is null. The click subject
     * must exist before the presenter attaches and asks for it.
     */
    private void initialize() {
        container = (IMainContainer) getActivity();
        this.presenter = new ProfileBannerPresenter();

        FreenetApplication.getApplicationComponent().inject(this);

        nameMaxLength = getResources().getInteger(2131427338);
        createClickSubject();
        inflateAndBind();
    }

    private void createClickSubject() {
        clickSubject = PublishSubject.create();
    }

    private void inflateAndBind() {
        // Inflates into this FrameLayout itself, so the bound views are its children. Binding has
        // to come before the click listener is set.
        inflate(getContext(), 2131558530, this);
        ButterKnife.bind(this);
        // Only the points panel is clickable, and each tap pushes one item to whoever subscribed
        // to the click stream.
        bannerViewProfileWithPoints.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clickSubject.onNext("banana");
            }
        });
    }

    @Override
    public void showError() {
        bannerViewProfileWithPointsError.setVisibility(VISIBLE);
    }

    @Override
    public void hideError() {
        bannerViewProfileWithPointsError.setVisibility(GONE);
    }

    public void showPointsBanner() {
        bannerViewProfileWithPoints.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the ContextWrapper chain through base contexts until it reaches an Activity, and
     * returns null if the chain ends first, as it does with an application context.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    @Override
    public IMainContainer getContainer() {
        return container;
    }

    @Override
    public Observable<String> getOpenMyActivityClickObservable() {
        return clickSubject;
    }

    public int getPoints() {
        return points;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Window attachment drives the presenter: each entry into a window subscribes again and
        // shows the cached profile, and each detach disposes those subscriptions.
        this.presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.presenter.detachView(this);
    }

    @Override
    public void setPoints(Points points) {
        // Animates only when a nonzero previous value exists and differs from the new one. The
        // first value after construction, or any change away from 0, is shown directly.
        boolean animatePoints = (this.points != 0 && this.points != points.getPoints());
        this.points = points.getPoints();
        showPointsBanner();
        updatePoints(animatePoints);

        // The plural form of the unit follows the new points count.
        textViewPointsUnit.setText(getContext()
                .getResources()
                .getQuantityString(2131755008, this.points));

        // The date line is a formatted string that takes the points timestamp as its argument.
        textViewDate.setText(getContext().getString(2131820664, points.getTimestamp()));
    }

    @Override
    public void setProfile(Profile profile) {
        String firstName = profile.getFirstName();

        // There are three cases. A name shorter than nameMaxLength is shown whole; a name that
        // long or longer is cut to nameMaxLength characters and uses another format; a null or
        // empty name uses a fallback string. For example, with a limit of 5 a nine-letter name
        // keeps its first five letters.
        if (firstName != null && firstName.isEmpty() == false) {
            if (firstName.length() < nameMaxLength) {
                textViewName.setText(getContext().getString(2131820660, firstName));
            } else {
                firstName = firstName.substring(0, nameMaxLength);
                textViewName.setText(getContext().getString(2131820662, firstName));
            }
        } else {
            textViewName.setText(getContext().getString(2131820661));
        }

        // The photo is loaded only when a URL is present; otherwise the image view keeps whatever
        // it showed before.
        if (TextUtils.isEmpty(profile.getPhotoUrl()) == false) {
            String photoUrl = profile.getPhotoUrl();

            // Any URL not starting with "http" gets an "http:" prefix, so a scheme-relative value
            // beginning with "//" becomes a full http URL.
            if (photoUrl.startsWith("http") == false && photoUrl.startsWith("https") == false) {
                photoUrl = "http:" + photoUrl;
            }

            imageLoader.loadImage(imageViewPhoto, photoUrl, 2131689472);
        }
    }
}

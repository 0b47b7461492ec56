/*
 * Shows the About screen's content and turns user clicks into RxJava streams for AboutPresenter.
 * Every constructor creates a presenter and the four subjects, inflates the layout and binds the
 * views; the presenter attaches when the view enters a window and detaches when it leaves. The
 * terms and privacy buttons emit on their subjects, and a social icon emits its tagged link. The
 * confirmation dialog's OK then emits that link again on the proceed stream. The hosting context
 * must implement IAboutContainer, since initialize and getContainer both cast it.
 */
package ph.com.calmebex.netphone.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.about.interfaces.IAboutContainer;
import ph.com.calmebex.netphone.about.interfaces.IAboutPresenter;
import ph.com.calmebex.netphone.about.interfaces.IAboutView;
import ph.com.calmebex.netphone.commons.dialog.FreenetOkCancelDialog;

public class AboutView extends NestedScrollView implements IAboutView {

    /**
     * PublishSubjects drop any event sent while nothing is subscribed, so clicks made before
     * onAttachedToWindow are lost.
     */
    private PublishSubject<Object> termsClickSubject;
    private PublishSubject<Object> privacyClickSubject;
    private PublishSubject<String> socialMediaClickSubject;
    private PublishSubject<String> externalLinkClickSubject;
    private IAboutPresenter presenter;
    private IAboutContainer container;

    @BindView(R.id.facebook_icon) ImageView facebookIcon;
    @BindView(R.id.instagram_icon) ImageView instagramIcon;
    @BindView(R.id.twitter_icon) ImageView twitterIcon;
    @BindView(R.id.text_app_version) TextView appVersion;

    public AboutView(Context context) {
        super(context);
        initialize();
    }

    public AboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AboutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        // Throws ClassCastException when the view sits in a context that is not an
        // IAboutContainer.
        this.container = (IAboutContainer) getContext();
        presenter = new AboutPresenter();

        // Subjects are created before the presenter can attach, so the observable getters never
        // return null when it subscribes.
        createSubjects();
        setUpViews();
    }

    private void createSubjects() {
        this.termsClickSubject = PublishSubject.create();
        this.privacyClickSubject = PublishSubject.create();
        this.socialMediaClickSubject = PublishSubject.create();
        this.externalLinkClickSubject = PublishSubject.create();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpViews() {
        inflate(getContext(), 2131558526, this);

        // Binding comes after inflation so the ids it looks up already exist under this view.
        ButterKnife.bind(this);

        // Stretches the content to the viewport height when it is shorter than the scroll area.
        setFillViewport(true);

        // Fills the placeholder in the version text resource with the literal "2.16.0".
        String version = getContext()
                .getString(2131820585, "2.16.0");

        appVersion.setText(version);

        // Shared by the three social icons: it shrinks an icon to 90% while pressed and restores
        // it, each change animating over 100 ms.
        final OnTouchListener onTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate()
                                .scaleX(0.9f)
                                .scaleY(0.9f).setDuration(100).start();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        v.animate()
                                .scaleX(1)
                                .scaleY(1).setDuration(100).start();
                        break;

                    case MotionEvent.ACTION_UP:
                        v.animate()
                                .scaleX(1)
                                .scaleY(1).setDuration(100).start();
                        // Only a finger lifted on the view counts as a click; a cancelled gesture
                        // just restores the scale.
                        v.performClick();
                        break;

                    default:break;
                }

                // Consuming every event stops the view's own click detection, which is why
                // ACTION_UP calls performClick explicitly.
                return true;
            }
        };

        final OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag carries the link; a view without a String tag emits nothing.
                if (view.getTag() instanceof String) {
                    socialMediaClickSubject.onNext(String.valueOf(view.getTag()));
                }
            }
        };

        // Each icon's tag holds its link string, which onClickListener reads when the icon is
        // tapped.
        facebookIcon.setTag(getContext().getString(2131820594));
        instagramIcon.setTag(getContext().getString(2131820596));
        twitterIcon.setTag(getContext().getString(2131820597));

        facebookIcon.setOnTouchListener(onTouchListener);
        instagramIcon.setOnTouchListener(onTouchListener);
        twitterIcon.setOnTouchListener(onTouchListener);

        facebookIcon.setOnClickListener(onClickListener);
        instagramIcon.setOnClickListener(onClickListener);
        twitterIcon.setOnClickListener(onClickListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching subscribes the presenter to the subjects, and onDetachedFromWindow disposes
        // those subscriptions, so a reattached view is bound afresh.
        presenter.attachView(this);
    }

    @OnClick(R.id.button_terms_and_conditions) public void onButtonTermsAndConditionsClick() {
        // AboutPresenter's consumer ignores the payload, so only the emission itself matters; the
        // same holds for the privacy button.
        termsClickSubject.onNext("banana");
    }

    @OnClick(R.id.button_privacy) public void onButtonPrivacyClick() {
        privacyClickSubject.onNext("banana");
    }

    @Override
    public void showExternalLinkDialog(final String externalLink) {

        final FreenetOkCancelDialog dialog =  new FreenetOkCancelDialog(getContext(),
                getContext().getString(2131820593),
                getContext().getString(2131820590),
                getContext().getString(2131820592),
                getContext().getString(2131820591));
        // OK sends the link to the presenter, which asks the container to open it, and then closes
        // the dialog.
        dialog.setOkClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                externalLinkClickSubject.onNext(externalLink);
                dialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    @Override
    public IAboutContainer getContainer() {
        return (IAboutContainer) getContext();
    }

    @Override
    public Observable<Object> getPrivacyClickObservable() {
        return privacyClickSubject;
    }

    @Override
    public Observable<String> getProceedExternalLinkClickObservable() {
        return externalLinkClickSubject;
    }

    @Override
    public Observable<String> getSocialMediaIconClickObservable() {
        return socialMediaClickSubject;
    }

    @Override
    public Observable<Object> getTermsAndConditionsClickObservable() {
        return termsClickSubject;
    }
}

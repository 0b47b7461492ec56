/*
 * Shows a privacy policy and five consent checkboxes inside a scrolling container, and turns user
 * actions into Rx events for a presenter. Each constructor runs initView, which creates the
 * presenter, the PublishSubjects and the inflated, bound child views. Listeners on checkboxes,
 * buttons, the error screen and dialogs push into those subjects, and the getters hand the
 * subjects out as Observables. The presenter is attached when the view is attached to a window and
 * detached when it leaves it, and it drives the view through the show, hide and set methods.
 * Events emitted while nobody is subscribed are lost.
 */
package ph.com.calmebex.netphone.privacy;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.commons.dialog.FreenetOkCancelDialog;
import ph.com.calmebex.netphone.commons.view.ErrorScreen;
import ph.com.calmebex.netphone.consentapi.model.ConsentDetail;
import ph.com.calmebex.netphone.consentapi.model.PrivacyPolicy;
import ph.com.calmebex.netphone.privacy.interfaces.IPrivacyContainer;
import ph.com.calmebex.netphone.privacy.interfaces.IPrivacyPresenter;
import ph.com.calmebex.netphone.privacy.interfaces.IPrivacyView;

import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.SpannableFactoryDef;
import ru.noties.markwon.spans.SpannableTheme;

public class PrivacyView extends NestedScrollView implements IPrivacyView {

    /**
     * These fields are package-private so the binder can assign them; they are null before binding
     * and again after unbind.
     */
    @BindView(R.id.textViewPolicyContent)
    TextView textViewPolicyContent;

    @BindView(R.id.advertisingCheckbox)
    AppCompatCheckBox advertisingCheckbox;

    @BindView(R.id.profilingCheckbox)
    AppCompatCheckBox profilingCheckbox;

    @BindView(R.id.profileSharingCheckbox)
    AppCompatCheckBox profileSharingCheckbox;

    @BindView(R.id.creditScoringCheckbox)
    AppCompatCheckBox creditScoringCheckbox;

    @BindView(R.id.thirdPartyAdCheckbox)
    AppCompatCheckBox thirdPartyAdCheckbox;

    @BindView(R.id.advertisingDescription)
    TextView advertisingDescription;

    @BindView(R.id.profilingDescription)
    TextView profilingDescription;

    @BindView(R.id.profileSharingDescription)
    TextView profileSharingDescription;

    @BindView(R.id.creditScoringDescription)
    TextView creditScoringDescription;

    @BindView(R.id.thirdPartyAdvertisingDescription)
    TextView thirdPartyAdvertisingDescription;

    @BindView(R.id.updateButton)
    Button updateButton;

    @BindView(R.id.errorScreen)
    ErrorScreen errorScreen;

    @BindView(R.id.loadingScreen)
    ViewGroup loadingScreen;

    // Event subjects
    private PublishSubject<Boolean> advertisingSubject;
    /**
     * Boolean subjects carry the checkbox's new checked state on every change, whether from a tap
     * or from setChecked.
     */
    private PublishSubject<Boolean> profilingSubject;
    private PublishSubject<Boolean> profileSharingSubject;
    private PublishSubject<Boolean> creditScoringSubject;
    private PublishSubject<Boolean> thirdPartyAdSubject;
    /**
     * Object subjects only signal that something happened; every onNext call passes the same
     * constant string, so subscribers should react to the emission, not the value.
     */
    private PublishSubject<Object> updateButtonSubject;
    private PublishSubject<Object> successDialogDismissedSubject;
    private PublishSubject<Object> unstableConnectionDismissedSubject;
    private PublishSubject<Object> errorDialogRetrySubject;
    private PublishSubject<Object> errorScreenRetrySubject;
    /**
     * Fed only by notifyBackPressed, so back presses reach the presenter only if the host forwards
     * them.
     */
    private PublishSubject<Object> onBackPressedSubject;
    /**
     * The two wait-dialog subjects are fed by the ok and cancel buttons of okCancelDialog.
     */
    private PublishSubject<Object> waitDialogOkSubject;
    private PublishSubject<Object> waitDialogCancelSubject;

    // Presenter
    private IPrivacyPresenter presenter;

    // Dialogs
    private FreenetDialog infoDialog;
    /**
     * infoDialog and okCancelDialog are built once and reused. The success, error and
     * unstable-connection dialogs are created anew on every call.
     */
    private FreenetOkCancelDialog okCancelDialog;

    /**
     * All three constructors end in initView, so the layout, subjects and presenter exist however
     * the view is created, in code or from XML.
     */
    public PrivacyView(Context context) {
        super(context);
        initView();
    }

    public PrivacyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PrivacyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * On API 16 and above the policy is rendered as Markdown with a custom theme. Below that,
     * heading markers are stripped and the rest is shown as plain text.
     */
    private void renderPolicy(String policy) {
        if (Build.VERSION.SDK_INT >= 16) {

            // Every run of exactly four spaces becomes a block-quote marker, and every newline
            // gets two trailing spaces, which Markdown treats as a hard line break instead of
            // joining lines. For example "a\n    b" becomes "a\n> b" and then "a  \n> b". Eight
            // spaces turn into "> > ", a nested quote.
            final String prepare = policy
                    .replace("    ", "> ")
                    .replace("\n", "  \n");

            Markwon.setMarkdown(textViewPolicyContent, SpannableConfiguration
                    .builder(getContext())
                    .factory(new SpannableFactoryDef() {

                        @Override
                        public Object blockQuote(SpannableTheme theme) {
                            // Building from the passed theme copies its settings, so only the
                            // block-quote colour differs from the default.
                            final SpannableTheme.Builder b = SpannableTheme.builder(theme);
                            b.blockQuoteColor(0xff);
                            return super.blockQuote(b.build());
                        }

                        @Override
                        public Object heading(SpannableTheme theme, int level) {
                            final SpannableTheme.Builder b = SpannableTheme.builder(theme);

                            // Levels 1 to 3 get the bold font and no break under the heading.
                            // Levels 4 to 6, and any other value, get the regular font and keep
                            // the theme's break height.
                            switch (level) {
                                case 1:
                                case 2:
                                case 3:
                                    b.headingBreakHeight(0);
                                    // getFont is called each time a heading span is created, not
                                    // once per render.
                                    b.headingTypeface(ResourcesCompat.getFont(getContext(), R.font.nunito_bold));
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                default:
                                    b.headingTypeface(ResourcesCompat.getFont(getContext(), R.font.nunito_regular));
                                    break;
                            }

                            // One multiplier per heading level, in order: levels 1 to 3 are
                            // enlarged by about a sixth, 4 and 5 stay at base size, and 6 is
                            // shrunk to 0.8.
                            b.headingTextSizeMultipliers(new float[] {
                                    1.1666666F,
                                    1.1666666F,
                                    1.1666666F,
                                    1.0F,
                                    1.0F,
                                    0.8F
                            });
                            return super.heading(b.build(), level);
                        }

                    })
                    .build(), prepare);
        } else {
            // Lines starting with '#' lose the leading hashes and the whitespace after them, so
            // "## Terms" becomes "Terms". "#Terms" stays as it is because the pattern needs at
            // least one whitespace character. split drops trailing empty strings, so "a\n\n"
            // yields one line, and the loop appends "\n" after each line, giving "a\n".
            final String[] split = policy.split("\n");
            final StringBuilder sb = new StringBuilder();

            for (int i = 0; i < split.length; i++) {
                String str = split[i];
                if (str.startsWith("#")) {
                    str = str.replaceFirst("^#+\\s+", "");
                }
                sb.append(str);
                sb.append("\n");
            }

            textViewPolicyContent.setText(sb.toString());
        }
    }

    private String getStringResource(int resId) {
        return getContext().getString(resId);
    }

    private void initView() {
        // One presenter instance per view, created here and reused across every attach and detach.
        presenter = new PrivacyPresenter();
        // Subjects are created before listeners are registered, so no callback can find a null
        // subject.
        createSubjects();
        bindViews();
    }

    private void createSubjects() {
        this.advertisingSubject = PublishSubject.create();
        this.profilingSubject = PublishSubject.create();
        this.profileSharingSubject = PublishSubject.create();
        this.creditScoringSubject = PublishSubject.create();
        this.thirdPartyAdSubject = PublishSubject.create();
        this.updateButtonSubject = PublishSubject.create();
        this.successDialogDismissedSubject = PublishSubject.create();
        this.unstableConnectionDismissedSubject = PublishSubject.create();
        this.errorDialogRetrySubject = PublishSubject.create();
        this.errorScreenRetrySubject = PublishSubject.create();
        this.onBackPressedSubject = PublishSubject.create();
        this.waitDialogOkSubject = PublishSubject.create();
        this.waitDialogCancelSubject = PublishSubject.create();
    }

    private void bindViews() {
        // Inflating adds the layout as children of this view and must come before
        // ButterKnife.bind, which fails if any required id is absent.
        inflate(getContext(), R.layout.layout_view_privacy, this);
        ButterKnife.bind(this);
        // Advertising
        advertisingCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                advertisingSubject.onNext(isChecked);
            }
        });

        // Profiling
        profilingCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                profilingSubject.onNext(isChecked);
            }
        });

        // Profile Sharing
        profileSharingCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                profileSharingSubject.onNext(isChecked);
            }
        });

        // Credit Scoring
        creditScoringCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                creditScoringSubject.onNext(isChecked);
            }
        });

        // Third Party Advertising
        thirdPartyAdCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                thirdPartyAdSubject.onNext(isChecked);
            }
        });

        // Update Button
        updateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateButtonSubject.onNext("banana");
            }
        });

        // The whole error screen acts as the retry target.
        errorScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorScreenRetrySubject.onNext("banana");
            }
        });
    }

    @Override
    public void showInfoDialog() {
        // Built lazily on first call; later calls show the same instance. Its button only
        // dismisses the dialog and emits no event.
        if (infoDialog == null) {
            infoDialog = new FreenetDialog(
                    getContext(),
                    getStringResource(R.string.dialog_offline_mode_title),
                    getStringResource(R.string.dialog_offline_mode_message),
                    getStringResource(R.string.dialog_offline_mode_dismiss));

            infoDialog.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();
                }
            });
        }

        infoDialog.show();
    }

    @Override
    public void showSuccessDialog() {

        final FreenetDialog dialog = new FreenetDialog(
                getContext(),
                getStringResource(R.string.dialog_consent_update_success_title),
                getStringResource(R.string.dialog_consent_update_success_message),
                getStringResource(R.string.dialog_consent_update_success_positive));

        // The event is tied to dismissal, not to the button, so any path that dismisses the dialog
        // emits it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                successDialogDismissedSubject.onNext("banana");
            }
        });

        dialog.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void showErrorDialog() {

        final FreenetDialog dialog = new FreenetDialog(
                getContext(),
                getStringResource(R.string.dialog_error_title),
                getStringResource(R.string.dialog_error_message),
                getStringResource(R.string.dialog_error_positive));

        // A retry event comes only from the button and is emitted before the dialog closes.
        dialog.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialogRetrySubject.onNext("banana");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showUnstableConnectionDialog() {
        final FreenetDialog dialog = new FreenetDialog(
                getContext(),
                getStringResource(R.string.dialog_unstable_connection_title),
                getStringResource(R.string.dialog_unstable_connection_message),
                getStringResource(R.string.dialog_unstable_connection_positive));

        // As with the success dialog, the event follows dismissal, which the button triggers
        // through dialog.dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unstableConnectionDismissedSubject.onNext("banana");
            }
        });

        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showErrorScreen() {
        // Only toggles visibility; the loading screen stays as it was, so callers hide it
        // separately.
        errorScreen.setVisibility(VISIBLE);
    }

    @Override
    public void showLoadingScreen() {
        loadingScreen.setVisibility(VISIBLE);
    }

    @Override
    public void hideErrorScreen() {
        errorScreen.setVisibility(GONE);
    }

    @Override
    public Observable<Boolean> getAdvertisingCheckChangedObservable() {
        // Each getter returns its subject directly. A subscriber sees only events emitted after it
        // subscribed.
        return advertisingSubject;
    }

    @Override
    public IPrivacyContainer getContainer() {
        // The hosting context must implement IPrivacyContainer, otherwise the cast throws
        // ClassCastException.
        return (IPrivacyContainer) getContext();
    }

    @Override
    public Observable<Boolean> getCreditScoringCheckChangedObservable() {
        return creditScoringSubject;
    }

    @Override
    public Observable<Object> getErrorDialogRetryObservable() {
        return errorDialogRetrySubject;
    }

    @Override
    public Observable<Object> getErrorScreenRetryObservable() {
        return errorScreenRetrySubject;
    }

    @Override
    public Observable<Object> getOnBackPressedObservable() {
        return onBackPressedSubject;
    }

    @Override
    public Observable<Boolean> getProfileSharingCheckChangedObservable() {
        return profileSharingSubject;
    }

    @Override
    public Observable<Boolean> getProfilingCheckChangedObservable() {
        return profilingSubject;
    }

    @Override
    public Observable<Object> getSuccessDialogDismissedObservable() {
        return successDialogDismissedSubject;
    }

    @Override
    public Observable<Boolean> getThirdPartyAdCheckChangedObservable() {
        return thirdPartyAdSubject;
    }

    @Override
    public Observable<Object> getUnstableConnectionDialogDismissedObservable() {
        return unstableConnectionDismissedSubject;
    }

    @Override
    public Observable<Object> getUpdateButtonClickedObservable() {
        return updateButtonSubject;
    }

    @Override
    public Observable<Object> getWaitDialogCancelClickedObservable() {
        return waitDialogCancelSubject;
    }

    @Override
    public Observable<Object> getWaitDialogOkClickedObservable() {
        return waitDialogOkSubject;
    }

    @Override
    public void hideLoadingScreen() {
        loadingScreen.setVisibility(GONE);
    }

    @Override
    public void notifyBackPressed() {
        // The host must call this on back press; the view does not intercept the key itself.
        onBackPressedSubject.onNext("banana");
    }

    @Override
    public void showWaitDialog() {
        // Built once on first call. Its buttons emit events but do not close the dialog; closing
        // happens only through hideWaitDialog.
        if (okCancelDialog == null) {
            okCancelDialog = new FreenetOkCancelDialog(
                    getContext(),
                    getStringResource(R.string.dialog_wait_title),
                    getStringResource(R.string.dialog_wait_message),
                    getStringResource(R.string.dialog_wait_positive),
                    getStringResource(R.string.dialog_wait_negative));

            okCancelDialog.setOkClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    waitDialogOkSubject.onNext("banana");
                }
            });

            okCancelDialog.setCancelClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    waitDialogCancelSubject.onNext("banana");
                }
            });
        }

        okCancelDialog.show();
    }

    @Override
    public void hideWaitDialog() {
        // Calling this before showWaitDialog does nothing. hide keeps the instance, so the next
        // showWaitDialog reuses it.
        if (okCancelDialog != null) {
            okCancelDialog.hide();
        }
    }

    /*
    Lifecycle
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter subscribes to the view only while it is attached, and detachView releases
        // it when the view leaves the window.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    /**
     * Changes only whether the box can be toggled; its checked state is left as it is.
     */
    @Override
    public void setAdvertisingCheckboxEnabled(boolean isEnabled) {
        advertisingCheckbox.setEnabled(isEnabled);
    }

    @Override
    public void setCreditScoringCheckboxEnabled(boolean isEnabled) {
        creditScoringCheckbox.setEnabled(isEnabled);
    }

    @Override
    public void setPrivacyPolicy(PrivacyPolicy privacyPolicy) {
        // Each of the five consents follows the same pattern: name as checkbox label, enabled flag
        // as checked state, description below. A null consent detail throws NullPointerException.
        // setChecked fires the checkbox listener when the state changes, so the presenter gets a
        // check-change event for each box whose value differs from its current one.
        renderPolicy(privacyPolicy.getPolicy());

        final ConsentDetail advertising = privacyPolicy.getConsent().getAdvertising();
        advertisingCheckbox.setText(advertising.getName());
        advertisingCheckbox.setChecked(advertising.isEnabled());
        advertisingDescription.setText(advertising.getDescription());

        final ConsentDetail profiling = privacyPolicy.getConsent().getProfiling();
        profilingCheckbox.setText(profiling.getName());
        profilingCheckbox.setChecked(profiling.isEnabled());
        profilingDescription.setText(profiling.getDescription());

        final ConsentDetail profileSharing = privacyPolicy.getConsent().getProfileSharing();
        profileSharingCheckbox.setText(profileSharing.getName());
        profileSharingCheckbox.setChecked(profileSharing.isEnabled());
        profileSharingDescription.setText(profileSharing.getDescription());

        final ConsentDetail creditScoring = privacyPolicy.getConsent().getCreditScoring();
        creditScoringCheckbox.setText(creditScoring.getName());
        creditScoringCheckbox.setChecked(creditScoring.isEnabled());
        creditScoringDescription.setText(creditScoring.getDescription());

        final ConsentDetail thirdPartyAdvertising = privacyPolicy.getConsent().getThirdPartyAdvertising();
        thirdPartyAdCheckbox.setText(thirdPartyAdvertising.getName());
        thirdPartyAdCheckbox.setChecked(thirdPartyAdvertising.isEnabled());
        thirdPartyAdvertisingDescription.setText(thirdPartyAdvertising.getDescription());
    }

    @Override
    public void setProfileSharingCheckboxEnabled(boolean isEnabled) {
        profileSharingCheckbox.setEnabled(isEnabled);
    }

    @Override
    public void setProfilingCheckboxEnabled(boolean isEnabled) {
        profilingCheckbox.setEnabled(isEnabled);
    }

    @Override
    public void setThirdPartyAdCheckboxEnabled(boolean isEnabled) {
        thirdPartyAdCheckbox.setEnabled(isEnabled);
    }


    @Override
    public void setUpdateButtonEnabled(boolean isEnabled) {
        // Enables or disables the only source of update-click events.
        updateButton.setEnabled(isEnabled);
    }
}

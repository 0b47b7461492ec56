/*
 * A dialog that shows one mission's action, company and icon, then lets the user pick or accept a
 * reward and claim it. The constructor sets the layout, binds the views, injects the image loader,
 * wires the click listeners and attaches a hidden tutorial overlay to the hosting Activity. The
 * presenter is bound when the dialog attaches to a window and unbound on detach, and it drives the
 * dialog through the show methods. Reward-button taps emit on observeSelections, and the proceed
 * button emits the current selectedReward on observeClaims. selectedReward is shared state, set by
 * those taps, by showRewardClaim and by showRewardPair.
 */
package ph.com.calmebex.netphone.main.launchmission;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.commons.dialog.FreenetOkCancelDialog;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.main.launchapp.model.Reward;
import ph.com.calmebex.netphone.main.launchmission.customview.MissionRewardButton;
import ph.com.calmebex.netphone.main.launchmission.interfaces.ILaunchMissionContainer;
import ph.com.calmebex.netphone.main.launchmission.interfaces.ILaunchMissionView;
import ph.com.calmebex.netphone.tutorial.TutorialView;

public class LaunchMissionView extends Dialog implements ILaunchMissionView {

    /**
     * A new presenter is made for each dialog. It only holds this view between onAttachedToWindow
     * and onDetachedFromWindow.
     */
    private LaunchMissionPresenter presenter;

    @BindView(R.id.tv_action)
    TextView actionTextView;
    @BindView(R.id.iv_icon)
    ImageView iconImageView;
    @BindView(R.id.tv_company)
    TextView companyTextView;
    @BindView(R.id.view_close)
    View closeView;
    @BindView(R.id.tv_reward_label)
    TextView rewardLabelTextView;
    @BindView(R.id.vg_button_reward)
    ViewGroup rewardContainer;
    @BindView(R.id.fb_package_reward)
    MissionRewardButton packageRewardButton;
    @BindView(R.id.fb_mb_reward)
    MissionRewardButton mbRewardButton;
    @BindView(R.id.btn_proceed)
    Button proceedButton;
    @BindView(R.id.sv_scroller)
    ScrollView scrollView;

    /**
     * This is set by the injection call in setupViews, so showMission can use it only after
     * construction.
     */
    @Inject IImageLoader imageLoader;

    /**
     * It emits each reward picked by tapping a reward button. A PublishSubject delivers only the
     * items emitted after a subscriber joins, so earlier taps are not replayed.
     */
    private PublishSubject<Reward> rewardSubject;
    /**
     * It emits the selected reward each time proceed is tapped, so repeated taps emit repeatedly.
     */
    private PublishSubject<Reward> proceedSubject;

    private FreenetDialog errorDialog;
    private FreenetOkCancelDialog okCancelDialog;
    private TutorialView tutorialView;
    private Mission mission;
    /**
     * This is the reward that proceed will claim. It stays null until a button tap,
     * showRewardClaim or showRewardPair sets it, and proceed taps are ignored while it is null.
     */
    private Reward selectedReward;
    private int pageType;

    public LaunchMissionView(Context context, Mission mission, int pageType) {
        super(context);
        initMission(mission, pageType);
    }

    private void initMission(Mission mission, int pageType) {
        this.mission = mission;
        this.pageType = pageType;
        this.presenter = new LaunchMissionPresenter();

        // The subjects are created before any listener that emits on them is wired.
        createSubjects();

        setupViews();
        setupTutorial();
    }

    private void setupViews() {
        // The content view must be set before ButterKnife.bind, because the required lookups fail
        // when the views are absent.
        setContentView(2131558548);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getAttributes().windowAnimations = 2131886301;
        }

        ButterKnife.bind(this);
        // Injection comes after binding and fills imageLoader for later showMission calls.
        FreenetApplication.getApplicationComponent().inject(this);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Proceed starts disabled and both reward buttons start unselected. A reward must be
        // chosen before anything can be claimed.
        proceedButton.setEnabled(false);
        packageRewardButton.reset();
        mbRewardButton.reset();

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedReward != null) {
                    Reward reward = selectedReward;
                    proceedSubject.onNext(reward);
                }
            }
        });

        packageRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds a Reward only after showRewardPair has set it. Until then the tag
                // is not a Reward and a tap does nothing.
                if (packageRewardButton.getTag() instanceof Reward) {
                    selectedReward = (Reward) packageRewardButton.getTag();

                    Reward reward = selectedReward;
                    rewardSubject.onNext(reward);

                    // The selection is emitted first, then the buttons are restyled.
                    selectPackageReward();
                }
            }
        });

        mbRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbRewardButton.getTag() instanceof Reward) {
                    selectedReward = (Reward) mbRewardButton.getTag();

                    Reward reward = selectedReward;
                    rewardSubject.onNext(reward);

                    selectMbReward();
                }
            }
        });
    }

    private void createSubjects() {
        rewardSubject = PublishSubject.create();
        proceedSubject = PublishSubject.create();
    }

    private void setupTutorial() {
        // The container must also be an Activity. A container that is not one makes this cast
        // throw ClassCastException.
        tutorialView = new TutorialView((Activity) getContainer());
        tutorialView.attachTo((Activity) getContainer());
        tutorialView.setVisibility(View.GONE);
    }

    /**
     * The select and deselect pair keeps exactly one button highlighted. On Lollipop and later the
     * chosen button is raised to elevation 4 and the other is flattened to 0, since setElevation
     * does not exist before that level.
     */
    private void selectPackageReward() {
        packageRewardButton.select();
        mbRewardButton.deselect();
        proceedButton.setEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            packageRewardButton.setElevation(4);
            mbRewardButton.setElevation(0);
        }
    }

    private void selectMbReward() {
        packageRewardButton.deselect();
        mbRewardButton.select();
        proceedButton.setEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            packageRewardButton.setElevation(0);
            mbRewardButton.setElevation(4);
        }
    }

    @Override
    public Mission getMission() {
        return mission;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDownloadConfirmation(String appName, final String packageName) {
        // The dialog is built on the first call only. Later calls show it again with the first
        // call's appName and packageName.
        if (okCancelDialog == null) {
            // The message string is formatted with appName as its argument.
            okCancelDialog = new FreenetOkCancelDialog(getContext(),
                    getContext().getString(2131820756),
                    getContext().getString(2131820749, appName),
                    getContext().getString(2131820751),
                    getContext().getString(2131820750)
            );
            okCancelDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // showSuccessDialog() runs only if opening the app did not throw.
                    try {
                        getContainer().openExternalApp(packageName);
                        getContainer().showSuccessDialog();
                    } catch (ActivityNotFoundException ex) {
                        showError();
                    }
                }
            });
            okCancelDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
        okCancelDialog.show();
    }

    @Override
    public void showMission(Mission mission) {
        actionTextView.setText(mission.getAction());
        companyTextView.setText(mission.getCompany());

        // icon urls without a scheme get "http:" prepended
        String icon = mission.getIcon();
        if (!TextUtils.isEmpty(icon)) {
            if (!mission.getIcon().startsWith("http:") && !mission.getIcon().startsWith("https:"))
                icon = "http:" + mission.getIcon();
            else
                icon = mission.getIcon();
        }
        imageLoader.loadImage(iconImageView, icon, 2131689484);
    }

    @Override
    public void showRewardClaim(Reward reward, String type) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The label is built as the leading text, a padded icon and the styled reward name or
        // amount, all appended to this builder.
        builder.append(getContext().getText(2131820808));

        // the reward icon is placed inside the padding spaces
        if (type.equals("package")) {
            SpannableString package_text = new SpannableString("    ");
            // The image span covers index 2 to 3 of the four spaces, so the icon sits with two
            // spaces before it and one after.
            package_text.setSpan(new ImageSpan(getContext(), 2131689536), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(package_text);

            rewardLabelTextView.setText(package_text);

            SpannableString text = new SpannableString(reward.getPackageDisplayName());
            text.setSpan(new TextAppearanceSpan(getContext(), 2131886453), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(text);
        } else if (type.equals("pts")) {
            SpannableString mb_text = new SpannableString("    ");
            mb_text.setSpan(new ImageSpan(getContext(), 2131689540), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(mb_text);

            // The point count both chooses the plural form and fills the format argument, so 1
            // point and 5 points can read differently.
            String format = getContext().getResources().getQuantityString(2131755009, reward.getPoints(), reward.getPoints());
            SpannableString text = new SpannableString(format);
            text.setSpan(new TextAppearanceSpan(getContext(), 2131886285), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(text);
        }

        // In claim mode the reward is preset and proceed is enabled without a tap. Nothing is
        // emitted on rewardSubject here.
        selectedReward = reward;

        // The two-button chooser is hidden because the single reward is shown in the label
        // instead.
        rewardContainer.setVisibility(View.GONE);
        rewardLabelTextView.setText(builder);
        rewardLabelTextView.setVisibility(View.VISIBLE);

        proceedButton.setEnabled(true);
    }

    @Override
    public void showRewardPair(Reward mbReward, Reward packageReward) {
        rewardLabelTextView.setText(getContext().getString(2131820807));
        rewardLabelTextView.setVisibility(View.VISIBLE);

        // The tags carry the Reward objects that the click listeners read back and emit.
        mbRewardButton.setTag(mbReward);
        packageRewardButton.setTag(packageReward);

        mbRewardButton.setMb(mbReward.getPoints());
        packageRewardButton.setLoadPackage(packageReward.getPackageDisplayName());

        mbRewardButton.setVisibility(View.VISIBLE);
        packageRewardButton.setVisibility(View.VISIBLE);

        rewardContainer.setVisibility(View.VISIBLE);

        // The MB reward is the default choice, and selectMbReward also enables proceed.
        // selectedReward is set directly without emitting, so no selection event is sent for this
        // default.
        selectMbReward();
        selectedReward = mbReward;
    }

    @Override
    public int getPageType() {
        // This returns the page type given to the constructor.
        return pageType;
    }

    @Override
    public Observable<Reward> observeClaims() {
        // The subject is returned typed as an Observable, so callers can subscribe but cannot
        // emit.
        return proceedSubject;
    }

    @Override
    public Observable<Reward> observeSelections() {
        return rewardSubject;
    }

    @Override
    public void showError() {
        // The error dialog is reused while it exists. Its button clears the dismiss listener,
        // closes it and drops the reference, so the next call builds a new one.
        if (errorDialog == null) {
            errorDialog = new FreenetDialog(getContext(),
                    getContext().getString(2131820701),
                    getContext().getString(2131820703),
                    getContext().getString(2131820702));
            // With outside-touch cancel off, the dialog's own button is the way to close it on
            // touch, and that button is what resets the reference.
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.setOnDismissListener(null);
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            });
        }
        errorDialog.show();
    }

    // walks the wrapped contexts until the hosting container is found
    @Override
    public ILaunchMissionContainer getContainer() {
        Context context = getContext();
        // An Activity is itself a ContextWrapper, so it gets checked. A dialog's context is
        // usually a theme wrapper around the Activity: the first pass fails, getBaseContext
        // returns the Activity, and the second pass matches. The loop ends at the first context
        // that is not a wrapper and returns null, which the callers in this class do not check.
        while (context instanceof ContextWrapper){
            if (context instanceof ILaunchMissionContainer) {
                return ((ILaunchMissionContainer) context);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void showRewardTutorial() {
        // The 100 ms delay lets the just-shown reward buttons be laid out before the scroll to the
        // bottom and the highlighting of them.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
                tutorialView.showTwoTargets(mbRewardButton, packageRewardButton, rewardContainer);
            }
        }, 100);
    }

    @Override
    public void showProceedTutorial() {
        tutorialView.showRoundedRect(proceedButton);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter gets the view only once it is attached to a window.
        presenter.bindView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // The presenter is unbound before super runs, the reverse of the attach order.
        presenter.unbindView(this);
        super.onDetachedFromWindow();
    }
}

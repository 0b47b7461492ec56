/*
 * Shows a dialog that lists a company's options as radio buttons, offers rewards and reports the
 * user's actions as RxJava streams. The constructor inflates the layout, binds the views, injects
 * the image loader, wires the click listeners and creates the subjects. The presenter is attached
 * when the window attaches and detached when it detaches, and it drives the screen through the
 * show and hide methods. Taps flow out through PublishSubjects exposed by the observe methods,
 * which reach only subscribers present at that moment. The reward field holds the last chosen
 * reward, and confirmOption holds the option the confirm dialog was built for.
 */
package ph.com.calmebex.netphone.main.launchapp;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;
import ph.com.calmebex.netphone.main.launchapp.interfaces.ILaunchAppContainer;
import ph.com.calmebex.netphone.main.launchapp.interfaces.ILaunchAppPresenter;
import ph.com.calmebex.netphone.main.launchapp.interfaces.ILaunchAppView;
import ph.com.calmebex.netphone.main.launchapp.model.DisplayCompany;
import ph.com.calmebex.netphone.main.launchapp.model.DisplayOption;
import ph.com.calmebex.netphone.main.launchapp.model.Reward;
import ph.com.calmebex.netphone.main.launchmission.customview.MissionRewardButton;

public class LaunchAppView extends Dialog implements ILaunchAppView {

    @BindView(R.id.llc_progressOverlay) ViewGroup progressLoadingView;
    @BindView(R.id.lai_close)
    View closeView;
    @BindView(R.id.lai_icon)
    ImageView iconImageView;
    @BindView(R.id.lai_company_name)
    TextView companyTextView;
    @BindView(R.id.lai_actions)
    RadioGroup actionsRadioGroup;
    @BindView(R.id.lai_reward_divider)
    View rewardsDividerView;
    @BindView(R.id.lai_choose_reward_title)
    TextView chooseRewardsTextView;
    @BindView(R.id.lai_reward_radio_group)
    ViewGroup rewardsViewGroup;
    @BindView(R.id.lai_mb_reward)
    MissionRewardButton mbRewardButton;
    @BindView(R.id.lai_smart_reward)
    MissionRewardButton packageRewardButton;
    @BindView(R.id.lai_proceed_button)
    Button proceedButton;
    @BindView(R.id.lai_raffle_group)
    ViewGroup raffleViewGroup;

    /**
     * Package-private so the generated member injector can assign it.
     */
    @Inject
    IImageLoader imageLoader;


    private FreenetDialog errorDialog;
    /**
     * Each PublishSubject backs one observe method; a value emitted before anyone subscribes is
     * lost.
     */
    private PublishSubject<Object> noticeSubject;
    private PublishSubject<DisplayOption> proceedSubject;
    private PublishSubject<Reward> rewardSubject;
    private PublishSubject<Object> closeSubject;
    private FreenetOkCancelDialog okCancelDialog;
    private PublishSubject<DisplayOption> confirmSubject;
    /**
     * The option okCancelDialog was last built for, compared by reference in
     * showDownloadConfirmation.
     */
    private DisplayOption confirmOption;
    private PublishSubject<DisplayOption> optionChangedSubject;
    /**
     * The current reward: set by a reward tap, by showRewardMessage, or defaulted to mbReward in
     * showRewards.
     */
    private Reward reward;
    private DisplayCompany company;
    private int pageType;
    /**
     * Created once in setup and never replaced; it is bound to this view only while the window is
     * attached.
     */
    private ILaunchAppPresenter presenter;
    private Partner partner;
    private FreenetDialog infoDialog;

    public LaunchAppView(Context context, Partner partner, int pageType) {
        super(context);
        // All setup runs in the constructor, so the views and subjects exist before any show
        // method or listener can use them.
        setup(partner, pageType);
    }

    private void setup(Partner partner, int pageType) {
        this.partner = partner;
        this.pageType = pageType;
        this.presenter = new LaunchAppPresenter();
        setUpViews();
        // Subjects are created after the listeners are wired; this is safe because those listeners
        // read the fields only when a click arrives, after construction is done.
        createSubjects();
    }

    private void setUpViews() {
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(2131558546);
        ButterKnife.bind(this);
        // Injection fills imageLoader, which showIcon relies on.
        FreenetApplication.getApplicationComponent().inject(this);
        // getWindow can return null, so the transparent background and the animation are applied
        // only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.windowAnimations = 2131886301;
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emits a close event on observeCloses; the dialog itself is not dismissed here.
                closeSubject.onNext("banana");
            }
        });
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A value of -1 means no option is checked, in which case the tap emits nothing.
                int checkedId = actionsRadioGroup.getCheckedRadioButtonId();
                if (checkedId != -1) {
                    // The checked button's tag is the DisplayOption set in populateOptions, so the
                    // cast matches.
                    DisplayOption option = (DisplayOption) actionsRadioGroup.findViewById(checkedId).getTag();
                    proceedSubject.onNext(option);
                }
            }
        });
        actionsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Proceed is enabled on every check change, before the id is looked up, so it is
                // enabled even when the id matches no child.
                proceedButton.setEnabled(true);
                // A cleared check reports an id with no child view; returning here avoids calling
                // getTag on null.
                if (group.findViewById(checkedId) == null) {
                    return;
                }
                Object tag = group.findViewById(checkedId).getTag();

                if (tag instanceof DisplayOption) {
                    DisplayOption option = (DisplayOption) tag;
                    optionChangedSubject.onNext(option);
                }
            }
        });
        packageRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is a Reward only after showRewards has set it; before that, a tap does
                // nothing.
                if(packageRewardButton.getTag() instanceof Reward) {
                    // The tapped reward becomes current and is emitted before the buttons are
                    // restyled.
                    reward = (Reward) packageRewardButton.getTag();
                    rewardSubject.onNext(reward);
                    selectPackageReward();
                }

            }
        });
        mbRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mbRewardButton.getTag() instanceof Reward) {
                    reward = (Reward) mbRewardButton.getTag();
                    rewardSubject.onNext(reward);
                    selectMbReward();
                }

            }
        });
    }

    private void createSubjects() {
        proceedSubject = PublishSubject.create();
        confirmSubject = PublishSubject.create();
        noticeSubject = PublishSubject.create();
        optionChangedSubject = PublishSubject.create();
        rewardSubject = PublishSubject.create();
        closeSubject = PublishSubject.create();
    }

    private void populateOptions() {
        // Requires company to be set, which showCompany does just before calling this.
        companyTextView.setText(company.getName());
        // Old buttons are removed first, so each call shows only the current company's options.
        actionsRadioGroup.removeAllViews();
        // An empty options list leaves the group empty, checks nothing and emits no option event.
        for (int i = 0; i < company.getOptions().size(); ++i) {
            DisplayOption option = company.getOptions().get(i);
            AppCompatRadioButton radioButton = new AppCompatRadioButton(getContext());
            radioButton.setText(option.getDisplayText());
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            radioButton.setTextColor(ContextCompat.getColor(getContext(), 2131099798));
            radioButton.setTag(option);
            actionsRadioGroup.addView(radioButton);
            // The first button is checked only after addView, so the RadioGroup tracks it.
            // Checking it fires onCheckedChanged, which enables proceed and emits the first option
            // on observeOptionChanges. Each showCompany therefore sends one option event without a
            // tap.
            if (i == 0) {
                radioButton.setChecked(true);
            }
        }
    }

    /**
     * Marks the package button selected and the other not, and enables proceed. On Lollipop and
     * later it also raises the chosen button's elevation to 4 and drops the other to 0, because
     * setElevation does not exist below that level.
     */
    private void selectPackageReward() {
        packageRewardButton.select();
        mbRewardButton.deselect();
        proceedButton.setEnabled(true);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            packageRewardButton.setElevation(4);
            mbRewardButton.setElevation(0);
        }
    }

    /**
     * Mirror of selectPackageReward with the roles swapped.
     */
    private void selectMbReward() {
        packageRewardButton.deselect();
        mbRewardButton.select();
        proceedButton.setEnabled(true);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            packageRewardButton.setElevation(0);
            mbRewardButton.setElevation(4);
        }
    }

    @Override
    public ILaunchAppContainer getContainer() {
        // Walk through the wrapped contexts until the hosting container is found
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            // The check comes before unwrapping, so the outermost wrapper that implements
            // ILaunchAppContainer wins. For example, a theme wrapper around an activity is tested
            // first, then the activity itself. If no wrapper in the chain implements it, the
            // result is null and callers must handle that.
            if (context instanceof ILaunchAppContainer) {
                return (ILaunchAppContainer) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    @Override
    public void showIcon(String iconUrl) {
        imageLoader.loadImage(iconImageView, iconUrl, 2131689484);
    }

    @Override
    public void showCompany(DisplayCompany company) {
        // Stored before populateOptions reads it.
        this.company = company;
        populateOptions();
    }

    @Override
    public void showDownloadConfirmation(final DisplayOption option) {
        // The confirm dialog is built for each new option and reused while the option stays the same.
        if (okCancelDialog == null || confirmOption != option) {
            confirmOption = option;
            okCancelDialog = new FreenetOkCancelDialog(getContext(),
                    getContext().getString(2131820756),
                    getContext().getString(2131820749, option.getAppName()),
                    getContext().getString(2131820751),
                    getContext().getString(2131820750));

            okCancelDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the same option stored in confirmOption, so OK emits
                    // the option the dialog was built for.
                    confirmSubject.onNext(option);
                }
            });
            okCancelDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        okCancelDialog.show();
    }

    @Override
    public void showRewardMessage(Reward reward, String rewardType) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        CharSequence rewardMessage = getContext().getText(2131820808);
        builder.append(rewardMessage);

        // rewardType must not be null. Any code other than "package" or "pts" leaves only the base
        // message, with no icon or amount.
        if(rewardType.equals("package")){
            // The four spaces give the ImageSpan a character to replace: the span over index 2 to
            // 3 swaps the third space for the icon, leaving two spaces before it and one after.
            SpannableString plusSign = new SpannableString("    ");
            plusSign.setSpan(new ImageSpan(getContext(), 2131689536), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(plusSign);
            chooseRewardsTextView.setText(plusSign);

            SpannableString rewardPackage = new SpannableString(reward.getPackageDisplayName());
            rewardPackage.setSpan(new TextAppearanceSpan(getContext(), 2131886453), 0, rewardPackage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(rewardPackage);
        } else if(rewardType.equals("pts")){
            SpannableString plusSign = new SpannableString("    ");
            plusSign.setSpan(new ImageSpan(getContext(), 2131689540), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(plusSign);
            // The points value both picks the plural form and fills the format argument; in
            // English, 1 selects the singular form and 5 the plural one.
            String rewardValue = getContext().getResources().getQuantityString(2131755009, reward.getPoints(), reward.getPoints());
            SpannableString rewardMB = new SpannableString(rewardValue);
            rewardMB.setSpan(new TextAppearanceSpan(getContext(), 2131886285), 0, rewardMB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(rewardMB);
        }

        // The reward is stored and emitted without any tap, so observeRewardClicks also carries
        // rewards set through this method.
        this.reward = reward;
        rewardSubject.onNext(this.reward);
        // The reward choice buttons are hidden, and the title line now shows the assembled message
        // instead.
        rewardsViewGroup.setVisibility(View.GONE);

        chooseRewardsTextView.setText(builder);
        rewardsDividerView.setVisibility(View.VISIBLE);
        chooseRewardsTextView.setVisibility(View.VISIBLE);
        proceedButton.setEnabled(true);

    }



    @Override
    public void showRewards(Reward mbReward, Reward packageReward) {

        // Both rewards must be non-null, since their points and package name are read below.
        chooseRewardsTextView.setText(getContext().getString(2131820807));
        chooseRewardsTextView.setVisibility(View.VISIBLE);

        // The tags are what the reward click listeners read, so taps work only after this call.
        mbRewardButton.setTag(mbReward);
        packageRewardButton.setTag(packageReward);

        mbRewardButton.setMb(mbReward.getPoints());
        packageRewardButton.setLoadPackage(packageReward.getPackageDisplayName());

        rewardsDividerView.setVisibility(View.VISIBLE);
        mbRewardButton.setVisibility(View.VISIBLE);
        packageRewardButton.setVisibility(View.VISIBLE);
        rewardsViewGroup.setVisibility(View.VISIBLE);

        // mbReward becomes the default choice. Unlike a tap, this selection is stored without
        // emitting on rewardSubject.
        selectMbReward();
        reward = mbReward;
    }

    @Override
    public Partner getPartner() {
        return partner;
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    @Override
    public void showProgress() {
        progressLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showRaffle() {
        raffleViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRaffle() {
        raffleViewGroup.setVisibility(View.GONE);
    }

    @Override
    public void hideRewards() {

        rewardsDividerView.setVisibility(View.GONE);
        chooseRewardsTextView.setVisibility(View.GONE);
        rewardsViewGroup.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // The dialog is built lazily and reused while the field is set.
        if (errorDialog == null) {
            errorDialog = new FreenetDialog(
                    getContext(),
                    getContext().getString(2131820701),
                    getContext().getString(2131820703),
                    getContext().getString(2131820702));
            // Touching outside does not close it; only the button does.
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dismiss listener is removed before dismissing. Clearing the field makes
                    // the next showError build a fresh dialog.
                    errorDialog.setOnDismissListener(null);
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            });
        }
        errorDialog.show();
    }

    @Override
    public void showFreeAccessNeeded() {
        if (infoDialog == null) {
            infoDialog = new FreenetDialog(
                    getContext(),
                    getContext().getString(2131820748),
                    getContext().getString(2131820747),
                    getContext().getString(2131820746));

            // Like the error dialog, it can be closed only through its button.
            infoDialog.setCanceledOnTouchOutside(false);
            infoDialog.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is emitted before the dialog closes. Clearing the field makes
                    // the next showFreeAccessNeeded build a new one.
                    noticeSubject.onNext("banana");
                    infoDialog.dismiss();
                    infoDialog = null;
                }
            });
        }
        infoDialog.show();
    }

    @Override
    public Observable<DisplayOption> observeOptionChanges() {
        // Each observe method returns its subject directly, so subscribers receive only events
        // emitted after they subscribe.
        return optionChangedSubject;
    }

    @Override
    public Observable<Reward> observeRewardClicks() {
        return rewardSubject;
    }

    @Override
    public Observable<DisplayOption> observeProceedClicks() {
        return proceedSubject;
    }

    @Override
    public Observable<DisplayOption> observeDownloadConfirmations() {
        return confirmSubject;
    }

    @Override
    public Observable<Object> observeFreeAccessTurnOnClicks() {
        return noticeSubject;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dialog's window attaches each time it is shown, so the presenter is attached after
        // super completes, on every show.
        presenter.attachView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching comes before super, the reverse of the attach order, and pairs each show with
        // one detach.
        presenter.detachView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public Observable<Object> observeCloses() {
        return closeSubject;
    }
}

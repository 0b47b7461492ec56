package ph.com.calmebex.netphone.main.drawer;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.drawer.interfaces.IDrawerPresenter;
import ph.com.calmebex.netphone.main.drawer.interfaces.IDrawerView;

/**
 * Displays the drawer menu layout.
 */
public class DrawerView extends ScrollView implements IDrawerView {

    /**
     * Cast from the hosting Context in initialize(); a context that is not an IMainContainer
     * throws ClassCastException during construction.
     */
    private IMainContainer container;

    /**
     * Created per view instance rather than injected; it is attached and detached with the window.
     */
    private IDrawerPresenter presenter;

    // ================
    // S u b j e c t s
    // ================

    private PublishSubject<Integer> drawerItemClickSubject;
    private PublishSubject<Integer> logInClickSubject;
    private PublishSubject<String> registerClickSubject;
    private PublishSubject<Boolean> freeAccessSwitchSubject;

    // ==============
    // V i e w s
    // ==============

    @BindView(R.id.drawer_group_linear_layout_free_access)
    ViewGroup freeAccessViewGroup;
    @BindView(R.id.drawer_linear_layout_my_activity)
    ViewGroup myActivityViewGroup;
    @BindView(R.id.drawer_group_view_header)
    ViewGroup headerProfileViewGroup;
    @BindView(R.id.drawer_text_view_login_or_logout)
    TextView loginOrLogoutTextView;
    @BindView(R.id.drawer_text_view_sign_in_or_register)
    TextView signInOrRegisterTextView;
    @BindView(R.id.drawer_text_view_profile_username)
    TextView profileUsernameTextView;
    @BindView(R.id.drawer_image_view_profile_photo_image)
    ImageView profilePhotoImageView;
    @BindView(R.id.badge_view_my_activity)
    View myActivityBadgeView;
    @BindView(R.id.drawer_switch_compat_free_access)
    SwitchCompat switchCompatFreeAccess;
    @BindView(R.id.drawer_view_horizontal_line_free_access)
    View viewHorizontalLineFreeAccess;

    /**
     * Image loader.
     */
    @Inject
    IImageLoader imageLoader;

    // ===================================
    // C o n s t r u c t o r s
    // ===================================

    /**
     * Instantiates a new Drawer view.
     *
     * @param context the context
     */
    public DrawerView(Context context) {
        // Every constructor funnels into initialize(), so the view is set up the same way whether
        // built in code or inflated from XML.
        super(context);
        initialize();
    }

    /**
     * Instantiates a new Drawer view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Instantiates a new Drawer view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public DrawerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * The four-argument View constructor exists only from API 21.
     */
    public DrawerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    // ===================================
    // L i f e c y c l e
    // ===================================

    @Override
    protected void onAttachedToWindow() {
        // This is paired with detachView in onDetachedFromWindow. The view can attach and detach
        // more than once, and the presenter sees each transition.
        super.onAttachedToWindow();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }


    // ================
    // O n C l i c k s
    // ================

    /**
     * On about click.
     */
    @OnClick(R.id.drawer_text_view_about)
    public void onAboutClick() {
        // Item codes emitted on drawerItemClickSubject: 0 header, 2 my data, 3 news and promos, 4
        // my activity, 5 refer a friend, 6 about, 7 FAQs, 8 for both log in/out and sign
        // in/register. No handler in this view emits 1.
        drawerItemClickSubject.onNext(6);
    }

    /**
     * On faqs click.
     */
    @OnClick(R.id.drawer_text_view_faqs)
    public void onFaqsClick() {
        drawerItemClickSubject.onNext(7);
    }

    /**
     * On header image and name click.
     */
    @OnClick(R.id.drawer_group_view_header)
    public void onHeaderImageAndNameClick() {
        drawerItemClickSubject.onNext(0);
    }

    /**
     * On header sign in or register click.
     */
    @OnClick(R.id.drawer_text_view_sign_in_or_register)
    public void onHeaderSignInOrRegisterClick() {
        // This uses the same code 8 as onLoginOrLogoutClick, so subscribers cannot tell the two
        // entries apart.
        drawerItemClickSubject.onNext(8);
    }

    /**
     * On login or logout click.
     */
    @OnClick(R.id.drawer_text_view_login_or_logout)
    public void onLoginOrLogoutClick() {
        drawerItemClickSubject.onNext(8);
    }

    /**
     * On my data click.
     */
    @OnClick(R.id.drawer_text_view_my_data)
    public void onMyDataClick() {
        drawerItemClickSubject.onNext(2);
    }

    /**
     * On news and promos click.
     */
    @OnClick(R.id.drawer_text_view_news_and_promos)
    public void onNewsAndPromosClick() {
        drawerItemClickSubject.onNext(3);
    }

    /**
     * On refer a friend click.
     */
    @OnClick(R.id.drawer_text_view_refer_a_friend)
    public void onReferAFriendClick() {
        drawerItemClickSubject.onNext(5);
    }

    /**
     * On transaction history click.
     */
    @OnClick(R.id.drawer_linear_layout_my_activity)
    public void onTransactionHistoryClick() {
        drawerItemClickSubject.onNext(4);
    }

    // ===================================
    // I m p l e m e n t a t i o n s
    // ===================================

    @Override
    public void setFreeAccessSwitchChecked(boolean checked) {
        // setChecked calls the listener from setUpView when the state changes, so presenter-driven
        // changes are also emitted on freeAccessSwitchSubject.
        switchCompatFreeAccess.setChecked(checked);
    }

    @Override
    public void setFreeAccessSwitchEnabled(boolean enabled) {
        switchCompatFreeAccess.setEnabled(enabled);
    }

    @Override
    public void setProfile(Profile profile) {

        // A null profile leaves the name and photo as they were.
        if (profile != null) {

            // The full name replaces the user name only when both parts are non-null. For example,
            // first "A" and last "B" show "A B", while first "A" and last null keep the user name.
            String username = profile.getUserName();

            // check if there is first name and last name in the profile data
            if ((profile.getFirstName() != null) &&
                    (profile.getLastName() != null)) {

                // if there is then display the first and last name
                username = profile.getFirstName() + " " + profile.getLastName();

            }

            // update text view for user's name
            profileUsernameTextView.setText(username);

            // An empty photo URL skips loading, so the photo shown before stays.
            if (!profile.getPhotoUrl().isEmpty()) {

                String url = profile.getPhotoUrl();
                String protocol = "http:";
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    StringBuilder builder = new StringBuilder(protocol);
                    builder.append(url);
                    url = builder.toString();
                }
                // load profile photo
                imageLoader.loadBorderlessCircleImage(profilePhotoImageView, url, R.drawable.home_photo_default);
            }
        }
    }

    @Override
    public void showUnavailableDialog(int errorCode) {
        // The same informational dialog is shown for every code. Only code 0 gets
        // global_dialog_message; all others get smart_dialog_message_blue.
        final String okText = getResources().getString(R.string.generic_error_dialog_button_ok);

        String title = getResources().getString(R.string.dialog_non_availability_title);

        String message = null;
        if (errorCode != 0) {
            message = getResources().getString(R.string.smart_dialog_message_blue);
        } else {
            message = getResources().getString(R.string.global_dialog_message);
        }

        FreenetDialog dialog = new FreenetDialog(getContext(), title, message, okText);
        // The button only dismisses; nothing is emitted and no view state changes.
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void showGuestProfile() {
        // hide header profile layout
        headerProfileViewGroup.setVisibility(GONE);

        // show sign in or register text view in header section
        signInOrRegisterTextView.setVisibility(VISIBLE);

        // update text of the log in text view
        loginOrLogoutTextView.setText(R.string.drawer_item_log_in);

        // Guest state hides My Activity and the free-access group with its divider;
        // showLoggedInProfile makes exactly these views visible again.
        myActivityViewGroup.setVisibility(GONE);

        freeAccessViewGroup.setVisibility(GONE);
        viewHorizontalLineFreeAccess.setVisibility(GONE);

    }

    @Override
    public void showLoggedInProfile() {

        // show header profile layout
        headerProfileViewGroup.setVisibility(VISIBLE);

        // hide sign in or register text view in header section
        signInOrRegisterTextView.setVisibility(GONE);

        // update text of the log in/out text view
        loginOrLogoutTextView.setText(R.string.drawer_item_log_out);

        myActivityViewGroup.setVisibility(VISIBLE);

        freeAccessViewGroup.setVisibility(VISIBLE);
        viewHorizontalLineFreeAccess.setVisibility(VISIBLE);

    }

    // ===================================
    //  H e l p e r
    // ===================================

    private void setUpView() {

        // initialize view from xml
        inflate(getContext(), R.layout.layout_drawer, this);

        // provide butter knife view binding
        ButterKnife.bind(this);

        // inject dependencies into this view
        FreenetApplication.getApplicationComponent().inject(this);

        // provide full viewport scrolling
        setFillViewport(true);

        // A Text with different styles
        SpannableString clickable = new SpannableString(getResources().getString(R.string.click_on_register_to_create_account));
        // Bolds characters 0-5 and 10-17 of the register prompt. The string must be at least 18
        // characters long, or setSpan throws IndexOutOfBoundsException.
        clickable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 6, 0);  // set style to bold
        clickable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 10, 18, 0);  // set style to bold
        signInOrRegisterTextView.setText(clickable);

        // Fires for user toggles and for programmatic setChecked alike, with the new state as the
        // value.
        switchCompatFreeAccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                freeAccessSwitchSubject.onNext(isChecked);
            }
        });
    }

    /**
     * Order matters. Subjects exist before setUpView registers the switch listener. setUpView
     * inflates before binding and binds before injecting, so bound views and imageLoader stay null
     * until it returns.
     */
    private void initialize() {

        // get main container hosting this view
        container = (IMainContainer) getContext();

        // initialize drawer presenter
        presenter = new DrawerPresenter();

        // initialize subjects
        initSubjects();

        // initialize view properties
        setUpView();
    }

    private void initSubjects() {
        // create drawer item click subject
        drawerItemClickSubject = PublishSubject.create();

        // create log in click subject
        logInClickSubject = PublishSubject.create();

        // create register click subject
        registerClickSubject = PublishSubject.create();

        // Subjects are hot: clicks emitted before anyone subscribes are dropped, not replayed.
        freeAccessSwitchSubject = PublishSubject.create();
    }

    // ===================================
    // G e t t e r s   //   S e t t e r s
    // ===================================

    @Override
    public IMainContainer getContainer() {
        return container;
    }

    @Override
    public Observable<Integer> getDrawerItemClickObservable() {
        return drawerItemClickSubject;
    }

    @Override
    public Observable<Boolean> getFreeAccessSwitchClickObservable() {
        return freeAccessSwitchSubject;
    }

    @Override
    public Observable<Integer> getLogInClickObservable() {
        return logInClickSubject;
    }

    /**
     * Raw Observable type; the values carried are Strings.
     */
    @Override
    public Observable getRegisterClickObservable() {
        return registerClickSubject;
    }

    @Override
    public void showMyActivityBadge(){
        myActivityBadgeView.setVisibility(VISIBLE);
    }

    @Override
    public void hideMyActivityBadge(){
        myActivityBadgeView.setVisibility(INVISIBLE);
    }
}

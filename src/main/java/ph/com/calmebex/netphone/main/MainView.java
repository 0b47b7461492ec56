/*
 * A drawer layout holds the main screen: a bottom bar that switches among four fragments, a
 * startup carousel, an ad view, and policy, check and update dialogs. After inflation it binds
 * child views, creates event subjects, shows the container's launch tab and attaches a
 * MainPresenter, and detaching from the window detaches the presenter. Tab selections go from the
 * bar's listener to showTab, which swaps the fragment in the container's fragment manager and
 * emits the tab index. Carousel clicks and update-dialog actions are republished through
 * PublishSubjects that getter methods expose as observables.
 */
package ph.com.calmebex.netphone.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.commons.view.FreenetAdView;
import ph.com.calmebex.netphone.main.freeaccess.FreeAccessFragment;
import ph.com.calmebex.netphone.main.home.HomeFragment;
import ph.com.calmebex.netphone.main.missions.MissionsFragment;
import ph.com.calmebex.netphone.main.policyupdate.PolicyUpdateView;
import ph.com.calmebex.netphone.main.shop.ShopFragment;
import ph.com.calmebex.netphone.main.startup.IStartUpView;
import ph.com.calmebex.netphone.tutorial.ITutorialView;

public class MainView extends DrawerLayout implements BottomNavigationView.OnNavigationItemSelectedListener, IMainView {

	@BindView(R.id.adView) FreenetAdView adView;
	@BindView(R.id.view_footer) BottomNavigationView bottomNavigationView;
	@BindView(R.id.view_startup) IStartUpView startupView;

	/**
	 * Emits the index of each tab that showTab displays, including the initial launch tab.
	 */
	private PublishSubject<Integer> navigationBarClickedSubject;
	private PublishSubject<Integer> startupCarouselItemClickedSubject;

	private PublishSubject<Object> updateDialogOkClickedSubject;
	private PublishSubject<Object> updateDialogClosedSubject;

	private FreenetDialog updateDialog;

	private PolicyUpdateView policyUpdateView;

	private HomeFragment homeFragment;
	private FreeAccessFragment freeAccessFragment;
	private MissionsFragment missionsFragment;
	private ShopFragment shopFragment;
	/**
	 * Set by showTab to the requested index, and -1 until the first tab is shown.
	 */
	private int selectedTab = -1;
	private PublishSubject<Integer> pageChangedSubject;
	private IMainContainer container;
	private IMainPresenter presenter;

	public Observable<Integer> getOnPageChangedObservable() {
		return pageChangedSubject;
	}

	private void selectInitialTab() {
		showTab(container.getLaunchTab());
	}

	private void initDependencies() {
		// The hosting Context must implement IMainContainer, or this cast throws
		// ClassCastException while the view is being constructed.
		container = (IMainContainer)getContext();
		presenter = new MainPresenter();
	}

	public MainView(Context context) {
		super(context);
		initDependencies();
	}

	public MainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDependencies();
	}

	public MainView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDependencies();
	}

	private void setupViews() {
		ButterKnife.bind(this);
		bottomNavigationView.setOnNavigationItemSelectedListener(this);
		configureBottomNavigation();

		// Forwards carousel clicks into startupCarouselItemClickedSubject, so callers subscribe
		// through the getter rather than to startupView directly.
		startupView.getStartupItemClickedObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
			@Override
			public void accept(Integer integer) throws Exception {
				startupCarouselItemClickedSubject.onNext(integer);
			}
		});
	}

	private void initSubjects() {
		pageChangedSubject = PublishSubject.create();
		navigationBarClickedSubject = PublishSubject.create();
		startupCarouselItemClickedSubject = PublishSubject.create();
		updateDialogOkClickedSubject = PublishSubject.create();
		updateDialogClosedSubject = PublishSubject.create();
	}

	/**
	 * Maps tab index 0 to 3 onto the home, free access, missions and shop menu IDs, and any other
	 * index yields 0.
	 */
	@IdRes
	private int menuIdForTab(int index) {
		@IdRes int menuId = 0;
		switch (index) {
		case 0:
			menuId = R.id.navigation_home;
			break;
		case 1:
			menuId = R.id.navigation_free_access;
			break;
		case 2:
			menuId = R.id.navigation_missions;
			break;
		case 3:
			menuId = R.id.navigation_shop;
			break;
		default:
			break;
		}

		return menuId;
	}

	/**
	 * Reverses menuIdForTab, except that home and any unrecognised ID both map to 0. For example,
	 * navigation_shop gives 3 and an unknown ID gives 0.
	 */
	private int tabIndexForMenuId(@IdRes int menuId) {
		int tabIndex = 0;
		switch (menuId) {
		case R.id.navigation_free_access:
			tabIndex = 1;
			break;
		case R.id.navigation_missions:
			tabIndex = 2;
			break;
		case R.id.navigation_shop:
			tabIndex = 3;
			break;
		default:
			break;
		}

		return tabIndex;
	}

	/**
	 * Reaches into the bar's first child, its internal menu view, to force labels on every item,
	 * then rebuilds the item views so the mode takes effect. These support-library internals are
	 * restricted, hence the lint suppression.
	 */
	@SuppressLint("RestrictedApi")
	private void configureBottomNavigation() {
		BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
		bottomNavigationMenuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
		bottomNavigationMenuView.buildMenuView();
	}

	/**
	 * Each fragment is created on first use and cached, so revisiting a tab reuses the same
	 * instance. Returns true when a fragment was shown, and onNavigationItemSelected passes that
	 * back so the bar marks the item selected. An index outside 0 to 3 returns false and starts no
	 * transaction.
	 */
	private boolean showTab(int index) {
		selectedTab = index;
		Fragment fragment = null;
		switch (index) {
		case 0:
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
			}
			fragment = homeFragment;
			break;

		case 1:
			if (freeAccessFragment == null) {
				freeAccessFragment = new FreeAccessFragment();
			}
			fragment = freeAccessFragment;
			break;

		case 2:
			if (missionsFragment == null) {
				missionsFragment = new MissionsFragment();
			}

			fragment = missionsFragment;
			break;

		case 3:
			if (shopFragment == null) {
				shopFragment = new ShopFragment();
			}
			fragment = shopFragment;
			break;
		}

		if (fragment != null) {
			container.getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.layout_container, fragment)
					.commit();
			// Emitted after the commit is queued, once per successful switch, including the launch
			// tab chosen by selectInitialTab.
			navigationBarClickedSubject.onNext(index);
			return true;
		}

		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		presenter.detachView(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The order matters: views must be bound before selectInitialTab touches the bar, and the
		// subjects must exist before showTab emits on navigationBarClickedSubject. The presenter
		// attaches last, after the initial tab is shown.
		setupViews();
		initSubjects();
		selectInitialTab();
		presenter.attachView(this);
	}

	/**
	 * Changes the bar's selection instead of calling showTab, so the bar calls
	 * onNavigationItemSelected, which reaches showTab. For example, selectTab(2) selects
	 * navigation_missions and shows MissionsFragment.
	 */
	public void selectTab(int index) {
		bottomNavigationView.setSelectedItemId(menuIdForTab(index));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void startTutorial() {
		// Waits for the next layout pass so the bar's item views exist before one is looked up,
		// and requestLayout below forces that pass.
		final ViewTreeObserver observer = bottomNavigationView.getViewTreeObserver();
		final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				@IdRes
				int missionMenuId = bottomNavigationView.getMenu().getItem(2).getItemId();
				final View missionView = bottomNavigationView.findViewById(missionMenuId);

				container.showTutorialPanel(new ITutorialView.TutorialListener() {
					@Override
					public void onContinue() {
						// Continuing the tutorial returns the bar to the home tab before the
						// captured item is highlighted.
						bottomNavigationView.setSelectedItemId(menuIdForTab(0));
						container.showBottomNavigationTutorial(missionView);
					}
				});

				// The listener removes itself after its first call so the tutorial starts once.
				// Below API 16, removeOnGlobalLayoutListener does not exist, so the older method
				// is used there.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					bottomNavigationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					bottomNavigationView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		};
		observer.addOnGlobalLayoutListener(onGlobalLayoutListener);
		requestLayout();
	}

	@Override
	public void showPolicyUpdate() {
		// Keeps at most one policy update view showing, and a new one is created only when none is
		// showing.
		if (policyUpdateView != null && policyUpdateView.isShowing()) {
			return;
		}

		policyUpdateView = new PolicyUpdateView(getContext());
		policyUpdateView.show();
	}

	@Override
	public void hideStartupCarousel() {
		startupView.hideStartup();
	}

	@Override
	public void showCheckDialog(int tab) {
		String title = "";
		String subtitle = "";
		String counterMessage = "";
		// Only tabs 2 and 3 fill in the texts, and any other value shows the dialog with the
		// initial values.
		switch (tab) {
		case 2:
			title = getContext().getString(R.string.missions_check_title);
			subtitle = getContext().getString(R.string.missions_check_subtitle);
			counterMessage = getContext().getString(R.string.missions_check_message);
			break;

		case 3:
			title = getContext().getString(R.string.shop_check_title);
			subtitle = getContext().getString(R.string.shop_check_subtitle);
			counterMessage = getContext().getString(R.string.shop_check_message);
			break;
		}

		final FreenetDialog dialog = new FreenetDialog(getContext(), title, subtitle, counterMessage);
		dialog.setButtonClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void setMissionsTabActive(boolean active) {
		// Does nothing until the missions tab has been shown once, because showTab creates its
		// fragment on first use.
		if (missionsFragment != null) {
			missionsFragment.applyUserVisibleHint(active);
		}
	}

	@Override
	public void hidePolicyUpdate() {
		if (policyUpdateView != null && policyUpdateView.isShowing()) {
			policyUpdateView.dismiss();
		}
	}

	@Override
	public Observable<Integer> getOnNavigationBarClickedObservable() {
		return navigationBarClickedSubject;
	}

	@Override
	public Observable<Integer> getOnStartupCarouselItemClickedObservable() {
		return startupCarouselItemClickedSubject;
	}

	@Override
	public void showUpdateDialog() {
		// The dialog is built once and reused on later calls, so its listeners are registered only
		// once.
		if (updateDialog == null) {
			updateDialog = new FreenetDialog(getContext(),
				getContext().getString(R.string.space_update_title),
				getContext().getString(R.string.space_update_description),
				getContext().getString(R.string.space_update_cancel));
			updateDialog.setButtonClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The emitted value is a fixed string, and each button press produces one
					// event.
					updateDialogOkClickedSubject.onNext("banana");
				}
			});
			updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					updateDialogClosedSubject.onNext("banana");
				}
			});
			updateDialog.setButtonBackground(R.drawable.btn_update);
			// With the close button hidden and outside touches ignored, a cancel reaches onCancel
			// only through other means, such as the back key.
			updateDialog.hideCloseButton();
			updateDialog.setCanceledOnTouchOutside(false);
		}
		updateDialog.show();
	}

	@Override
	public Observable<Object> getUpdateDialogOkClickedObservable() {
		return updateDialogOkClickedSubject;
	}

	@Override
	public Observable<Object> getUpdateDialogClosedObservable() {
		return updateDialogClosedSubject;
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		int tab = tabIndexForMenuId(item.getItemId());
		return showTab(tab);
	}

	@Override
	public IMainContainer getContainer() {
		return container;
	}

	@Override
	public void setShouldShowStartUp(boolean shouldShow) {
		startupView.setShouldShow(shouldShow);
	}

	/**
	 * Reads the bar's current selection instead of selectedTab, and an unrecognised selected ID
	 * reports 0.
	 */
	public int getCurrentActiveTab() {
		return tabIndexForMenuId(bottomNavigationView.getSelectedItemId());
	}
}

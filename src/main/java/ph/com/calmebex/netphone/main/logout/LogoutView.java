/*
 * An OK/Cancel dialog that asks the user to confirm logout. Its own LogoutPresenter is attached
 * when the window is attached and detached when it is detached. An OK click pushes true into a
 * PublishSubject that the presenter observes. When the presenter calls logout, the dialog
 * dismisses itself, restarts at SplashActivity in a cleared task and asks the main container to
 * reinitialise its views.
 */
package ph.com.calmebex.netphone.main.logout;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetOkCancelDialog;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.splash.SplashActivity;

public class LogoutView extends FreenetOkCancelDialog implements ILogoutView {

	/**
	 * A PublishSubject delivers only to current subscribers, so an OK click while the presenter is
	 * not attached is lost.
	 */
	private PublishSubject<Boolean> logoutSubject;

	private ILogoutPresenter presenter;
	private IMainContainer container;

	public LogoutView(Context context) {
		super(context,
				context.getString(R.string.popup_logout_dialog_title),
				context.getString(R.string.popup_logout_message),
				context.getString(R.string.popup_logout_btn_ok),
				context.getString(R.string.popup_logout_btn_cancel));

		init();

		presenter = new LogoutPresenter();
		// The constructor throws ClassCastException unless the context passed in implements
		// IMainContainer.
		container = (IMainContainer) context;
	}

	private void init() {
		setupListeners();
	}

	private void setupListeners() {
		logoutSubject = PublishSubject.create();

		setOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logoutSubject.onNext(true);
			}
		});
		setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}


	private void navigateToSplash() {
		Intent intent = new Intent(getContext(), SplashActivity.class);
		// CLEAR_TASK takes effect only together with NEW_TASK; together they drop the existing
		// task before SplashActivity starts.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		getContext().startActivity(intent);
	}

	@Override
	public Observable<Boolean> observeLogoutConfirmation() {
		return logoutSubject;
	}

	@Override
	public IMainContainer getMainContainer() {
		return container;
	}

	@Override
	public void logout() {
		// The dialog is dismissed first, then navigation starts, and then the container
		// reinitialises its views.
		this.dismiss();
		navigateToSplash();
		container.initViews();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The subscription exists only while the dialog is attached to a window.
		presenter.attachView(this);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		presenter.detachView(this);
	}
}

/*
 * The dialog emits logout confirmations, exposes the main container, and carries out the UI side
 * of logout.
 */
package ph.com.calmebex.netphone.main.logout;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.main.IMainContainer;

public interface ILogoutView {

	Observable<Boolean> observeLogoutConfirmation();

	IMainContainer getMainContainer();

	void logout();

	void show();
	
}

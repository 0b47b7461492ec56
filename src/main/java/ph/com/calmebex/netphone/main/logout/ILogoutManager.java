/*
 * Two ways to end a session: a plain logout, or one that marks a session timeout.
 */
package ph.com.calmebex.netphone.main.logout;

public interface ILogoutManager {

	void logout();

	void logoutToLogin();

}

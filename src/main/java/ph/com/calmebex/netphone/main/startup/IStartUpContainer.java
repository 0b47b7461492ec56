/*
 * Marker type with no members, returned by IStartUpView.getContainer.
 */
package ph.com.calmebex.netphone.main.startup;

public interface IStartUpContainer {
}

/*
 * Container contract with one hook, initViews, for setting up views.
 */
package ph.com.calmebex.netphone.commons.base;

public interface IBaseContainer {
    void initViews();
}

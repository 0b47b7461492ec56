/*
 * Cache contract for tutorial progress that fixes IBaseCache's value type to TutorialState.
 */
package ph.com.calmebex.netphone.tutorial;

import ph.com.calmebex.netphone.commons.base.IBaseCache;

public interface ITutorialCache extends IBaseCache<TutorialState> {
}

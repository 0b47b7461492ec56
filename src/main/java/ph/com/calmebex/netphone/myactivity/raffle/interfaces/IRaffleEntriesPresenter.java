/*
 * Declares the presenter contract for the raffle entries screen, typed to its view.
 */
package ph.com.calmebex.netphone.myactivity.raffle.interfaces;

import ph.com.calmebex.netphone.commons.base.IBasePresenter;

public interface IRaffleEntriesPresenter extends IBasePresenter<IRaffleEntriesView> {
}

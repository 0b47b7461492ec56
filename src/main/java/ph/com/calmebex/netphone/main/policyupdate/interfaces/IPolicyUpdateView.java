/*
 * View contract for the policy update prompt: it exposes accept and decline clicks as streams, can
 * dismiss itself and supplies its main container.
 */
package ph.com.calmebex.netphone.main.policyupdate.interfaces;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.main.IMainContainer;

public interface IPolicyUpdateView {

    Observable<Object> getAcceptClickObservable();

    Observable<Object> getDeclineClickObservable();

    void dismiss();

    IMainContainer getContainer();

}

/*
 * Contract for the interest selection screen: the presenter pushes interests and submit outcomes
 * into it, toggles item and button state, and listens for submit clicks carrying the interest
 * list.
 */
package ph.com.calmebex.netphone.interest.interfaces;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.interest.model.DisplayInterest;

public interface IInterestView {

    String getLabel(int resourceId);

    void showSubmitSuccess();

    void setInterests(List<DisplayInterest> interestList);

    void showSubmitFailure();

    void setItemsClickable(boolean isClickable);

    Observable<List<DisplayInterest>> getSubmitClickObservable();

    void setSubmitButtonEnabled(boolean enabled);

    IInterestContainer getContainer();
}

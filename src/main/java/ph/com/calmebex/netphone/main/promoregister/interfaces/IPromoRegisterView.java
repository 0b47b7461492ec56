/*
 * Contract between the promo registration presenter and its screen. The view exposes each user
 * action as an Observable of its value and offers setters to show data, loading state, dialogs and
 * per-field error labels.
 */
package ph.com.calmebex.netphone.main.promoregister.interfaces;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationRequest;
import ph.com.calmebex.netphone.main.promoregister.model.DisplayRegistration;

public interface IPromoRegisterView {
    Observable<String> getNameEditedObservable();
    Observable<String> getBirthdateEditedObservable();
    Observable<String> getAddressEditedObservable();
    Observable<String> getMobileNumberEditedObservable();
    Observable<String> getEmailAddressEditedObservable();
    Observable<String> getProvinceSelectedObservable();
    Observable<String> getCitySelectedObservable();
    /**
     * Emits the assembled request on each submit click, not a bare click event.
     */
    Observable<PromoRegistrationRequest> getSubmitButtonClickedObservable();
    Observable<Object> getResultDialogDismissedObservable();
    Observable<String> getHowToJoinClickedObservable();

    void showLoading();
    void showRaffleEntriesEarned(int entries);
    void showUpdateFailedDialog();
    void showRegisterFailedDialog();

    void setNameErrorVisible(boolean isVisible);

    void setHeaderText(String headerText);
    void setPromoRegistration(DisplayRegistration promoRegistration);
    void setSubmitButtonText(String buttonText);
    void setProvinces(List<String> provinces);
    void setCities(List<String> cities);

    void hideLoading();
    void setBirthdateErrorVisible(boolean isVisible);
    void setCityEnabled(boolean isEnabled);

    void showUpdatedDialog();
    void setMobileErrorVisible(boolean isVisible);
    void setStreetErrorVisible(boolean isVisible);
    void setEmailErrorVisible(boolean isVisible);
    void setProvinceErrorVisible(boolean isVisible);
    void setCityErrorVisible(boolean isVisible);

    void setCity(String city);
    /**
     * Lets the presenter reach the host for data the view itself does not hold.
     */
    IPromoRegisterContainer getContainer();

    /**
     * Returns the currently selected province, read on demand rather than through the province
     * observable.
     */
    String getProvince();
}

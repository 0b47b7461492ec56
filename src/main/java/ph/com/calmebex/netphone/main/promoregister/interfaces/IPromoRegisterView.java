package ph.com.calmebex.netphone.main.promoregister.interfaces;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationRequest;
import ph.com.calmebex.netphone.main.promoregister.model.DisplayRegistration;

/**
 * User input reaches the presenter as observables, and the presenter pushes screen state back
 * through the setters.
 */
public interface IPromoRegisterView {
    Observable<String> getNameEditedObservable();
    Observable<String> getBirthdateEditedObservable();
    Observable<String> getAddressEditedObservable();
    Observable<String> getMobileNumberEditedObservable();
    Observable<String> getEmailAddressEditedObservable();
    Observable<String> getProvinceSelectedObservable();
    Observable<String> getCitySelectedObservable();
    /**
     * Emits the request built from the form when submit is pressed.
     */
    Observable<PromoRegistrationRequest> getSubmitButtonClickedObservable();
    Observable<Object> getResultDialogDismissedObservable();
    Observable<String> getHowToJoinClickedObservable();

    void showLoading();
    void showErrorMessage(int stringRes);
    void showResultDialog();
    void showBirthdatePicker();

    void setLoadingVisible(boolean isVisible);

    void setHeaderText(String headerText);
    void setPromoRegistration(DisplayRegistration promoRegistration);
    void setSubmitButtonText(String buttonText);
    /**
     * Province and city lists are set separately; setCities replaces the current city choices.
     */
    void setProvinces(List<String> provinces);
    void setCities(List<String> cities);

    void clearErrors();
    void setSubmitEnabled(boolean isEnabled);
    void setFormEnabled(boolean isEnabled);

    void clearForm();
    void setBirthdateEnabled(boolean isEnabled);
    void setCityEnabled(boolean isEnabled);
    void setProvinceEnabled(boolean isEnabled);
    void setNameEnabled(boolean isEnabled);
    void setMobileEnabled(boolean isEnabled);

    void setCity(String city);
    IPromoRegisterContainer getContainer();

    String getProvince();
}

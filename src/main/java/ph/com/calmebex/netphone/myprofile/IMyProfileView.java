/*
 * Contract between the profile presenter and its screen. User actions reach the presenter as
 * streams: field edits, picker choices, photo buttons, dialog confirmations and save requests.
 * Setter and show methods let it fill the form, flag invalid fields, enable saving and open
 * dialogs. getContainer exposes the hosting container, and getProvince reads the current province
 * back.
 */
package ph.com.calmebex.netphone.myprofile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import ph.com.calmebex.netphone.myprofile.custom.DisplayProfile;

public interface IMyProfileView {
    IMyProfileContainer getContainer();

    /**
     * Unlike the other event getters, this one returns the PublishSubject type itself, so a caller
     * holding it can also push values in.
     */
    PublishSubject<String> getEditInterestsClickedObservable();

    Observable<String> getGenderSelectObservable();

    Observable<String> getProvinceSelectObservable();

    Observable<String> getCitySelectObservable();

    Observable<String> getBirthdaySelectObservable();

    /**
     * Each save emits the form's contents as a DisplayProfile.
     */
    Observable<DisplayProfile> getSaveClickObservable();

    Observable<String> getFirstNameEditObservable();

    Observable<String> getLastNameEditObservable();

    Observable<Object> getTakePhotoClickObservable();

    Observable<Object> getUploadPhotoClickObservable();

    Observable<Object> getUpdatePhotoClickObservable();

    Observable<Object> getSuccessDialogOkObservable();

    Observable<Object> getExitWithoutSavingDialogOkClickedObservable();

    Observable<Object> getEditProfileInfoClickedObservable();

    void setProvinces(List<String> provinces);

    void setCities(List<String> cities);

    void showSessionExpiredDialog();

    void showExitDialog();

    void showSaveErrorDialog();

    void showSuccessDialog();

    void showUpdatePhotoDialog();

    void showPhotoUpdatedDialog();

    String getProvince();

    void showEditForm(DisplayProfile displayProfile);

    void setCity(String city);

    void setProvince(String province);

    void setProvinceErrorVisible(boolean visible);

    void setCityErrorVisible(boolean visible);

    void setBirthdayErrorVisible(boolean visible);

    void setGenderErrorVisible(boolean visible);

    void setDisplayBirthday(String birthday);

    void setPhoto(String photoUri);

    void setInterests(List<String> interests);

    void showProfileDetails();

    void setProfile(DisplayProfile displayProfile);

    void setFirstNameErrorVisible(boolean visible);

    void setLastNameErrorVisible(boolean visible);

    void setSaveEnabled(boolean enabled);

}

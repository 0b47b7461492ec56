/*
 * Drives the My Profile screen: it shows the cached profile, lets the user edit and validate name,
 * gender, birthday, province and city, and sends the edit to the profile source. attachView
 * injects the dependencies, subscribes every view, container and service stream into one
 * CompositeDisposable, then fills the view from the cached profile; detachView clears those
 * subscriptions. The province-to-cities map arrives asynchronously from the container, and
 * province and city checks stay negative until it arrives. The editing and saving flags, together
 * with the current DisplayProfile, link the back button, the save flow and the edit form.
 */
package ph.com.calmebex.netphone.myprofile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.connectapi.model.Token;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.profile.model.ProfileResponse;
import ph.com.calmebex.netphone.consumerapi.profile.model.UpdateProfileRequest;
import ph.com.calmebex.netphone.firebaseanalytics.interfaces.IFirebaseAnalyticsManager;
import ph.com.calmebex.netphone.myprofile.custom.DisplayProfile;
import ph.com.calmebex.netphone.rewards.IRewardsManager;

public class MyProfilePresenter implements IMyProfilePresenter {

    @Inject
    IProfileSource profileSource;
    @Inject
    IAnalyticsManager analyticsManager;
    @Inject
    IFirebaseAnalyticsManager firebaseAnalyticsManager;
    @Inject
    IConsumerApi consumerApi;
    @Inject
    IConnectApi connectApi;
    @Inject
    IRewardsManager rewardsManager;

    /**
     * Trimmed names must be 1 to 100 characters drawn from ASCII letters, N with tilde in either
     * case, period and space; "Ana Ma." matches, while "O'Neil" or "Ana2" does not.
     */
    private final Pattern namePattern = Pattern.compile("[A-Z\u00D1a-z\u00F1. ]{1,100}");

    /**
     * Holds every subscription made by this presenter so that detachView can drop them all in one
     * call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private IMyProfileView view;
    private IMyProfileContainer container;
    /**
     * Starts empty, so hasProvince and isValidCity return false until loadCities delivers the real
     * map.
     */
    private Map<String, List<String>> provinceCities = new HashMap<>(0);
    /**
     * True between enterEditMode and exitEditMode; the back handler uses it to choose between the
     * exit dialog and container.initViews.
     */
    private boolean editing = false;
    /**
     * Set while an update request is in flight; the back button then does nothing, so the exit
     * dialog cannot open during a save.
     */
    private boolean saving = false;

    /**
     * Rebuilt by each showProfile call; the province handlers and enterEditMode read the saved
     * province and city from it.
     */
    private DisplayProfile displayProfile;
    /**
     * The raw profile, which saveProfile needs for its SSO id.
     */
    private Profile profile;
    /**
     * Last photo URL shown, compared against each new profile emission to detect a photo change.
     */
    private String photoUrl;

    /**
     * Order matters: injection must run before bindObservables and the cached-profile calls use
     * the injected fields, and showProfile must set displayProfile before enterEditMode passes it
     * to the edit form.
     */
    public void attachView(IMyProfileView view) {
        this.view = view;
        this.container = this.view.getContainer();
        FreenetApplication.getApplicationComponent().inject(this);
        bindObservables();
        // Seeds the change detector with the cached URL, so the photo-updated dialog does not open
        // for the photo already on file.
        photoUrl = profileSource.getCachedProfile().getPhotoUrl();
        showPhoto(photoUrl);
        showInterests(profileSource.getCachedProfile().getInterests());
        showProfile(profileSource.getCachedProfile());
        if (container.isEditMode()) {
            enterEditMode();
        }
    }

    /**
     * clear() disposes the current subscriptions but leaves the composite usable, so a later
     * attachView can add new ones.
     */
    public void detachView(IMyProfileView view) {
        disposables.clear();
    }


    /**
     * Returns province names ordered case-insensitively, for example "bohol", "Abra", "Cebu"
     * becomes Abra, bohol, Cebu; a null map gives an empty list.
     */
    private List<String> sortedKeys(Map<String, List<String>> map) {
        if (map == null) {
            return new ArrayList<>();
        } else {
            ArrayList list = new ArrayList(map.keySet());
            Collections.sort(list, new Comparator<String>() {

                @Override
                public int compare(String left, String right) {
                    return String.CASE_INSENSITIVE_ORDER.compare(left, right);
                }
            });
            return list;
        }
    }

    /**
     * Returns the map's stored list for a known province, and a new empty list when the map, the
     * province or the key is missing.
     */
    private List<String> citiesFor(Map<String, List<String>> map, String province) {
        if (map == null) {
            return new ArrayList<>();
        }

        if (province == null) {
            return new ArrayList<>();
        }

        if (map.containsKey(province)) {
            return map.get(province);
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Every stream subscribed here ends up in disposables, either through add() or through an
     * onSubscribe override, so detachView releases all of them.
     */
    private void bindObservables() {
        disposables.add(container.getBackClickObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Back while editing opens the exit dialog unless a save is running; back
                        // outside edit mode hands control to container.initViews.
                        if (editing) {
                            if (!saving) {
                                view.showExitDialog();
                            }
                        } else {
                            container.initViews();
                        }
                    }
                }));

        disposables.add(view.getEditProfileInfoClickedObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        enterEditMode();
                    }
                }));


        disposables.add(view.getSaveClickObservable()
                .subscribe(new Consumer<DisplayProfile>() {
                    @Override
                    public void accept(DisplayProfile displayProfile) throws Exception {
                        // Save stays disabled until validation fails or the save request
                        // answers.
                        view.setSaveEnabled(false);
                        // All six checks run before any error is shown, so the user sees every
                        // invalid field at once rather than only the first.
                        boolean firstNameValid = isValidName(displayProfile.getFirstName());
                        boolean lastNameValid = isValidName(displayProfile.getLastName());
                        boolean genderValid = isValidGender(displayProfile.getGender());
                        boolean birthdayValid = isValidBirthday(displayProfile.getBirthday());
                        boolean provinceValid = hasProvince(displayProfile.getProvince());
                        boolean cityValid = isValidCity(displayProfile.getCity());

                        view.setFirstNameErrorVisible(!firstNameValid);
                        view.setLastNameErrorVisible(!lastNameValid);
                        view.setGenderErrorVisible(!genderValid);
                        view.setBirthdayErrorVisible(!birthdayValid);
                        view.setProvinceErrorVisible(!provinceValid);
                        view.setCityErrorVisible(!cityValid);

                        // All six checks must pass. Otherwise nothing is sent and save is enabled
                        // again.
                        if (firstNameValid && lastNameValid && genderValid && birthdayValid && provinceValid && cityValid) {
                            saveProfile(displayProfile);
                        } else {
                            view.setSaveEnabled(true);
                        }
                    }
                }));


        disposables.add(view.getFirstNameEditObservable()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.setFirstNameErrorVisible(!isValidName(s));
                    }
                }));

        disposables.add(view.getLastNameEditObservable()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.setLastNameErrorVisible(!isValidName(s));
                    }
                }));

        disposables.add(view.getGenderSelectObservable()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.setGenderErrorVisible(!isValidGender(s));
                    }
                }));

        disposables.add(view.getBirthdaySelectObservable()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.setBirthdayErrorVisible(!isValidBirthday(s));
                    }
                }));

        // A province the map knows fills the city list, and the saved city is kept only when the
        // province equals the saved one; otherwise the city is cleared.
        disposables.add(view.getProvinceSelectObservable()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (provinceCities.containsKey(s)) {
                            view.setProvinceErrorVisible(false);
                            view.setCities(citiesFor(provinceCities, s));
                            if (s.equals(displayProfile.getProvince())) {
                                view.setCity(displayProfile.getCity());
                            } else {
                                view.setCity("");
                            }
                        } else {
                            // Accept a province typed in a different letter case
                            for (String province : provinceCities.keySet()) {
                                // The first key that is equal ignoring case replaces the typed
                                // text with the map's spelling, for example "cebu" becomes "Cebu",
                                // and the handler returns without loading cities.
                                if (province.toLowerCase().equals(s.toLowerCase())) {
                                    view.setProvince(province);
                                    view.setProvinceErrorVisible(false);
                                    return;
                                }
                            }
                            // Reached only when no key matched, exactly or ignoring case, so the
                            // province error is shown.
                            view.setProvinceErrorVisible(!hasProvince(s));

                        }
                    }
                }));

        // The city is checked against the province currently in the view, not the saved one;
        // nothing changes when that province has no list in the map.
        disposables.add(view.getCitySelectObservable()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        String province = view.getProvince();
                        List<String> cities = provinceCities.get(province);
                        if (cities != null) {
                            if (cities.contains(s)) {
                                view.setCityErrorVisible(!(cities.contains(s)));
                            } else {
                                // Same case-insensitive correction as for provinces: the stored
                                // spelling is written back and the error hidden.
                                for (String city : cities) {
                                    if (city.toLowerCase().equals(s.toLowerCase())) {
                                        view.setCity(city);
                                        view.setCityErrorVisible(!(cities.contains(city)));
                                        return;
                                    }
                                }
                                view.setCityErrorVisible(!(cities.contains(s)));
                            }
                        }
                    }
                }));


        disposables.add(view.getSuccessDialogOkObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        exitEditMode();
                    }
                }));

        disposables.add(view.getExitWithoutSavingDialogOkClickedObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        exitEditMode();
                    }
                }));

        disposables.add(view.getEditInterestsClickedObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        container.openInterests();
                    }
                }));


        // Loads the province-to-cities map off the main thread and delivers it on the main thread,
        // where it replaces provinceCities and fills the province picker.
        container.loadCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    public void handleProvinces(Map<String, List<String>> stringListMap) {
                        provinceCities = stringListMap;
                        view.setProvinces(sortedKeys(provinceCities));
                        // Restores the saved province once the picker has options to choose from.
                        view.setProvince(displayProfile.getProvince());
                        this.onComplete();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleProvinces((Map<String, List<String>>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });


        // Every profile emission, including ones that follow loadProfile, redraws the details
        // through showProfile.
        profileSource.observeProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    public void handleProfile(Profile profile) {
                        showProfile(profile);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleProfile((Profile) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });


        // Each token emission refreshes the profile or reports an expired session, depending on
        // the token's contents.
        connectApi.observeToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    public void handleToken(Token token) {
                        // Only a non-null, non-empty access token triggers a profile refresh. A
                        // null token, an empty token or a stream error goes to
                        // showSessionExpiredDialog.
                        if (token != null && token.getAccessToken() != null && token.getAccessToken().length() > 0) {
                            loadProfile();
                        } else {
                            view.showSessionExpiredDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showSessionExpiredDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleToken((Token) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });


        // Any error from the connect API is shown as an expired session, whatever its code.
        connectApi.observeErrors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    public void handleError(BaseError baseError) {
                        view.showSessionExpiredDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleError((BaseError) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });


        disposables.add(view.getUpdatePhotoClickObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.showUpdatePhotoDialog();
                    }
                }));

        disposables.add(view.getTakePhotoClickObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        container.takePhoto();
                    }
                }));

        disposables.add(view.getUploadPhotoClickObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        container.pickPhoto();
                    }
                }));

        // A second subscription to the same profile stream, used only to detect a new photo URL.
        profileSource.observeProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {

                    public void handlePhotoChange(Profile profile) {
                        String latestPhotoUrl = profile.getPhotoUrl();
                        // Acts only when the latest URL is non-null and differs from the stored one,
                        // which is null while the profile has no photo.
                        if (!(latestPhotoUrl == null || latestPhotoUrl.equals(photoUrl))) {
                            photoUrl = latestPhotoUrl;
                            showPhoto(photoUrl);
                            view.showPhotoUpdatedDialog();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handlePhotoChange((Profile) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });


        // Profile-source errors are only sent to analytics under one event name with their code
        // and description; the view is not told.
        profileSource.observeErrors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    public void handleError(BaseError baseError) {
                        analyticsManager.trackEventWithError("my_profile_page_error", baseError.errorCode, baseError.errorDescription);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleError((BaseError) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }


    /**
     * A null or empty URL leaves the view untouched, so any photo already shown stays.
     */
    private void showPhoto(String photoUrl) {
        if (!(photoUrl == null || photoUrl.isEmpty())) {
            // Scheme-less URLs get an http: scheme
            if (!photoUrl.startsWith("http:") && !photoUrl.startsWith("https:")) {
                photoUrl = "http:" + photoUrl;
            }
            view.setPhoto(photoUrl);
        }
    }

    private void showInterests(List<String> interests) {
        view.setInterests(interests);
    }

    /**
     * Keeps the raw profile for saving and derives the display model from it, so later edits and
     * province checks use the latest server data.
     */
    private void showProfile(Profile profile) {
        this.profile = profile;
        displayProfile = DisplayProfile.fromProfile(profile);
        view.setProfile(displayProfile);
        view.setDisplayBirthday(formatBirthday(profile.getBirthday()));
        view.setInterests(profile.getInterests());
    }

    private void saveProfile(DisplayProfile edit) {
        // Only the two names are trimmed; gender, birthday and location are sent exactly as the
        // form holds them.
        UpdateProfileRequest request = new UpdateProfileRequest(edit.getFirstName().trim(), edit.getLastName().trim(), edit.getGender(), edit.getBirthday(), edit.getLocation());
        // Set before the request starts, so a back press during the call does nothing.
        saving = true;
        // The request carries three credentials: the profile's SSO id, the cached connect access
        // token and the consumer API access token.
        profileSource.updateProfile(profile.getSsoId(), connectApi.getCachedToken().getAccessToken(), consumerApi.getAccessToken().getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    // Overridden only to clear saving; handleResponse and onError call it
                    // themselves too, so saving is cleared on both paths even if the stream never
                    // completes.
                    @Override
                    public void onComplete() {
                        saving = false;
                    }

                    public void handleResponse(ProfileResponse profileResponse) {
                        // Only an exact "OK" status counts as success: it claims the profile
                        // reward, shows the success dialog, refreshes the token and logs
                        // analytics.
                        if (profileResponse.status != null && profileResponse.status.equals("OK")) {
                            rewardsManager.claimProfileReward();
                            view.showSuccessDialog();
                            refreshToken();
                            logProfileUpdate();
                            trackEvent("update_profile");

                        } else if (profileResponse.errorCode == 4011 || profileResponse.errorCode == 4014) {
                            // These two error codes are treated as an expired login rather than as
                            // a failed save.
                            view.showSessionExpiredDialog();
                        } else {
                            view.showSaveErrorDialog();
                        }
                        // Every response path re-enables save and resets saving through
                        // onComplete.
                        view.setSaveEnabled(true);
                        this.onComplete();


                    }

                    // A failed request (network or parsing) shows the generic save error and
                    // re-enables save without touching edit mode.
                    @Override
                    public void onError(Throwable e) {
                        view.showSaveErrorDialog();
                        view.setSaveEnabled(true);
                        this.onComplete();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ProfileResponse) o);
                    }
                });
    }

    /**
     * Uses the cached refresh token; any token the connect API then emits reaches handleToken,
     * which reloads the profile.
     */
    private void refreshToken() {
        connectApi.loginWithRefreshToken(connectApi.getCachedToken().getRefreshToken());
    }

    /**
     * A null name fails; any other name is trimmed before matching, so leading and trailing spaces
     * never cause a failure.
     */
    private boolean isValidName(String name) {
        return !(name == null || !namePattern.matcher(name.trim()).matches());
    }

    private void loadProfile() {
        profileSource.refreshProfile(connectApi.getCachedToken().getAccessToken());
    }

    /**
     * Case-sensitive: only "MALE" or "FEMALE" passes, so "male" fails.
     */
    private boolean isValidGender(String gender) {
        return !(gender == null || (!gender.equals("FEMALE") && !gender.equals("MALE")));
    }

    private void logProfileUpdate() {
        firebaseAnalyticsManager.logProfileCompleted();
    }

    /**
     * Any exception, including a null birthday or text the US date format cannot parse, counts as
     * invalid.
     */
    private boolean isValidBirthday(String birthday) {
        try {
            // Strict parsing makes out-of-range parts such as month 13 throw instead of rolling
            // over into the next year.
            DateTimeUtility.usDateFormat.setLenient(false);
            Date birthdayDate = DateTimeUtility.usDateFormat.parse(birthday);
            // The birthday has to be more than 13 years ago
            Calendar today = Calendar.getInstance();
            // Field 1 is Calendar.YEAR, so the cutoff is the present moment moved back 13 years.
            today.set(1, today.get(1) - 13);
            // Strictly before: a date later than the cutoff, even by a day, is rejected.
            if (birthdayDate.before(today.getTime())) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reached from the success dialog and from the exit-without-saving dialog; it returns to the
     * details view and resets the editing flag.
     */
    private void exitEditMode() {
        view.showProfileDetails();
        editing = false;
        container.expandAppBar();
        container.scrollToTop();
    }

    /**
     * An exact, case-sensitive key lookup; false for null input and before the province map has
     * loaded.
     */
    private boolean hasProvince(String province) {
        return !(province == null || !provinceCities.containsKey(province));
    }

    private void enterEditMode() {
        view.showEditForm(displayProfile);
        editing = true;
        // Reapplies the saved province after the form is shown, so the province field matches the
        // profile being edited.
        view.setProvince(displayProfile.getProvince());
        container.expandAppBar();
        container.scrollToTop();
    }

    /**
     * Passes only when the province now in the view is a known key and its city list contains the
     * city exactly; for example, a city valid under the saved province fails if the view's
     * province was changed.
     */
    private boolean isValidCity(String city) {
        String province = view.getProvince();
        return !(city == null || !provinceCities.containsKey(province) || !provinceCities.get(province).contains(city));
    }

    private void trackEvent(String eventName) {
        analyticsManager.trackEvent(eventName);
    }

    /**
     * A null or unparsable birthday is returned unchanged.
     */
    private String formatBirthday(String birthday) {
        // Converts from the US pattern to the dashed pattern, both taken from DateTimeUtility.
        try {
            return DateTimeUtility.dashedDateFormat.format(DateTimeUtility.usDateFormat.parse(birthday));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return birthday;
        }
    }
}

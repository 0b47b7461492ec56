/*
 * Drives the promo registration form. attachView injects its services, then wires every view event
 * stream, loads the cached profile and the province-to-cities map, and asks the API for any
 * existing registration. Each field is checked on its own as the user edits it, while a submit
 * click rechecks all of them and posts only when every field passes. The shared isRegistered flag
 * changes the button text, picks which failure dialog appears and stops the profile prefill. All
 * subscriptions go into one CompositeDisposable, which detachView clears.
 */
package ph.com.calmebex.netphone.main.promoregister;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.BaseOnNextObserver;
import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.consumerapi.IConsumerApi;
import ph.com.calmebex.netphone.consumerapi.banner.model.Banner;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.promo.model.Promo;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationRequest;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationResponse;
import ph.com.calmebex.netphone.main.promoregister.interfaces.IPromoRegisterContainer;
import ph.com.calmebex.netphone.main.promoregister.interfaces.IPromoRegisterPresenter;
import ph.com.calmebex.netphone.main.promoregister.interfaces.IPromoRegisterView;
import ph.com.calmebex.netphone.main.promoregister.model.DisplayRegistration;
import ph.com.calmebex.netphone.promo.IPromoManager;

public class PromoRegisterPresenter implements IPromoRegisterPresenter
{
    @Inject
    IConsumerApi consumerApi;
    @Inject
    IProfileSource profileSource;
    @Inject
    IPromoManager promoManager;

    /**
     * Holds the subscriptions made here so detachView can cancel them in one call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private IPromoRegisterView view;
    private Profile profile;
    /**
     * Link for the how-to-join action. It is seeded from the container in attachView and replaced
     * by findPromoLink when banners are fetched; while it is empty, the action is ignored.
     */
    private String howToJoinUrl;
    /**
     * Set by a fetched registration with a non-empty name or by a post whose result is created. It
     * turns failures into update failures and blocks prefilling from the profile.
     */
    private boolean isRegistered;
    /**
     * Starts empty, so province and city checks fail until loadCitiesData delivers the map.
     */
    private Map<String, List<String>> provinceCities = new HashMap<>();
    /**
     * The hosting screen, taken from the view in attachView; it supplies the cities data and
     * handles navigation.
     */
    private IPromoRegisterContainer container;

    /**
     * Returns the map's keys sorted without regard to case: keys cebu, Abra and Bohol give Abra,
     * Bohol, cebu. A null map gives an empty list.
     */
    private List<String> sortedProvinces(Map<String, List<String>> provinceCities) {
        if (provinceCities != null) {
            List<String> provinces = new ArrayList<>(provinceCities.keySet());
            Collections.sort(provinces, new Comparator<String>(){
                public int compareIgnoreCase(String object1, String object2) {
                    return String.CASE_INSENSITIVE_ORDER.compare(object1, object2);
                }

                @Override
                public int compare(String o1, String o2) {
                    return compareIgnoreCase(o1, o2);
                }
            });
            return provinces;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Prefills the form from a profile. Names are joined with one space and trimmed, so first name
     * Ana with no last name gives Ana. The birthday is converted from usDateFormat to
     * dayFirstDateFormat, and the street is left empty.
     */
    private DisplayRegistration toDisplayRegistration(Profile profile) {
        String firstName = !TextUtils.isEmpty(profile.getFirstName()) ? profile.getFirstName() : "";
        String lastName = !TextUtils.isEmpty(profile.getLastName()) ? profile.getLastName() : "";
        String name = (firstName + " " + lastName).trim();
        String birthDate = !TextUtils.isEmpty(profile.getBirthday()) ? DateTimeUtility.convertDate(profile.getBirthday(), DateTimeUtility.usDateFormat, DateTimeUtility.dayFirstDateFormat) : "";
        String city = "";
        String province = "";
        // the profile address is split on commas: first part is the city, second the province
        if (!TextUtils.isEmpty(profile.getAddress())) {
            // Parts after the second are dropped, so Makati, Metro Manila, Extra gives city Makati
            // and province Metro Manila.
            String[] addressParts = profile.getAddress().split(",");
            if (addressParts.length > 0) {
                city = addressParts[0].trim();
            }
            if (addressParts.length > 1) {
                province = addressParts[1].trim();
            }
        }
        String mobile = profile.getMin();
        String email = profile.getEmail();
        PromoRegistrationRequest request = new PromoRegistrationRequest(
                name,
                birthDate,
                "",
                city,
                province,
                mobile,
                email
        );
        return new DisplayRegistration(request);
    }

    /**
     * Order matters here. bindViewListeners subscribes to the registration and error streams
     * before fetchRegistration is called, and loadProfile must set profile before
     * fetchRegistration reads profile.getSsoId().
     */
    private void loadInitialData()
    {
        bindViewListeners();
        loadProfile();
        fetchRegistration();
    }

    private void showEntries(int entries) {
        view.showRaffleEntriesEarned(entries);
    }

    /**
     * Takes the extra from the details of the first banner whose type is exactly PROMO. With no
     * such banner the link stays empty, and the how-to-join click does nothing.
     */
    private void findPromoLink(List<Banner> banners) {
        howToJoinUrl = "";
        for (int i = 0; i < banners.size(); i++) {
            Banner banner = banners.get(i);
            if (banner.getBannerType().equals("PROMO")) {
                howToJoinUrl = banner.getDetails().getExtra();
                break;
            }
        }
    }

    private void submitRegistration(PromoRegistrationRequest request) {

        // The form's birthday, already checked against usDateFormat, is converted to
        // dayFirstDateFormat; the other fields are copied unchanged into a new request.
        String birthdate = DateTimeUtility.convertDate(request.getBirthday(), DateTimeUtility.usDateFormat, DateTimeUtility.dayFirstDateFormat);
        PromoRegistrationRequest postRequest = new PromoRegistrationRequest(
                request.getName(),
                birthdate,
                request.getStreet(),
                request.getCity(),
                request.getProvince(),
                request.getPhone(),
                request.getEmailAddress()
        );

        // The id comes from the cached profile at submit time, along with the current promo id and
        // access token. The call runs on the io scheduler, and its result is handled on the main
        // thread.
        consumerApi.registerPromo(profileSource.getCachedProfile().getSsoId(), promoManager.getPromoId(), consumerApi.getAccessToken().getAccessToken(),
                postRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseOnNextObserver<PromoRegistrationResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PromoRegistrationResponse value)
                    {
                        // Status ok with result created, both compared without case, means a first
                        // registration: entries are shown and the button switches to Update.
                        // Status ok with any other result counts as a successful update. Any other
                        // status shows the update or register failure dialog, depending on
                        // isRegistered.
                        String status = value.status;
                        String result = value.getDetails().getResult();
                        int entries = value.getDetails().getEntries();
                        if (status != null && status.toLowerCase().equals("ok"))
                        {
                            if (result != null && result.toLowerCase().equals("created"))
                            {
                                showEntries(entries);
                                view.setSubmitButtonText("Update");
                                isRegistered = true;
                            } else {
                                showUpdateSuccess();
                            }
                        }
                        else if (isRegistered)
                        {
                            showUpdateFailure();
                        } else
                        {
                            showSubmitFailure();
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call picks between the failure dialogs the same way a non-ok
                        // status does.
                        super.onError(e);
                        if (isRegistered)
                        {
                            showUpdateFailure();
                        } else
                        {
                            showSubmitFailure();
                        }
                    }
                });
        // The loading state is shown once the call is started; onNext hides it.
        view.showLoading();
    }

    private boolean isValidName(String name) {
        // Accepts 5 to 80 characters inclusive, so Ana B passes and Ana fails.
        return name.length() >= 5 && name.length() <= 80;
    }

    /**
     * Requires a known province whose city list is non-null and holds the city exactly;
     * List.contains compares with equals, so the match is case-sensitive.
     */
    private boolean isValidCity(String province, String city) {
        return  !TextUtils.isEmpty(province) &&
                !TextUtils.isEmpty(city) &&
                provinceCities.containsKey(province) &&
                provinceCities.get(province) != null &&
                provinceCities.get(province).contains(city);
    }

    private void loadProfile()
    {
        // The profile must be set before loadCitiesData, whose callback reads it for the prefill.
        profile = profileSource.getCachedProfile();
        loadCitiesData();
    }

    /**
     * Accepts only month/day/year with parts of exactly two, two and four characters, month 1 to
     * 12, day 1 to 31 and year 1000 to 9999. It then relies on DateTimeUtility for a real,
     * non-future date. For 12/25/1990 the range checks pass; 2/05/1990 fails on its one-character
     * month.
     */
    private boolean isValidBirthdate(String birthDate) {
        if (!birthDate.isEmpty())
        {
            try
            {
                String[] dateParts = birthDate.split("/");
                if (dateParts.length == 3)
                {
                    int month = Integer.parseInt(dateParts[0]);
                    int day = Integer.parseInt(dateParts[1]);
                    int year = Integer.parseInt(dateParts[2]);
                    return  dateParts[0].length() == 2 &&
                            dateParts[1].length() == 2 &&
                            dateParts[2].length() == 4 &&
                            day > 0 &&
                            day <= 31 &&
                            month > 0 &&
                            month <= 12 &&
                            year > 999 &&
                            year <= 9999 &&
                            DateTimeUtility.isValidDate(birthDate, DateTimeUtility.usDateFormat) &&
                            !DateTimeUtility.isFutureDate(birthDate, DateTimeUtility.usDateFormat);
                }
            }
            catch (Exception ex) {
                // A part that Integer.parseInt rejects makes the date invalid instead of throwing
                // to the caller.
                return false;
            }
        }
        return false;
    }

    /**
     * Every check runs before the results are combined, so one submit updates all seven error
     * markers instead of stopping at the first bad field.
     */
    private boolean validateRequest(PromoRegistrationRequest request) {
        boolean isValidName = isValidName(request.getName());
        boolean isValidBirthDate = isValidBirthdate(request.getBirthday());
        boolean isValidAddress = isValidAddress(request.getStreet());
        boolean isValidProvince = isKnownProvince(request.getProvince());
        boolean isValidCityProvince = isValidCity(request.getProvince(), request.getCity());
        boolean isValidMobile = isValidMobileNumber(request.getPhone());
        boolean isValidEmail = isValidEmail(request.getEmailAddress());

        view.setNameErrorVisible(!isValidName);
        view.setBirthdateErrorVisible(!isValidBirthDate);
        view.setStreetErrorVisible(!isValidAddress);
        view.setProvinceErrorVisible(!isValidProvince);
        view.setCityErrorVisible(!isValidCityProvince);
        view.setMobileErrorVisible(!isValidMobile);
        view.setEmailErrorVisible(!isValidEmail);
        return  isValidName &&
                isValidBirthDate &&
                isValidAddress &&
                isValidProvince &&
                isValidCityProvince &&
                isValidMobile &&
                isValidEmail;
    }

    private void loadCitiesData()
    {
        // The container's observable is subscribed on the io scheduler and delivered on the main
        // thread, where the view may be touched.
        container.getProvinceCitiesObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseOnNextObserver<Map<String, List<String>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(Map<String, List<String>> value) {
                    // The loaded map replaces the empty one, so province and city checks can pass
                    // from here on.
                    provinceCities = value;
                    view.setProvinces(sortedProvinces(provinceCities));
                    // Prefilling from the profile needs both a first and a last name. It is
                    // skipped once a loaded registration has set isRegistered.
                    if (hasCompleteProfile() && !isRegistered)
                    {
                        view.setPromoRegistration(toDisplayRegistration(profile));
                    }
                }

            });
    }

    /**
     * Requires 1 to 255 characters with none of < > ! | =, so 12 Main St. passes and Unit 5 |
     * Tower fails.
     */
    private boolean isValidAddress(String address) {
        return !address.isEmpty() &&
                address.length() <= 255 &&
                !address.contains("<") &&
                !address.contains(">") &&
                !address.contains("!") &&
                !address.contains("|") &&
                !address.contains("=");
    }

    private void bindViewListeners()
    {
        // Each edit stream rechecks only its own field and toggles that field's error marker.
        disposables.add(view.getNameEditedObservable()
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String name) throws Exception {
                                view.setNameErrorVisible(!isValidName(name));
                            }
                        })
        );
        disposables.add(view.getBirthdateEditedObservable()
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String birthdate) throws Exception {
                                view.setBirthdateErrorVisible(!isValidBirthdate(birthdate));
                            }
                        })
        );
        disposables.add(view.getAddressEditedObservable()
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String address) throws Exception {
                                view.setStreetErrorVisible(!isValidAddress(address));
                            }
                        })
        );
        disposables.add(view.getMobileNumberEditedObservable()
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String mobileNumber) throws Exception {
                                view.setMobileErrorVisible(!isValidMobileNumber(mobileNumber));
                            }
                        })
        );
        disposables.add(view.getEmailAddressEditedObservable()
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String email) throws Exception {
                                view.setEmailErrorVisible(!isValidEmail(email));
                            }
                        })
        );
        // Submit rechecks every field and posts only when all of them pass.
        disposables.add(view.getSubmitButtonClickedObservable()
                        .subscribe(new Consumer<PromoRegistrationRequest>() {
                            @Override
                            public void accept(PromoRegistrationRequest request) throws Exception {
                                if (validateRequest(request)) {
                                    submitRegistration(request);
                                }
                            }
                        })
        );
        disposables.add(view.getHowToJoinClickedObservable()
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String url) throws Exception {
                                // The emitted url is ignored; the link kept in howToJoinUrl is
                                // opened instead, and nothing happens while that link is empty.
                                if (!TextUtils.isEmpty(howToJoinUrl)) {
                                    container.openHowToJoin(howToJoinUrl);
                                }
                            }
                        })
        );
        disposables.add(view.getResultDialogDismissedObservable()
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Dismissing the result dialog asks the container to close the
                                // screen.
                                container.initViews();
                            }
                        })
        );

        disposables.add(view.getProvinceSelectedObservable()
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String province) throws Exception {
                                // Changing province always clears the city. An unknown province
                                // gets an empty city list and disables the city field.
                                boolean isKnownProvince = isKnownProvince(province);
                                view.setProvinceErrorVisible(!isKnownProvince);
                                view.setCities(isKnownProvince ?
                                        provinceCities.get(province) : new ArrayList<String>());
                                view.setCity("");
                                view.setCityEnabled(isKnownProvince);
                            }
                        })
        );
        disposables.add(view.getCitySelectedObservable()
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String city) throws Exception {
                                // A city is judged only once a known province is chosen; before
                                // that, no city error is toggled.
                                if (isKnownProvince(view.getProvince()))
                                {
                                    boolean isValidCity = isValidCity(view.getProvince(), city);
                                    view.setCityErrorVisible(!isValidCity);
                                }
                            }
                        })
        );
        // A loaded registration with a non-empty name fills the form, switches the button to
        // Update and sets isRegistered. An empty name leaves the form as it is but still ends
        // loading.
        consumerApi.getPromoRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseOnNextObserver<PromoRegistrationRequest>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PromoRegistrationRequest value) {
                        if (!TextUtils.isEmpty(value.getName())) {
                            view.setPromoRegistration(new DisplayRegistration(value));
                            view.setSubmitButtonText("Update");
                            isRegistered = true;
                        }
                        view.hideLoading();
                    }
                });
        // Registration errors only end the loading state.
        consumerApi.getRegistrationErrors()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseOnNextObserver<BaseError>() {
                    @Override
                    public void onNext(BaseError value) {
                        view.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
        promoManager.getPromoObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseOnNextObserver<Promo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Promo value) {
                        // The promo text replaces the header only when it is non-empty.
                        if (!TextUtils.isEmpty(value.getPromoSpiel())) {
                            view.setHeaderText(value.getPromoSpiel());
                        }
                    }
                });
        // Banners are fetched only when the container gave no link, so a link from the launch
        // intent takes precedence.
        if (howToJoinUrl == null || howToJoinUrl.isEmpty()) {
            consumerApi.getBanners()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseOnNextObserver<List<Banner>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<Banner> banners) {
                            findPromoLink(banners);
                        }


                    });
        }
    }

    private boolean isValidMobileNumber(String mobileNumber) {
        // Accepts 639 or 09 followed by exactly nine digits, so 09171234567 and 639171234567 pass
        // while +639171234567 and 0917123456 fail.
        return !TextUtils.isEmpty(mobileNumber) && (mobileNumber.matches("^(639|09)\\d{9}$"));
    }

    private void fetchRegistration()
    {
        // Starts the registration fetch with the profile's id, the promo id and the access token.
        // Nothing is returned here, and bindViewListeners has already subscribed to
        // getPromoRequest and getRegistrationErrors.
        consumerApi.fetchRegistrationDetails(profile.getSsoId(), promoManager.getPromoId(), consumerApi.getAccessToken().getAccessToken());
    }

    private boolean isValidEmail(String email) {
        if (!email.isEmpty() && email.contains("@") && email.length() <= 255)
        {
            String[] emailComponents = email.split("@");
            if (emailComponents.length == 2) {
                String userName = emailComponents[0];
                String fqdn = emailComponents[1];
                if (fqdn.contains(".")) {
                    String[] fqdnParts = fqdn.split("\\.(?=[^.]*$)");
                    if (fqdnParts.length == 2) {
                        String domain = fqdnParts[0];
                        String tld = fqdnParts[1];
                        return  userName.length() > 0 &&
                                userName.length() <= 64 &&
                                domain.length() > 0 &&
                                domain.length() <= 189 &&
                                tld.length() >= 2;
                    }
                }
            }

        }
        return false;
    }

    private void showUpdateSuccess() {
        view.showUpdatedDialog();
    }

    private boolean isKnownProvince(String province) {
        // Reads only the map's keys, so every province is unknown until the cities data arrives.
        return !TextUtils.isEmpty(province) && provinceCities.containsKey(province);
    }

    private void showSubmitFailure() {
        view.showRegisterFailedDialog();
    }

    private void showUpdateFailure() {
        view.showUpdateFailedDialog();
    }

    private boolean hasCompleteProfile() {
        // A profile counts as complete with both first and last names present; address, birthday
        // and contact fields are not required.
        return  profile != null &&
                !TextUtils.isEmpty(profile.getFirstName()) &&
                !TextUtils.isEmpty(profile.getLastName());
    }

    @Override
    public void attachView(IPromoRegisterView view) {
        // Order matters: container must be set before setupToolbar and loadCitiesData use it.
        // Injection must come before loadInitialData, which calls the injected services.
        this.view = view;
        container = this.view.getContainer();
        howToJoinUrl = container.setupToolbar();
        FreenetApplication.getApplicationComponent().inject(this);
        loadInitialData();
    }

    @Override
    public void detachView(IPromoRegisterView view) {
        // clear disposes every held subscription but leaves the CompositeDisposable usable for a
        // later attachView.
        disposables.clear();
    }
}

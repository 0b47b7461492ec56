/*
 * Gives the app one place to get the user's profile, combining an injected cache, a Retrofit
 * client built at construction, and two RxJava subjects. The constructor order matters: injection
 * supplies the APIs and the cache, then initRetrofit uses them, and initObservers creates the
 * subjects that restoreCachedProfile needs. profileSubject is a BehaviorSubject, so a new
 * subscriber gets the latest profile straight away. Profiles reach it from the cache at startup,
 * from saveProfile, or through the BaseResponseObserver that refreshProfile creates. Errors from
 * refreshProfile go to a separate PublishSubject, which only reaches subscribers who are already
 * listening.
 */
package ph.com.calmebex.netphone.consumerapi.profile;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.HashingUtil;
import ph.com.calmebex.netphone.connectapi.IConnectApi;
import ph.com.calmebex.netphone.consumerapi.auth.IAuthApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseApi;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.base.BaseResponseObserver;
import ph.com.calmebex.netphone.consumerapi.profile.api.IProfileApiRetrofit;
import ph.com.calmebex.netphone.consumerapi.profile.cache.IProfileCache;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.consumerapi.profile.model.ProfileResponse;
import ph.com.calmebex.netphone.consumerapi.profile.model.UpdateProfileRequest;

import timber.log.Timber;

public class ProfileSource extends BaseApi implements IProfileSource {

    @Inject
    IAuthApi authApi;
    @Inject
    IConnectApi connectApi;
    @Inject
    IProfileCache profileCache;

    private IProfileApiRetrofit profileApi;
    private BehaviorSubject<Profile> profileSubject;
    private PublishSubject<BaseError> errorSubject;

    public ProfileSource() {
        super();
        // Must run first: initRetrofit reads authApi and connectApi, and restoreCachedProfile
        // reads profileCache, and all of them are null until injected.
        injectDependencies();
        initRetrofit();
        initObservers();
        initCache();

        restoreCachedProfile();
    }

    private void injectDependencies() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    /**
     * Emits only a cached profile that has an SSO id, and marks it as cached so subscribers can
     * tell it apart from a profile that was just fetched.
     */
    private void restoreCachedProfile() {
        Profile cachedProfile = profileCache.getValue();
        if (cachedProfile != null) {
            if (cachedProfile.getSsoId() != null) {
                cachedProfile.isCached(true);
                profileSubject.onNext(cachedProfile);
            }
        }
    }

    @Override
    public Observable<Profile> observeProfile() {
        return profileSubject;
    }

    @Override
    public Observable<ProfileResponse> updateProfile(String ssoId, String ssoAccessToken, String consumerAccessToken, UpdateProfileRequest request) {
        // The same timestamp string goes into the hash and is sent with the request, so the two
        // always match.
        String currentTime  = HashingUtil.currentTimeString();
        String token        = getHashedToken(consumerAccessToken, currentTime, ssoId);

        // Nothing here puts the result into profileSubject or the cache; the caller decides what
        // to do with it, for example by calling saveProfile.
        return profileApi.updateProfile(
                ssoId,
                ssoAccessToken,
                token,
                currentTime,
                BuildConfigUtil.getEnterpriseKey(),
                request);
    }

    @Override
    public void refreshProfile(String ssoAccessToken) {
        // The request starts at once because it is subscribed here, and the subject, error subject
        // and cache are handed to BaseResponseObserver, which receives the result.
        Observable<ProfileResponse> profileRequest = profileApi.fetchProfile(ssoAccessToken, BuildConfigUtil.getEnterpriseKey());
        BaseResponseObserver<Profile, ProfileResponse> observer = new BaseResponseObserver<>(profileSubject, errorSubject, profileCache);
        profileRequest.subscribe(observer);
    }

    @Override
    public void saveProfile(Profile profile) {
        // The cache is written before the profile is emitted, so a subscriber that calls
        // getCachedProfile when it is notified already sees the new value.
        profileCache.setValue(profile);
        profileSubject.onNext(profile);
    }

    @Override
    public Observable<BaseError> observeErrors() {
        return errorSubject;
    }

    @Override
    public Profile getCachedProfile() {
        return profileCache.getValue();
    }

    @Override
    public boolean isLoggedIn() {
        Profile profile = getCachedProfile();
        return profile != null && profile.getSsoId() != null;
    }

    @Override
    public void flush() {
        // Completes the current stream and puts a new subject in its place. Anyone who subscribed
        // earlier gets onComplete and must call observeProfile again to see later profiles.
        // errorSubject is not replaced.
        profileSubject.onComplete();
        profileSubject = BehaviorSubject.create();
        profileCache.clear();
    }

    @Override
    protected void initCache() {

    }

    @Override
    protected void initObservers() {
        profileSubject = BehaviorSubject.create();
        errorSubject = PublishSubject.create();
    }

    @Override
    protected void initRetrofit() {
        // A missing authApi is only logged; construction goes on and the null is handed to the
        // interceptor.
        if (authApi == null) {
            Timber.w("auth api is null");
        }
        refreshTokenInterceptor.setAuthApi(authApi);
        refreshTokenInterceptor.setConnectApi(connectApi);
        // Builds a separate client from the shared retrofit instance with the enterprise base URL,
        // so the base instance is left as it was.
        profileApi = retrofit
                .newBuilder()
                .baseUrl(BuildConfigUtil.getEnterpriseWsUrl())
                .build()
                .create(IProfileApiRetrofit.class);
    }
}

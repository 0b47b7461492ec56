/*
 * Calls an HTTP API at the hatch URL from BuildConfigUtil through a Retrofit client and
 * republishes the results on RxJava subjects. The constructor creates the subjects and the
 * referral code cache before building the client, so every field is set once construction
 * finishes. The fetch methods return nothing: each encrypts the SSO id where one is given, starts
 * the Retrofit call and passes the matching result and error subjects to a BaseResponseObserver,
 * while the getters hand out those same subjects. postReferral is the exception, returning the
 * Retrofit observable itself to its caller.
 */
package ph.com.calmebex.netphone.mgmapi;

import android.util.Base64;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.mgmapi.base.BaseError;
import ph.com.calmebex.netphone.mgmapi.base.BaseResponseObserver;
import ph.com.calmebex.netphone.mgmapi.cache.ReferralCodeCache;
import ph.com.calmebex.netphone.mgmapi.model.Campaign;
import ph.com.calmebex.netphone.mgmapi.model.PostReferralResponse;
import ph.com.calmebex.netphone.mgmapi.model.Referral;
import ph.com.calmebex.netphone.mgmapi.model.ReferralCode;
import ph.com.calmebex.netphone.mgmapi.retrofit.IMgmApiRetrofit;
import ph.com.calmebex.netphone.mgmapi.retrofit.MgmApiInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MgmApi implements IMgmApi {
    private IMgmApiRetrofit api;
    private ReferralCodeCache referralCodeCache;
    private BehaviorSubject<Campaign> campaignSubject;
    private PublishSubject<String> referralCodeSubject;
    private PublishSubject<List<Referral>> referralsSubject;
    private PublishSubject<BaseError> campaignErrorSubject;
    private PublishSubject<BaseError> referralCodeErrorSubject;
    private PublishSubject<BaseError> referralsErrorSubject;

    public MgmApi() {
        initSubjects();
        initCache();
        initApi();
    }

    /**
     * Builds a string of exactly limit characters, each picked uniformly by SecureRandom from the
     * 36 lowercase letters and digits; a limit of zero or less gives an empty string.
     */
    private String generateRandomString(final int limit) {
        final String characters = "abcdefghijklmnopqrstuvwxyz1234567890";

        SecureRandom rnd = new SecureRandom();

        StringBuilder sb = new StringBuilder();
        while (sb.length() < limit) {
            int index = (int) (rnd.nextInt(characters.length()));
            sb.append(characters.charAt(index));
        }

        return sb.toString();

    }

    // returns the random IV followed by the Base64 ciphertext, or the plain text if encryption fails
    private String encrypt(String plainText) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Sixteen characters of that ASCII alphabet encode to exactly 16 UTF-8 bytes, the IV
            // length AES in CBC mode requires; a new IV is drawn per call, so encrypting the same
            // SSO id twice gives different output.
            String iv = generateRandomString(16);
            byte[] ivByte = iv.getBytes("UTF-8");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivByte);
            String aesKey = BuildConfigUtil.getHatchKey();

            // The key's UTF-8 bytes must number 16, 24 or 32 for AES; any other length makes
            // cipher.init throw and lands in the catch below.
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] plainTextByte = plainText.getBytes("UTF-8");
            byte[] cipherText = cipher.doFinal(plainTextByte);
            // Example: a 10-byte SSO id pads to one 16-byte block, which Base64 renders as 24
            // characters, so the result is 40 characters with the IV as its first 16; NO_WRAP
            // keeps the Base64 part free of line breaks.
            return iv + Base64.encodeToString(cipherText, Base64.NO_WRAP);
        } catch (Exception e) {
            return plainText;
        }
    }

    private void initSubjects() {
        campaignSubject = BehaviorSubject.create();
        referralCodeSubject = PublishSubject.create();
        referralsSubject = PublishSubject.create();
        campaignErrorSubject = PublishSubject.create();
        referralCodeErrorSubject = PublishSubject.create();
        referralsErrorSubject = PublishSubject.create();
    }

    private void initCache() {
        referralCodeCache = new ReferralCodeCache();
    }

    private void initApi() {
        // Calls made through this adapter subscribe on the io scheduler, so the subscribe calls in
        // the fetch methods return at once and the network work runs off the caller's thread.
        RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());
        GsonConverterFactory gson = GsonConverterFactory.create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfigUtil.isDebugBuild() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order added, so the logger sees each request
        // before MgmApiInterceptor does, and anything that interceptor adds is not in the log;
        // body logging and Stetho are on only in debug builds.
        httpClient.addInterceptor(logging);
        if (BuildConfigUtil.isDebugBuild()) {
            httpClient.addInterceptor(new StethoInterceptor());
        }
        httpClient.addInterceptor(new MgmApiInterceptor());
        // Every request goes through the HTTP proxy named in build config; createUnresolved leaves
        // the host name for OkHttp to resolve when it connects.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(BuildConfigUtil.getProxyHost(), BuildConfigUtil.getProxyPort()));
        OkHttpClient client = httpClient.proxy(proxy).build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BuildConfigUtil.getHatchUrl());
        builder.addCallAdapterFactory(rxAdapter);
        builder.addConverterFactory(gson);
        builder.client(client);

        api = builder.build().create(IMgmApiRetrofit.class);
    }

    /**
     * getCampaign and getCampaignObservable return the same BehaviorSubject, so a subscriber that
     * arrives after fetchCampaign still receives the latest campaign.
     */
    @Override
    public Observable<Campaign> getCampaign() {
        return campaignSubject;
    }

    @Override
    public Observable<Campaign> getCampaignObservable() {
        return campaignSubject;
    }

    @Override
    public Observable<PostReferralResponse> postReferral(int campaignId, String ssoId, ReferralCode referralCode) {
        String encryptedSsoId = encrypt(ssoId);
        return api.postReferral(campaignId, encryptedSsoId, "request-token", referralCode);
    }

    @Override
    public void fetchReferralCode(String ssoId) {
        String encryptedSsoId = encrypt(ssoId);
        // referralCodeSubject is a PublishSubject, so a listener must subscribe through
        // getReferralCodeResult or getReferralCodeObservable before this call or it misses the
        // result; this is the only fetch handed referralCodeCache.
        api.getReferralCode(encryptedSsoId, "request-token")
                .subscribe(new BaseResponseObserver(referralCodeSubject, referralCodeErrorSubject, referralCodeCache));
    }

    @Override
    public Observable<String> getReferralCodeResult() {
        return referralCodeSubject;
    }

    @Override
    public Observable<String> getReferralCodeObservable() {
        return referralCodeSubject;
    }

    @Override
    public void fetchReferrals(String ssoId) {
        String encryptedSsoId = encrypt(ssoId);
        // Results go to referralsSubject, which MgmManager subscribes to in its constructor before
        // calling this method.
        api.getReferralHistory(encryptedSsoId)
                .subscribe(new BaseResponseObserver(referralsSubject, referralsErrorSubject));
    }

    @Override
    public Observable<List<Referral>> getReferrals() {
        return referralsSubject;
    }

    @Override
    public Observable<List<Referral>> getReferralsObservable() {
        return referralsSubject;
    }

    @Override
    public Observable<BaseError> getCampaignError() {
        return campaignErrorSubject;
    }

    @Override
    public Observable<BaseError> getReferralCodeError() {
        return referralCodeErrorSubject;
    }

    @Override
    public Observable<BaseError> getReferralCodeErrorObservable() {
        return referralCodeErrorSubject;
    }

    @Override
    public void fetchCampaign() {
        // No SSO id is sent; retries on failure are driven from MgmManager, which listens on
        // campaignErrorSubject through getCampaignError.
        api.getActiveCampaign().subscribe(new BaseResponseObserver(campaignSubject, campaignErrorSubject));
    }

    @Override
    public void clearReferralCodeCache() {
        // Clears the cache that fetchReferralCode hands to its observer; no subject is reset.
        referralCodeCache.clear();
    }
}

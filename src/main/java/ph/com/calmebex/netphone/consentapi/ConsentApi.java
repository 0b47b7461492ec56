/*
 * Builds a Retrofit client for the consent service and turns its replies into streams that callers
 * subscribe to. The fetch methods return nothing: each starts a request at once, and
 * BaseConsentApiResponseObserver pushes the policy into a BehaviorSubject and any failure into a
 * PublishSubject, both shared across requests. updateConsent instead hands back the Retrofit
 * Observable, so the PUT is only sent when the caller subscribes. Requests run on the io
 * scheduler, so subject emissions arrive off the calling thread.
 */
package ph.com.calmebex.netphone.consentapi;

import android.util.Base64;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.consentapi.base.BaseConsentApiError;
import ph.com.calmebex.netphone.consentapi.base.BaseConsentApiResponseObserver;
import ph.com.calmebex.netphone.consentapi.model.Consent;
import ph.com.calmebex.netphone.consentapi.model.ConsentResponse;
import ph.com.calmebex.netphone.consentapi.model.GetPrivacyPolicyResponse;
import ph.com.calmebex.netphone.consentapi.model.Message;
import ph.com.calmebex.netphone.consentapi.model.PrivacyPolicy;
import ph.com.calmebex.netphone.consentapi.retrofit.ConsentApiInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConsentApi implements IConsentApi {

    private IConsentApiRetrofit retrofitApi;

    /**
     * Basic credentials built once in the constructor; initRetrofit reads this value, so it must
     * be set first.
     */
    private String authHeader;

    private PublishSubject<Consent> consentSubject;

    private PublishSubject<Message> messageSubject;

    // emits privacy policy updates to subscribers
    private BehaviorSubject<PrivacyPolicy> privacyPolicySubject;

    private PublishSubject<BaseConsentApiError> consentErrorSubject;

    /**
     * Receives errors from every privacy policy fetch; as a PublishSubject it delivers only to
     * observers subscribed before the error arrives.
     */
    private PublishSubject<BaseConsentApiError> responseErrorSubject;

    public ConsentApi() {
        FreenetApplication.getApplicationComponent().inject(this);

        // Order matters: the header must exist before initRetrofit hands it to the interceptor,
        // and the subjects must exist before any fetch method runs.
        this.authHeader = "Basic " + encodeCredentials();
        initRetrofit();
        initSubjects();
    }

    private void initRetrofit() {
        // Retrofit subscribes on the io scheduler, so the fetch methods return before the network
        // call runs.
        RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();

        HttpLoggingInterceptor.Level logLevel = BuildConfigUtil.isDebugBuild()
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(logLevel);
        // Application interceptors run in the order added, so this logger sees the request before
        // the later interceptors change its headers.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor);

        if (BuildConfigUtil.isDebugBuild()) {
            builder.addInterceptor(new StethoInterceptor());
        }

        // Set the authentication header for OkHttpClient
        builder.addInterceptor(new ConsentApiInterceptor(this.authHeader));

        // forces uncompressed responses
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                Request.Builder requestBuilder = request.newBuilder();
                // Removing first leaves a single Accept-Encoding value; because the request now
                // sets the header itself, OkHttp neither asks for gzip nor unzips the reply.
                requestBuilder.removeHeader("Accept-Encoding");
                requestBuilder.addHeader("Accept-Encoding", "identity");
                return chain.proceed(requestBuilder.build());
            }
        });

        OkHttpClient client = builder.build();
        // Paths in IConsentApiRetrofit begin with a slash, so they resolve against the host of
        // this base URL, dropping any path it has.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfigUtil.getConsentUrl())
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxAdapter)
                .client(client)
                .build();

        retrofitApi = retrofit.create(IConsentApiRetrofit.class);
    }

    private void initSubjects() {
        consentSubject = PublishSubject.create();
        messageSubject = PublishSubject.create();
        // A BehaviorSubject replays the latest policy, so a subscriber arriving after a fetch
        // finished still gets it; the PublishSubjects drop past items.
        privacyPolicySubject = BehaviorSubject.create();
        consentErrorSubject = PublishSubject.create();
        responseErrorSubject = PublishSubject.create();
    }

    private String encodeCredentials() {
        String credentials = BuildConfigUtil.getConsentKey() + ":" + BuildConfigUtil.getConsentSecret();
        byte[] encoded = Base64.encode(credentials.getBytes(), Base64.DEFAULT);

        // Base64.DEFAULT wraps its output with newlines; trimming and removing them keeps the
        // Authorization header on one line.
        return (new String(encoded)).trim().replace("\n", "");
    }

    @Override
    public Observable<PrivacyPolicy> getPrivacyPolicy() {
        return privacyPolicySubject;
    }

    @Override
    public Observable<ConsentResponse> updateConsent(String uid, boolean advertisingConsent, boolean profilingConsent,
                                                     boolean profileSharingConsent, boolean creditScoringConsent,
                                                     boolean thirdPartyAdvertisingConsent) {

        Consent consent = new Consent(uid, advertisingConsent, profilingConsent, profileSharingConsent,
                creditScoringConsent, thirdPartyAdvertisingConsent);
        // Returned cold: nothing is sent until the caller subscribes, and the reply does not pass
        // through any of the subjects.
        return retrofitApi.putConsent(consent);
    }

    @Override
    public void fetchPrivacyPolicy(String uid) {
        Observable<GetPrivacyPolicyResponse> response = retrofitApi.getPrivacyPolicyForUser(uid);
        // Subscribing here starts the request; the observer feeds data to privacyPolicySubject or
        // errors to responseErrorSubject, then drops both references.
        response.subscribe(new BaseConsentApiResponseObserver(privacyPolicySubject, responseErrorSubject));
    }

    @Override
    public void fetchPrivacyPolicyIfModified(String uid, int policyVersion) {
        // Sends the version as the modified query value; the reply is routed as in
        // fetchPrivacyPolicy.
        Observable<GetPrivacyPolicyResponse> response = retrofitApi.getPrivacyPolicyIfModified(uid, policyVersion);
        response.subscribe(new BaseConsentApiResponseObserver(privacyPolicySubject, responseErrorSubject));
    }

    @Override
    public Observable<BaseConsentApiError> getConsentErrors() {
        return consentErrorSubject;
    }

    @Override
    public Observable<BaseConsentApiError> getResponseErrors() {
        return responseErrorSubject;
    }

    @Override
    public void refreshPrivacyPolicy() {
        Observable<GetPrivacyPolicyResponse> response = retrofitApi.getPrivacyPolicy();
        response.subscribe(new BaseConsentApiResponseObserver<PrivacyPolicy, GetPrivacyPolicyResponse>(privacyPolicySubject, responseErrorSubject));
    }
}

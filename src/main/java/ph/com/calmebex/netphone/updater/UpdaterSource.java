/*
 * Asks a remote server whether a newer build of a package exists, and publishes the answer as a
 * stream rather than a return value. The constructor wires Retrofit over OkHttp to UpdaterService.
 * Each checkForUpdate sends one request and routes its reply to one of two PublishSubjects, one
 * for updates and one for errors. Those subjects do not replay, so callers must subscribe through
 * getUpdateObservable and getUpdateErrorObservable before calling checkForUpdate, or they miss the
 * result.
 */
package ph.com.calmebex.netphone.updater;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.updater.model.Update;
import ph.com.calmebex.netphone.updater.model.UpdateError;
import ph.com.calmebex.netphone.updater.model.UpdatesResponse;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdaterSource implements IUpdaterSource {

    public UpdaterSource() {
        // Requests made through this adapter subscribe on the IO scheduler, so checkForUpdate
        // returns at once and the subjects emit on an IO thread, not on the caller's thread.
        RxJava2CallAdapterFactory rxAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Debug builds only: Stetho inspection plus logging of full request and response bodies.
        if (BuildConfigUtil.isDebugBuild()) {
            clientBuilder.addInterceptor(new StethoInterceptor());
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(httpLoggingInterceptor);
        }

        OkHttpClient client = clientBuilder.build();

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(BuildConfigUtil.getUpdaterUrl())
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxAdapterFactory)
                .client(client)
                .build();

        updaterService = retrofit.create(UpdaterService.class);
    }

    private UpdaterService updaterService;

    private PublishSubject<Update> updatesSubject = PublishSubject.create();
    private PublishSubject<UpdateError> errorsSubject = PublishSubject.create();

    @Override
    public Observable<Update> getUpdateObservable() {
        return updatesSubject;
    }

    @Override
    public void checkForUpdate(String packageName) {
        // The os parameter is always android.
        updaterService.fetchUpdates(packageName, "android")
                .subscribe(new SingleObserver<UpdatesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(UpdatesResponse updateResponse) {
                        if (updateResponse.getUpdate() != null) {
                            updatesSubject.onNext(updateResponse.getUpdate());
                        } else if (updateResponse.getErrorCode() != 0 && updateResponse.getErrorMessage() != null) {
                            UpdateError updateError = new UpdateError(updateResponse.getErrorCode(),
                                    updateResponse.getErrorMessage());

                            errorsSubject.onNext(updateError);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and parse failures all become an UpdateError with the
                        // fixed code 109 and the exception's message, which may be null.
                        UpdateError updateError = new UpdateError(109, e.getMessage());
                        errorsSubject.onNext(updateError);
                    }
                });
    }

    @Override
    public Observable<UpdateError> getUpdateErrorObservable() {
        return errorsSubject;
    }
}

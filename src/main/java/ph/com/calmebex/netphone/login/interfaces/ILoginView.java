/*
 * Login screen view contract: it exposes its context, untyped click streams for register, sign-in
 * and terms, and the container that hosts it.
 */
package ph.com.calmebex.netphone.login.interfaces;

import android.content.Context;

import io.reactivex.Observable;

public interface ILoginView {

    Context getContext();

    Observable getRegisterClickedObservable();

    Observable getSignInClickedObservable();

    Observable getTermsAndConditionsClickedObservable();

    ILoginContainer getContainer();
}

/*
 * Declares one hook that takes an activity result's intent and returns a Completable for the work
 * it starts.
 */
package ph.com.calmebex.netphone.mydata.interfaces;

import android.content.Intent;

import io.reactivex.Completable;

public interface IMyDataContainer {
    Completable handleActivityResult(Intent data);
}

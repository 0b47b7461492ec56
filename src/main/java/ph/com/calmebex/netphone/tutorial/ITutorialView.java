/*
 * Contract the tutorial presenter works against: hide the overlay and observe close clicks and
 * integer-indexed target clicks. TutorialListener hears the continue action.
 */
package ph.com.calmebex.netphone.tutorial;

import io.reactivex.Observable;

public interface ITutorialView {

    void hide();

    Observable<Object> getOnCloseClickObservable();

    Observable<Integer> getOnTargetClickObservable();

    public interface TutorialListener {

        void onContinue();
    }
}

/*
 * Turns tutorial overlay clicks into saved tutorial progress and analytics events. The constructor
 * stores the view and injects the cache and the analytics manager before subscribing, so both are
 * in place before any click arrives. A target click with index i marks the tutorial started and
 * saves stage i+1. It also hides the overlay when i is 2 or more, and logs events for i of 0 and
 * 4. A close click hides the overlay and saves a finished state.
 */
package ph.com.calmebex.netphone.tutorial;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.analytics.interfaces.IAnalyticsManager;

public class TutorialPresenter implements ITutorialPresenter {

    @Inject
    IAnalyticsManager analyticsManager;
    @Inject
    ITutorialCache tutorialCache;
    private ITutorialView view;

    public TutorialPresenter(final ITutorialView view) {
        this.view = view;
        FreenetApplication.getApplicationComponent().inject(this);
        bindClickListeners();
    }

    private void bindClickListeners() {

        this.view.getOnTargetClickObservable()
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(final Integer index) throws Exception {
                        // Reads the stored state, changes it and writes it back. For example,
                        // index 1 on an empty store turns (false, -1) into (true, 2).
                        TutorialState state = tutorialCache.getValue();
                        if (!state.isStarted()) {
                            state.setStarted(true);
                        }

                        // Indices 0 and 1 keep the overlay visible for the next step; index 2 and
                        // above hide it.
                        if (index >= 2) {
                            view.hide();
                        }

                        // The stage is still saved after hiding, so it records the last step
                        // clicked.
                        state.setStage(index + 1);
                        tutorialCache.setValue(state);

                        // Index 4 both hides the overlay (since 4 ≥ 2) and logs the end event.
                        if (index == 0) {
                            trackEvent("tutorial_page_start");
                        } else if (index == 4) {
                            trackEvent("tutorial_page_end");
                        }
                    }
                });

        this.view.getOnCloseClickObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(final Object trigger) throws Exception {
                        // Close does not read the stored state; it overwrites both fields.
                        view.hide();
                        // Stage past every step so the tutorial counts as finished
                        tutorialCache.setValue(new TutorialState(true, 99999));
                    }
                });
    }

    private void trackEvent(String eventName) {
        analyticsManager.trackEvent(eventName);
    }

}

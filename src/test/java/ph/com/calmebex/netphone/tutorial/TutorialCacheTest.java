package ph.com.calmebex.netphone.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.com.calmebex.netphone.Managers;

/** The tutorial's progress is kept in TutorialCache, where the screens read its stage. */
@RunWith(RobolectricTestRunner.class)
public class TutorialCacheTest {
    private final PublishSubject<Integer> targets = PublishSubject.create();
    private final PublishSubject<Object> closes = PublishSubject.create();

    @Test
    public void stepsAreKeptUntilTheTutorialIsClosed() throws Exception {
        new TutorialPresenter(new ITutorialView() {
            @Override public void hide() {
            }

            @Override public Observable<Object> getOnCloseClickObservable() {
                return closes;
            }

            @Override public Observable<Integer> getOnTargetClickObservable() {
                return targets;
            }
        });
        assertFalse(Managers.get(ITutorialCache.class).getValue().isStarted());

        targets.onNext(0);
        targets.onNext(1);
        TutorialState kept = new TutorialCache().getValue();
        assertTrue(kept.isStarted());
        assertEquals(2, kept.getStage());

        closes.onNext("close");
        assertEquals(99999, Managers.get(ITutorialCache.class).getValue().getStage());
    }
}

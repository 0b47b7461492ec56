/*
 * Mutable holder for tutorial progress: whether the tutorial has started and which stage it has
 * reached. TutorialCache saves it as two preference values and reads a missing stage as -1.
 */
package ph.com.calmebex.netphone.tutorial;

public class TutorialState {

    private boolean started;
    private int stage;

    public TutorialState(boolean started, int stage) {
        this.started = started;
        this.stage = stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isStarted() {
        return started;
    }

    public int getStage() {
        return stage;
    }
}

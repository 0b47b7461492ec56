/*
 * Empty presenter type for the tutorial; TutorialView holds its TutorialPresenter through it.
 */
package ph.com.calmebex.netphone.tutorial;

public interface ITutorialPresenter {

}

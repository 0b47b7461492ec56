/*
 * RecyclerView item animator that slides added rows up from below the screen, and slides removed
 * rows sideways while fading them out, staggering each row by its layout position. Both animateAdd
 * and animateRemove start their animation at once and return false, so nothing waits for
 * runPendingAnimations. The listeners report the start and the finish of each animation back
 * through DefaultItemAnimator's dispatch methods.
 */
package ph.com.calmebex.netphone.commons;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import ph.com.calmebex.netphone.commons.utils.DeviceUtility;

public class FreenetItemAnimator extends DefaultItemAnimator {

    public final static DecelerateInterpolator interpolator = new DecelerateInterpolator(3);

    protected void animateAddImpl(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;

        view.setTranslationX(0);
        view.setAlpha(1);
        // Starting a full screen height below its resting place makes the row enter from
        // off-screen; X and alpha are reset first so a reused view starts from a known state.
        view.setTranslationY(DeviceUtility.getScreenHeight(view.getContext()));



        final ViewPropertyAnimator animation = view.animate();
        // The delay is 50 ms per layout position, so the row at position 4 starts 200 ms late and
        // the rows cascade in.
        animation.translationY(0).setInterpolator(interpolator).setDuration(700)
                .setStartDelay(holder.getLayoutPosition() * 50)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                        dispatchAnimationStarted(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        dispatchAddFinished(holder);
                    }

                }).start();


    }




    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        animateAddImpl(holder);
        return false;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        animateRemoveImpl(holder);
        return false;
    }


    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {

        final View view = holder.itemView;

        int dx1 = DeviceUtility.getScreenWidth(view.getContext());

        // translationX is absolute, so on a 1080-pixel screen a 400-pixel-wide row moves to 1080 -
        // 400 / 2 = 880. Rows with no adapter position (-1) skip the stagger delay.
        view.animate().translationX(dx1 - view.getWidth() / 2).alpha(0).setDuration(700)
                .setStartDelay(holder.getAdapterPosition() != -1 ? holder.getLayoutPosition() * 50 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animator) {
                        dispatchRemoveStarting(holder);
                    }

                    public void onAnimationEnd(Animator animator) {

                        // Alpha and X are restored so that the holder is visible and in place if
                        // it is reused.
                        view.setAlpha(1);
                        view.setTranslationX(0);
                        dispatchRemoveFinished(holder);
                    }

                }).start();
    }

}

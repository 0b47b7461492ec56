/*
 * Fragment that hosts a MissionsView and passes the user-visible hint on to it.
 * applyUserVisibleHint may be called before the view exists. In that case the hint is stored and
 * marked pending, and onViewCreated delivers it once the view is there. The casts to MissionsView
 * hold because onCreateView always returns one.
 */
package ph.com.calmebex.netphone.main.missions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MissionsFragment extends Fragment {

    boolean userVisibleHint = false;
    /**
     * True only while a hint is waiting for the view to be created; each delivery resets it.
     */
    boolean pendingUserVisibleHint = false;


    public void applyUserVisibleHint(boolean isVisible) {
        userVisibleHint = isVisible;
        // getView is null before onCreateView has run, so delivery is deferred to onViewCreated.
        if(getView() == null) {
            pendingUserVisibleHint = true;
        } else {
            ((MissionsView)getView()).setUserVisibileHint(userVisibleHint);
            pendingUserVisibleHint = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MissionsView(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Delivers a hint set before the view existed, such as one set while the fragment was not
        // yet shown, using the latest stored value.
        if(pendingUserVisibleHint) {
            ((MissionsView)getView()).setUserVisibileHint(userVisibleHint);
            pendingUserVisibleHint = false;
        }
    }
}

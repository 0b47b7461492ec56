/*
 * Hosts the free access screen by returning a new FreeAccessView, built in code rather than
 * inflated, on each onCreateView.
 */
package ph.com.calmebex.netphone.main.freeaccess;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FreeAccessFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FreeAccessView(getContext());
    }
}

/*
 * A fragment whose whole UI is a HomeView built from the fragment's context, with no layout
 * inflation or arguments.
 */
package ph.com.calmebex.netphone.main.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new HomeView(getContext());
    }
}

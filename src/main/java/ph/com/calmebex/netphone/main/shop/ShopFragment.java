/*
 * A fragment whose whole content is a ShopView built in code; it inflates no layout and ignores
 * container and savedInstanceState.
 */
package ph.com.calmebex.netphone.main.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ShopFragment extends Fragment {
    /**
     * The empty public constructor lets the system recreate the fragment.
     */
    public ShopFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ShopView shopView = new ShopView(getContext());

        return shopView;
    }
}

package ph.com.calmebex.netphone.main.promoregister.custom;

import android.text.TextWatcher;

/**
 * A TextWatcher for listeners that only react once the text has changed: subclasses implement
 * afterTextChanged, the other two callbacks do nothing.
 */
public abstract class AfterTextChangedWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

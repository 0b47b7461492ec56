/*
 * A scrolling view that inflates the terms layout into itself when constructed and keeps its
 * Context as the terms container. Every constructor calls initContainer, which casts the Context.
 * The view must therefore be created with a Context that implements ITermsAndConditionsContainer,
 * or construction throws ClassCastException.
 */
package ph.com.calmebex.netphone.termsandconditions;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import ph.com.calmebex.netphone.termsandconditions.view.ITermsAndConditionsContainer;

public class TermsAndConditionsView extends NestedScrollView {

    private ITermsAndConditionsContainer container;

    public TermsAndConditionsView(Context context) {
        super(context);
        initContainer();
    }

    public TermsAndConditionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContainer();
    }

    public TermsAndConditionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContainer();
    }

    private void initContainer() {
        container = (ITermsAndConditionsContainer) getContext();
        inflateLayout();
    }

    private void inflateLayout() {
        // Inflating with this view as root attaches the layout as its child before ButterKnife
        // binds to it.
        inflate(getContext(), 2131558583, this);
        ButterKnife.bind(this);
    }
}

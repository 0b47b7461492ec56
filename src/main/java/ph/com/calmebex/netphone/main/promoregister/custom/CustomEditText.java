/*
 * A LinearLayout that inflates an edit field plus an error label, binds them with ButterKnife, and
 * fills the label text and the hint from XML attributes. Two backgrounds are loaded once into
 * static fields that every instance shares. showError and hideError toggle the label and swap the
 * field's background between those two. Each constructor must run initView before loadAttributes,
 * because loadAttributes writes into the bound views.
 */
package ph.com.calmebex.netphone.main.promoregister.custom;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;

public class CustomEditText extends LinearLayout {
    /**
     * Static, so the first instance created loads it and all later ones in the process reuse it.
     */
    private static Drawable defaultBackground;
    private static Drawable errorBackground;

    @BindView(R.id.custom_edittext)
    public EditText editText;

    @BindView(R.id.custom_edittext_error)
    TextView error;


    public CustomEditText(Context context) {
        super(context);
        initView();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        loadAttributes(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        loadAttributes(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        Theme theme = context.getTheme();
        // Index 0 of the returned array is the error text and index 1 is the hint, as read below.
        // A missing attribute gives null text.
        TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.CustomEditText, 0, 0);

        try {
            // Set error text
            error.setText(attributes.getText(0));

            // Set edit text (hint) text
            editText.setHint(attributes.getText(1));
        } finally {
            attributes.recycle();
        }
    }

    private void loadBackgrounds() {
        // Only the default background is checked, so both drawables are fetched together on the
        // first call and never again.
        if (defaultBackground == null) {
            defaultBackground = ContextCompat.getDrawable(getContext(), 2131230845);
            errorBackground = ContextCompat.getDrawable(getContext(), 2131230846);
        }
    }

    private void setEditTextBackground(Drawable drawable) {
        // Each call builds a fresh drawable from the shared constant state, so the static drawable
        // is not attached to several views at once.
        drawable = drawable.getConstantState().newDrawable(getResources());
        // View.setBackground exists only from Jelly Bean on, so older devices use the deprecated
        // call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackgroundDrawable(drawable);
        } else {
            editText.setBackground(drawable);
        }
    }

    public void initView() {
        inflate(getContext(), 2131558464, this);
        ButterKnife.bind(this);

        loadBackgrounds();
        editText.setHintTextColor(Color.GRAY);
    }

    public void showError() {
        // Acts only when the label is GONE. If the label is INVISIBLE, nothing changes, and
        // repeated calls do not rebuild the background.
        if (error.getVisibility() == GONE) {
            error.setVisibility(VISIBLE);
            setEditTextBackground(errorBackground);
        }
    }

    public void hideError() {
        if (error.getVisibility() == VISIBLE) {
            error.setVisibility(GONE);
            setEditTextBackground(defaultBackground);
        }
    }
}

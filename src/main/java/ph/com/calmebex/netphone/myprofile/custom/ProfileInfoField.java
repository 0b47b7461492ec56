/*
 * A vertical compound view with a plain text input above an error label, with error text and hint
 * read from XML attributes. Every constructor runs init first to inflate, bind and set the normal
 * background, and the attribute constructors then call applyAttributes, which needs the bound
 * views. showError and hideError switch the label's visibility and swap the input background
 * between this field's two drawables. Unlike the autocomplete variant, the drawables are loaded
 * per instance and set directly without copying.
 */
package ph.com.calmebex.netphone.myprofile.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;

public class ProfileInfoField extends LinearLayout {

    /**
     * Per field, so each input keeps its own drawable state, bounds and callback. They come from
     * this field's Context.
     */
    private Drawable normalBackground;
    private Drawable errorBackground;

    @BindView(R.id.edit_text)
    public EditText editText;

    @BindView(R.id.error)
    TextView error;

    /**
     * Builds without attributes, so the error text and hint are left unset.
     */
    public ProfileInfoField(Context context) {
        super(context);
        init();
    }

    public ProfileInfoField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        applyAttributes(context, attrs);
    }

    public ProfileInfoField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        applyAttributes(context, attrs);
    }

    public ProfileInfoField(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
        applyAttributes(context, attrs);
    }

    /**
     * Index 0 becomes the error text and index 1 the hint, and a missing attribute gives null.
     * recycle runs in finally so the TypedArray is always returned.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ProfileInfoField,
                0, 0
        );

        try {
            error.setText(a.getText(0));
            editText.setHint(a.getText(1));
        } finally {
            a.recycle();
        }
    }

    @SuppressWarnings("deprecation")
    private void setBackgroundCompat(View view, Drawable background) {
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }

    private void loadBackgrounds() {
        // Skips the load when init runs again on the same instance; both drawables are always
        // assigned together.
        if (normalBackground == null) {
            normalBackground = ContextCompat.getDrawable(getContext(), 2131230845);
            errorBackground = ContextCompat.getDrawable(getContext(), 2131230846);
        }
    }

    public void init() {
        // Inflation must come before bind, and bind must come before any use of editText below.
        inflate(getContext(), 2131558566, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        loadBackgrounds();
        setBackgroundCompat(editText, normalBackground);
        editText.setHintTextColor(Color.GRAY);
    }

    /**
     * Only a GONE label is shown; an INVISIBLE one is left unchanged.
     */
    public void showError() {
        if (error.getVisibility() == View.GONE) {
            error.setVisibility(View.VISIBLE);
            setBackgroundCompat(editText, errorBackground);
        }
    }

    /**
     * Only a VISIBLE label is hidden, and only then does the background switch back to normal.
     */
    public void hideError() {
        if (error.getVisibility() == View.VISIBLE) {
            error.setVisibility(View.GONE);
            setBackgroundCompat(editText, normalBackground);
        }
    }
}

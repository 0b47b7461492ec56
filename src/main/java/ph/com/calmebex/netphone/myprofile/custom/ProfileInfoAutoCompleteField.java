/*
 * A vertical compound view that wraps an autocomplete text input above an error label, with error
 * text and hint read from XML attributes. Every constructor runs init first, which inflates the
 * layout, binds the child views and sets the normal background. The attribute constructors then
 * run applyAttributes, which needs those bound views. showError and hideError switch the error
 * label's visibility and the input background together. Clicking the input opens its suggestion
 * list, and the suggestions come from setAdapter.
 */
package ph.com.calmebex.netphone.myprofile.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.calmebex.netphone.R;

public class ProfileInfoAutoCompleteField extends LinearLayout {

    /**
     * Static, so the drawables load once; each instance draws its own mutated copy of them. They come
     * from the Context of the first instance created.
     */
    private static Drawable normalBackground;
    private static Drawable errorBackground;

    @BindView(R.id.editText)
    public AppCompatAutoCompleteTextView editText;

    @BindView(R.id.error)
    TextView error;

    /**
     * Builds without attributes, so the error text and hint stay unset until code sets them.
     */
    public ProfileInfoAutoCompleteField(Context context) {
        super(context);
        init();
    }

    public ProfileInfoAutoCompleteField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        applyAttributes(context, attrs);
    }

    public ProfileInfoAutoCompleteField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        applyAttributes(context, attrs);
    }

    public ProfileInfoAutoCompleteField(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
        applyAttributes(context, attrs);
    }

    /**
     * Index 0 of the styleable becomes the error text and index 1 becomes the hint. A missing
     * attribute gives null text. recycle runs in finally, so the TypedArray is returned even if a
     * setter throws.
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
        Drawable.ConstantState state = background.getConstantState();
        if (state != null) {
            background = state.newDrawable(getResources()).mutate();
        }
        // Below API 16 only the deprecated setBackgroundDrawable exists.
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }

    private void loadBackgrounds() {
        // Checking only normalBackground is enough because both drawables are always assigned
        // together.
        if (normalBackground == null) {
            normalBackground = ContextCompat.getDrawable(getContext(), 2131230845);
            errorBackground = ContextCompat.getDrawable(getContext(), 2131230846);
        }
    }

    public void init() {
        // The layout must be inflated into this view before bind can find editText and error. The
        // background and hint color calls after it rely on editText being bound.
        inflate(getContext(), 2131558563, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        loadBackgrounds();
        setBackgroundCompat(editText, normalBackground);
        editText.setHintTextColor(Color.GRAY);
    }

    /**
     * Acts only when the label is GONE; a label set to INVISIBLE elsewhere is left as it is and
     * the background is not switched.
     */
    public void showError() {
        if (error.getVisibility() == View.GONE) {
            error.setVisibility(View.VISIBLE);
            setBackgroundCompat(editText, errorBackground);
        }
    }

    public void hideError() {
        if (error.getVisibility() == View.VISIBLE) {
            error.setVisibility(View.GONE);
            setBackgroundCompat(editText, normalBackground);
        }
    }

    @OnClick(R.id.editText)
    public void onClick(AppCompatAutoCompleteTextView field) {
        if (!field.isPopupShowing()) {
            field.showDropDown();
        }
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        editText.setAdapter(adapter);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }
}

/*
 * Error placeholder with a graphic, a message and a retry button, inflated from a layout and
 * configured from XML attributes. Clicks set through setOnClickListener are routed to the retry
 * button only.
 */
package ph.com.calmebex.netphone.commons.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;

public class ErrorScreen extends NestedScrollView {

    @BindView(R.id.image_view_graphic) ImageView imageViewGraphic;
    @BindView(R.id.error_text) TextView errorText;
    @BindView(R.id.button_retry) Button retryButton;

    public ErrorScreen(Context context) {
        super(context);
        // Without attributes, text, button visibility, graphic and size stay as the layout defines
        // them.
        initView(context);
    }

    public ErrorScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(context, attrs);
    }

    public ErrorScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_error_screen, this);
        // Clickable so touches are consumed by the error screen rather than passing through to
        // views behind it.
        setClickable(true);
        ButterKnife.bind(this);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ErrorScreen, 0 , 0);

        try {
            // Styleable indices: 3 is the text, 4 the button flag (default true, so the button
            // shows unless turned off), 2 and 1 the graphic width and height, and 0 the graphic.
            setErrorText(arr.getText(3));
            setHasButton(arr.getBoolean(4, true));
            // Missing size attributes fall back to the image's current layout width and height,
            // leaving them unchanged.
            setGraphicSize(arr.getDimensionPixelSize(2, imageViewGraphic.getLayoutParams().width),
                    arr.getDimensionPixelSize(1, imageViewGraphic.getLayoutParams().height));
            setErrorGraphic(arr.getResourceId(0,
                    2131689527));
            // setGraphicSize edits the layout params in place without requesting layout, so a
            // layout pass is requested here after all attributes are applied.
            imageViewGraphic.requestLayout();
        } finally {
            arr.recycle();
        }
    }

    public void setGraphicSize(int width, int height) {
        // The existing params object is changed directly; no new params are set on the view.
        imageViewGraphic.getLayoutParams().width = width;
        imageViewGraphic.getLayoutParams().height = height;
    }

    public void setErrorGraphic(@DrawableRes int resId) {
        setErrorGraphic(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setErrorGraphic(Drawable drawable) {
        imageViewGraphic.setImageDrawable(drawable);
    }

    public void setErrorText(CharSequence message) {
        errorText.setText(message);
    }

    public void setHasButton(boolean hasButton) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        retryButton.setVisibility((hasButton) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes to the retry button, not to this view, so taps elsewhere on the screen
        // do not trigger it.
        retryButton.setOnClickListener(l);
    }
}

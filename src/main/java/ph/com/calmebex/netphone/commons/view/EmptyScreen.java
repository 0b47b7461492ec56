/*
 * Full-screen placeholder shown when there is no content, built from an inflated layout with a
 * message and a graphic. Attributes from XML set both at construction, and the public setters
 * change them later.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;

public class EmptyScreen extends NestedScrollView {

    @BindView(R.id.text_view_message) TextView textViewMessage;
    @BindView(R.id.image_view_graphic) ImageView imageViewGraphic;

    public EmptyScreen(Context context) {
        super(context);
        // No attribute set exists here, so message and graphic stay as the layout defines them
        // until the setters are called.
        initView(context);
    }

    public EmptyScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(context, attrs);
    }

    public EmptyScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_empty_screen, this);
        // Being clickable, the screen consumes touches instead of letting them reach views behind
        // it.
        setClickable(true);
        ButterKnife.bind(this);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by their index in the EmptyScreen styleable: index 1 is the message
        // and index 0 the graphic.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EmptyScreen, 0 , 0);

        try {
            setEmptyMessage(arr.getText(1));
            // When no graphic attribute is given, this fixed resource id is used instead.
            setEmptyGraphic(arr.getResourceId(0,
                    2131689479));
        } finally {
            // Recycled in finally so the TypedArray is returned even if a setter throws.
            arr.recycle();
        }
    }

    public void setEmptyGraphic(@DrawableRes int resId) {
        // The id is resolved through ContextCompat with this view's context and passed to the
        // Drawable overload.
        setEmptyGraphic(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setEmptyGraphic(Drawable drawable) {
        imageViewGraphic.setImageDrawable(drawable);
    }

    public void setEmptyMessage(CharSequence message) {
        textViewMessage.setText(message);
    }

}

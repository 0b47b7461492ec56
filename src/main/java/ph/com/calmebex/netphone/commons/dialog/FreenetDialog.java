/*
 * Shows a titleless dialog with a title, body text, one action button and a close control, all
 * read from a fixed layout. The constructor builds the window and binds the views through
 * initView, then fills in the three texts. Afterwards callers may hide the close control, restyle
 * the button or attach its click handler.
 */
package ph.com.calmebex.netphone.commons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;

public class FreenetDialog extends Dialog {

    @BindView(R.id.title) TextView title;

    @BindView(R.id.content) TextView content;

    @BindView(R.id.button) Button button;

    @BindView(R.id.close_button) View closeButton;

    public FreenetDialog(Context context, CharSequence title, CharSequence content, CharSequence
            buttonText) {
        super(context);
        // Must run before the setText calls below, because the view fields stay null until
        // ButterKnife.bind inside initView fills them.
        initView();
        this.title.setText(title);
        this.content.setText(content);
        button.setText(buttonText);
    }

    private void initView() {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558481);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getAttributes().windowAnimations = 2131886301;
        }
        ButterKnife.bind(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void hideCloseButton() {
        closeButton.setOnClickListener(null);
        // GONE rather than INVISIBLE, so the hidden control takes no room in the layout.
        closeButton.setVisibility(View.GONE);
    }

    public void setButtonBackground(int drawableResourceId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableResourceId);
        // setBackground only exists from API 16 (JELLY_BEAN), so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackgroundDrawable(drawable);
        } else {
            button.setBackground(drawable);
        }
    }

    /**
     * Unlike the close control, this handler does not dismiss the dialog, so the listener must do
     * that itself if needed.
     */
    public void setButtonClickListener(View.OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }
}

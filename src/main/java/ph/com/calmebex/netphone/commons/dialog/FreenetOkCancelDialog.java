/*
 * Shows a titleless confirmation dialog with a title, body, close control, and OK and Cancel
 * buttons from a fixed layout. The constructor binds the views via initView, then sets the four
 * texts. The OK and Cancel setters wrap the caller's listener so that each click runs it and then
 * dismisses the dialog, while the close control only dismisses.
 */
package ph.com.calmebex.netphone.commons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;

public class FreenetOkCancelDialog extends Dialog {

    @BindView(2131361963) TextView title;

    @BindView(2131361959) TextView content;

    @BindView(2131361960) View closeButton;

    @BindView(R.id.ok_button) Button okButton;

    @BindView(R.id.cancel_button) Button cancelButton;

    public FreenetOkCancelDialog(Context context, CharSequence title, CharSequence content,
            CharSequence okText, String cancelText) {
        super(context);
        // Sets up the window and binds the fields; the setText calls below would hit null views if
        // this came later.
        initView();
        this.title.setText(title);
        this.content.setText(content);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
    }

    private void initView() {
        // Must come before setContentView, which Android requires for window feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558483);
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

    public void setOkClickListener(final View.OnClickListener listener) {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first and dismiss follows, so the listener still sees
                // the dialog open; a null listener throws here before the dialog can close.
                listener.onClick(v);
                dismiss();
            }
        });
    }

    public void setCancelClickListener(final View.OnClickListener listener) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
    }
}

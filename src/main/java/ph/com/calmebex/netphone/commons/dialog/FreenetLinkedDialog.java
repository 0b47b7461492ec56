/*
 * Shows a titleless dialog like FreenetDialog but with an extra clickable link text view, read
 * from its own fixed layout. The constructor builds and binds the views in initView, then sets the
 * title, content, button and link texts. Callers attach separate handlers for the button and the
 * link, while the close control dismisses the dialog.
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

public class FreenetLinkedDialog extends Dialog {

    @BindView(R.id.title) TextView title;

    @BindView(R.id.content) TextView content;

    @BindView(R.id.button) Button button;

    @BindView(R.id.close_button) View closeButton;

    @BindView(R.id.link) TextView link;

    public FreenetLinkedDialog(Context context, String title, CharSequence content,
            String buttonText, String linkText) {
        super(context);
        // The bound view fields are null until initView runs ButterKnife.bind, so this call must
        // come before any setText.
        initView();
        this.title.setText(title);
        this.content.setText(content);
        button.setText(buttonText);
        link.setText(linkText);
    }

    private void initView() {
        // Has to precede setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558482);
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

    public void setButtonClickListener(View.OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }

    /**
     * Neither this handler nor the button's handler dismisses the dialog on its own.
     */
    public void setLinkClickListener(View.OnClickListener onClickListener) {
        link.setOnClickListener(onClickListener);
    }
}

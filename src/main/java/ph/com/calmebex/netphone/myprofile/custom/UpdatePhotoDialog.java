/*
 * A title-less dialog with a transparent window background that offers three actions: dismiss,
 * take photo and upload photo. The constructor sets up the window, sets the content, binds the
 * buttons and wires dismiss itself. The caller supplies the other two click handlers through the
 * setters.
 */
package ph.com.calmebex.netphone.myprofile.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;

public class UpdatePhotoDialog extends Dialog {

    @BindView(R.id.dismissButton)
    View dismissButton;

    @BindView(R.id.takePhoto)
    View takePhoto;

    @BindView(R.id.uploadPhoto)
    View uploadPhoto;

    public UpdatePhotoDialog(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        // Must come before setContentView, because Android does not allow window features to be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558488);
        // getWindow can return null, so the background and animation are set only when a window
        // exists.
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.getWindow().getAttributes().windowAnimations = 2131886301;
        }

        // Binding must follow setContentView so the three button views exist.
        ButterKnife.bind(this);

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null removes it; the dialog stays open unless the
     * listener dismisses it.
     */
    public void setTakePhotoListener(View.OnClickListener listener) {
        takePhoto.setOnClickListener(listener);
    }

    public void setUploadPhotoListener(View.OnClickListener listener) {
        uploadPhoto.setOnClickListener(listener);
    }
}

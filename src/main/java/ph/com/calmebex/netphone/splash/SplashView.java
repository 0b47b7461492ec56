/*
 * Hosts the splash screen layout and reports failures to the user, with its presenter driving the
 * work and the hosting context acting as the container. Each constructor inflates the layout and
 * creates a fresh presenter, which is bound to this view while it is attached to a window and
 * unbound when it leaves. A connection failure turns off the container's loading state and shows a
 * modal dialog. Its button turns loading back on and asks the presenter to retry. Any other
 * dismissal hands control back to the container's initViews.
 */
package ph.com.calmebex.netphone.splash;

import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.splash.interfaces.ISplashContainer;
import ph.com.calmebex.netphone.splash.interfaces.ISplashPresenter;
import ph.com.calmebex.netphone.splash.interfaces.ISplashView;

public class SplashView extends ConstraintLayout implements ISplashView {
    /**
     * Built on the first connection error and reused by later ones until the retry button drops
     * it.
     */
    private FreenetDialog dialog;
    ISplashPresenter presenter;
    private ISplashContainer container;

    public SplashView(Context context) {
        super(context);
        initialize(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context){
        // The context must implement ISplashContainer, or this cast throws ClassCastException
        // while the view is being constructed.
        this.container = (ISplashContainer) context;
        inflate(context, R.layout.view_splash, this);
        // The presenter gets this view only in onAttachedToWindow, so it cannot call back into the
        // view before the view is attached.
        this.presenter = new SplashPresenter();
    }

    @Override
    public void showError(Throwable t) {
        // Both showError overloads ignore their argument and show the same generic message as a
        // short toast.
        String error = getContext().getResources().getString(R.string.error_something_went_wrong);
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(BaseError baseError) {
        String error = getContext().getResources().getString(R.string.error_something_went_wrong);
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConnectionErrorDialog() {
        // Loading is switched off before the dialog appears, and only the retry button switches it
        // back on.
        container.setLoading(false);
        if(dialog == null) {
            dialog = new FreenetDialog(getContext(),
                                       getContext().getString(R.string.popup_title_connection_error),
                                       getContext().getString(R.string.popup_paragraph_connection_error_home_page),
                                       getContext().getString(R.string.button_label_view_realtime));
            // Only an outside touch is blocked here, so the back key can still close the dialog,
            // and that path goes through the dismiss listener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setButtonClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is removed before dismiss, so a retry does not also run
                    // container.initViews.
                    dialog.setOnDismissListener(null);
                    container.setLoading(true);
                    presenter.retry();
                    dialog.dismiss();
                    // This dialog has lost its dismiss listener, so the reference is dropped. The
                    // next showConnectionErrorDialog then builds a fresh dialog with both listeners.
                    dialog = null;
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs for every dismissal except the retry button, for example when the back
                    // key closes the dialog.
                    container.initViews();
                }
            });
        }
        dialog.show();
    }

    @Override
    public ISplashContainer getContainer() {
        return container;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is unbound before the superclass detaches, so it stops using this view
        // first.
        presenter.detachView(this);
        super.onDetachedFromWindow();
    }
}

/*
 * Hosts the login view and acts as its ILoginContainer, so the presenter reaches this screen
 * through the view's context. The presenter asks it how the screen was opened, through the
 * notification flag and the session timeout flag read from the launching intent, and asks it to
 * open the terms screen. On creation, a launch caused by a session timeout shows an error dialog
 * with a single OK button.
 */
package ph.com.calmebex.netphone.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.login.interfaces.ILoginContainer;
import ph.com.calmebex.netphone.termsandconditions.TermsAndConditionsActivity;

public class LoginActivity extends BaseActivity implements ILoginContainer {

    /**
     * The key concatenates the Package object (through its toString) with the suffix, so any
     * sender must use this constant rather than retype the key.
     */
    public static final String EXTRA_LOG_NOTIFICATION
            = LoginActivity.class.getPackage() + ".EXTRA_LOG_NOTIFICATION";

    @BindView(R.id.loginView)
    LoginView loginView;

    @Override
    public void initViews() {
        finish();
    }

    /**
     * Opens the terms and conditions screen, with top_in for the incoming screen and a fade for
     * this one. LoginPresenter calls it when the terms button is clicked.
     */
    @Override
    public void showTermsAndConditions() {
        startActivity(new Intent(this, TermsAndConditionsActivity.class));
        overridePendingTransition(R.anim.top_in, android.R.anim.fade_out);
    }


    /**
     * True only when the launching intent has extras and the flag is set; LoginPresenter then logs
     * a push_notif_click event.
     */
    @Override
    public boolean isFromNotification() {
        return getIntent().getExtras() != null
                && getIntent().getBooleanExtra(EXTRA_LOG_NOTIFICATION, false);
    }

    @Override
    public boolean isFromSessionTimeout() {
        return getIntent().getExtras() != null &&
                getIntent().getBooleanExtra(extraFromSessionTimeout, false);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setEnterTransition exists from API 21; passing null turns off the window's enter
        // transition.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(null);
        }
        setContentView(R.layout.activity_login);

        // Only a session timeout launch shows the dialog; each dismiss path closes it without
        // further action.
        if (isFromSessionTimeout()) {
            FreenetDialog dialog;
            try {
                dialog = new FreenetDialog(
                        LoginActivity.this,
                        getString(R.string.ERSInternalErrorDialogTitle),
                        getString(R.string.ERSInternalErrorDialogMsg),
                        getString(R.string.ButtonTextOK));
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } catch (IllegalStateException e) {
                /**
                 * If an exception occurs, the dialog is simply not shown.
                 */
            }
        }
    }
}

/*
 * Title-less dialog for editing a comma-separated list of package names. The constructor stores
 * the initial set and the listener, then builds the views at once, so the text field is prefilled
 * before show is called. Save and cancel taps pass the dialog, and for save the raw text, back to
 * the listener, which decides when to dismiss.
 */
package ph.com.calmebex.netphone.mydata.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Set;

import ph.com.calmebex.netphone.R;

public class ApexTestAppsDialog extends Dialog {
    private ApexTestAppsDialogListener listener;

    private Set<String> testApps;

    @BindView(R.id.edittext_apps)
    EditText editTextApps;
    @BindView(R.id.button_save)
    Button buttonSave;
    @BindView(R.id.button_cancel)
    Button buttonCancel;

    public ApexTestAppsDialog(Context context, Set<String> testApps, ApexTestAppsDialogListener listener) {
        super(context);

        this.testApps = testApps;
        this.listener = listener;

        initViews();
    }

    private void initViews() {
        // Must be requested before setContentView; the window rejects feature requests made after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_apex_test_apps);

        ButterKnife.bind(this);

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSave(ApexTestAppsDialog.this, editTextApps.getText().toString());
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(ApexTestAppsDialog.this);
            }
        });

        String apps = "";

        // A null or empty set leaves the field blank.
        if (testApps != null && testApps.size() > 0) {
            StringBuilder sb = new StringBuilder();

            for (String app : testApps) {
                sb.append(app);
                sb.append(",");
            }

            // Example: {a.b, c.d} builds "a.b,c.d," and the trailing comma is then cut to give
            // "a.b,c.d". The order follows the set's iteration order.
            apps = sb.toString();

            if (apps.length() > 0) {
                apps = apps.substring(0, apps.length() - 1);
            }
        }

        editTextApps.setText(apps);
    }

    public interface ApexTestAppsDialogListener {
        void onCancel(Dialog alert);

        /**
         * Receives the text exactly as typed; trimming and splitting are left to the listener.
         */
        void onSave(Dialog alert, String apps);
    }
}

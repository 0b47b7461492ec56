/*
 * Custom scrolling view for entering a referral code. It inflates its layout, binds its widgets
 * and creates its own presenter, then hands itself to that presenter when attached to a window and
 * withdraws when detached. Submit clicks push the current text into a PublishSubject that the
 * presenter subscribes to. The button's enabled state depends on two flags, submitEnabledFlag set
 * by the presenter and hasText set by typing, and turns on only when both are true. Presenter
 * calls come back as show and hide methods that switch visibility, text and the edit field's
 * background.
 */
package ph.com.calmebex.netphone.referral.inputcode;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.main.promoregister.custom.AfterTextChangedWatcher;
import ph.com.calmebex.netphone.referral.inputcode.custom.MgmRewardsToast;
import ph.com.calmebex.netphone.referral.inputcode.interfaces.IInputCodePresenter;
import ph.com.calmebex.netphone.referral.inputcode.interfaces.IInputCodeView;
import ph.com.calmebex.netphone.referral.interfaces.IReferralContainer;

public class InputCodeView extends NestedScrollView implements IInputCodeView {

    @BindView(R.id.inputcode_description_textview) TextView descriptionTextView;
    @BindView(R.id.inputcode_error_textview) TextView errorTextView;
    @BindView(R.id.inputcode_label_textview) TextView enterCodeTextView;
    @BindView(R.id.inputcode_referralcode_edittext) EditText referralCodeEditText;
    @BindView(R.id.inputcode_submit_button) Button submitButton;

    /**
     * Set through setSubmitAllowed. Until it is true, typing never enables the button.
     */
    private boolean submitEnabledFlag = false;
    /**
     * True when the edit field holds at least one character. It is updated after every text
     * change.
     */
    private boolean hasText = false;

    private Drawable enabledDrawable;
    private Drawable errorDrawable;

    private IInputCodePresenter presenter;

    /**
     * Hot subject: clicks made before the presenter subscribes are not replayed to it.
     */
    private PublishSubject<String> enterCodeSubject;

    public InputCodeView(Context context) {
        super(context);
        init();
    }

    private String getStringRes(int id){
        return getContext().getString(id);
    }

    /**
     * Inflating and binding must come before initListeners, which uses the bound widgets. The
     * presenter is created here but receives the view only on attach.
     */
    private void init(){
        inflate(getContext(), R.layout.inputcode_promo_layout, this);
        ButterKnife.bind(this);
        presenter = new InputCodePresenter();
        initSubject();
        initListeners();
    }

    private void initSubject(){
        enterCodeSubject = PublishSubject.create();
    }

    private void initListeners(){
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is sent. The AllCaps filter has already upper-cased it as it was
                // typed.
                enterCodeSubject.onNext(referralCodeEditText.getText().toString());
            }
        });

        referralCodeEditText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every change, deletions included, so setSubmitAllowed and
                // setSubmitButtonEnabled see the current state.
                hasText = s.length() > 0;

                // Once submitting is allowed, typing toggles the button: empty text disables it,
                // and any character enables it.
                if(submitEnabledFlag)
                    submitButton.setEnabled(hasText);

                // Any edit clears a visible inline or mgm error, since both use errorTextView.
                if(errorTextView.getVisibility() == VISIBLE){
                    hideInlineError();
                }
            }
        });

        referralCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard Done action reuses the click path only when the button is enabled,
                // so it follows the same two-flag rule. Returning false leaves the action
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (submitButton.isEnabled()) {
                        submitButton.performClick();
                    }
                }
                return false;
            }
        });

        enabledDrawable = ContextCompat.getDrawable(getContext(), R.drawable.inputcode_enabled_background);
        errorDrawable = ContextCompat.getDrawable(getContext(), R.drawable.inputcode_error_background);

        // AllCaps is appended to the filters already on the field instead of replacing them, so
        // filters from the layout stay active. Typed "ab1c" is stored as "AB1C".
        InputFilter[] editFilters = referralCodeEditText.getFilters();
        InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
        System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
        newFilters[editFilters.length] = new InputFilter.AllCaps();
        referralCodeEditText.setFilters(newFilters);

        // Starts disabled. It needs setSubmitAllowed(true) and non-empty text to become enabled.
        submitButton.setEnabled(false);
    }

    @Override
    public void showLoadingDescription() {
        descriptionTextView.setText(getStringRes(R.string.inputcode_loading_text));
    }

    @Override
    public void setSubmitAllowed(boolean allowed) {
        submitEnabledFlag = allowed;
        if(submitEnabledFlag && hasText)
            submitButton.setEnabled(allowed);
    }

    @Override
    public void showErrorDescription() {
        descriptionTextView.setText(getStringRes(R.string.inputcode_error_text));
    }

    @Override
    public void showSubmitButton() {
        submitButton.setVisibility(VISIBLE);
    }

    @Override
    public void hideSubmitButton() {
        submitButton.setVisibility(GONE);
    }

    @Override
    public void showCodeInput() {
        referralCodeEditText.setVisibility(VISIBLE);
        enterCodeTextView.setVisibility(VISIBLE);
    }

    @Override
    public void hideCodeInput() {
        referralCodeEditText.setVisibility(GONE);
        enterCodeTextView.setVisibility(GONE);
    }

    @Override
    public void showRewardsToast(int points) {
        // Uses a custom MgmRewardsToast view built with the point count, placed at the top edge
        // for the long duration.
        Toast toast = new Toast(getContext());
        toast.setGravity(Gravity.TOP, 0 ,0);

        MgmRewardsToast mgmRewardsToast = new MgmRewardsToast(getContext(), points);

        toast.setView(mgmRewardsToast);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void showMgmError() {
        // Shows the mgm error text with the error background.
        errorTextView.setVisibility(VISIBLE);
        errorTextView.setText(R.string.inputcode_mgmerror_text);
        ViewCompat.setBackground(referralCodeEditText, errorDrawable);
    }

    @Override
    public IReferralContainer getContainer() {
        // Walks the chain of wrapped contexts, checking each wrapper layer until one implements
        // IReferralContainer. It returns null once the chain reaches a context that is not a
        // ContextWrapper.
        Context context = getContext();

        while (context instanceof ContextWrapper){
            if(context instanceof IReferralContainer){
                return (IReferralContainer) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    @Override
    public PublishSubject<String> getSubmitButtonClickedObservable() {
        return enterCodeSubject;
    }

    @Override
    public void showInlineError() {
        // Uses the error line and error background. Both are cleared by hideInlineError or by
        // typing.
        errorTextView.setVisibility(VISIBLE);
        errorTextView.setText(R.string.inputcode_loading_progress_text);
        ViewCompat.setBackground(referralCodeEditText, errorDrawable);
    }

    @Override
    public void hideInlineError() {
        errorTextView.setVisibility(GONE);
        ViewCompat.setBackground(referralCodeEditText, enabledDrawable);
    }

    @Override
    public void showNetworkErrorDialog() {
        // A new dialog is made on each call, and its single button only dismisses it.
        final FreenetDialog dialog = new FreenetDialog(getContext(), getStringRes(R.string.inputcode_network_error_title), getStringRes(R.string.inputcode_network_error_text), getStringRes(R.string.inputcode_network_error_confirm_text));
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching drives the presenter's whole setup, so each attach to a window triggers a new
        // reset, subscription set and fetch.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching makes the presenter clear its subscriptions and drop its view reference.
        presenter.detachView(this);
    }

    @Override
    public void setSubmitButtonEnabled(boolean flag) {
        // The enabled state changes only when both flags hold, but the label always changes: false
        // shows the processing text, true shows the idle text. Example: with submitting allowed
        // and text "ABC123", false disables the button and shows processing. With empty text the
        // button stays disabled and only the label changes.
        if(submitEnabledFlag && hasText)
            submitButton.setEnabled(flag);

        if(flag){
            submitButton.setText(getStringRes(R.string.submit_button_text_idle));
        }
        else{
            submitButton.setText(getStringRes(R.string.submit_button_text_processing));
        }
    }
}

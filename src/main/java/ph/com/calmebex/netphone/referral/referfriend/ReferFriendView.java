/*
 * Shows the refer-a-friend screen. It inflates its layout, binds its views, and turns code taps,
 * share taps and dialog confirmations into subject emissions for a presenter it creates itself.
 * The presenter is attached when the view reaches a window and detached when it leaves. While
 * attached, the presenter drives the header text, progress spinner, code views and share button
 * through the methods here. Tapping the visible code copies it to the clipboard and shows a toast,
 * and the container used for sharing is found by walking the context chain.
 */
package ph.com.calmebex.netphone.referral.referfriend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetOkCancelDialog;
import ph.com.calmebex.netphone.referral.interfaces.IReferralContainer;
import ph.com.calmebex.netphone.referral.referfriend.interfaces.IReferFriendPresenter;
import ph.com.calmebex.netphone.referral.referfriend.interfaces.IReferFriendView;

public class ReferFriendView extends NestedScrollView implements IReferFriendView {

    @BindView(R.id.image_view_header) TextView headerTextView;

    @BindView(R.id.text_view_description)
    TextView descriptionTextView;

    @BindView(R.id.view_group_code)
    ViewGroup codeViewGroup;

    @BindView(R.id.progress_bar_code)
    ProgressBar codeProgressBar;

    @BindView(R.id.text_view_code)
    TextView codeTextView;

    @BindView(R.id.text_view_code_label) TextView codeLabelTextView;

    @BindView(R.id.button_share) Button shareButton;

    /**
     * Created in init, but only given this view in onAttachedToWindow.
     */
    private IReferFriendPresenter presenter;

    /**
     * Each subject emits a placeholder value per event, because subscribers care only that an
     * event happened.
     */
    private PublishSubject<Object> shareButtonClicks;
    private PublishSubject<Object> proceedShareClicks;
    private PublishSubject<Object> copyCodeClicks;

    public ReferFriendView(Context context) {
        super(context);

        init();
    }

    private String getLocalizedString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Order matters here. The layout must be inflated before binding, and bindings must exist
     * before listeners are set on codeTextView and shareButton. The subjects are created here,
     * before any attach, because the presenter subscribes to them in attachView.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_mgm_refer_friend, this);
        ButterKnife.bind(this);

        presenter = new ReferFriendPresenter();

        createSubjects();
        bindClickListeners();
    }

    private void createSubjects() {
        shareButtonClicks = PublishSubject.create();
        proceedShareClicks = PublishSubject.create();
        copyCodeClicks = PublishSubject.create();
    }

    private void bindClickListeners() {
        codeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a visible code is copied, so a tap while the code is hidden does nothing.
                if (view.getVisibility() == VISIBLE) {
                    final Context context = getContext();

                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                    // getSystemService can return null, and in that case nothing is copied,
                    // toasted or emitted.
                    if (clipboardManager != null) {
                        String text = ((TextView) view).getText().toString();

                        // The code text serves as both the clip label and the clip content.
                        ClipData clipData = ClipData.newPlainText(text, text);
                        clipboardManager.setPrimaryClip(clipData);

                        Toast.makeText(context, getLocalizedString(R.string.copied), Toast.LENGTH_SHORT).show();
                        // Emitted only after a successful copy, so the presenter tracks real
                        // copies.
                        copyCodeClicks.onNext("banana");
                    }
                }
            }
        });

        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A share tap only requests confirmation; the presenter reacts by calling
                // showShareConfirmDialog.
                shareButtonClicks.onNext("banana");
            }
        });
    }

    @Override
    public void setReferralCode(String referralCode) {
        codeTextView.setText(referralCode);
    }

    @Override
    public void showCodeViews() {
        codeTextView.setVisibility(View.VISIBLE);
        codeLabelTextView.setVisibility(View.VISIBLE);
        codeViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCodeViews() {
        codeTextView.setVisibility(View.GONE);
        codeLabelTextView.setVisibility(View.GONE);
        codeViewGroup.setVisibility(View.GONE);
    }

    @Override
    public void showShareButton() {
        shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShareButton() {
        shareButton.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        codeProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideProgress() {
        codeProgressBar.setVisibility(GONE);
    }

    @Override
    public void showShareHeader() {
        headerTextView.setText(getLocalizedString(R.string.refer_friend_announcement));
        descriptionTextView.setText(getLocalizedString(R.string.refer_friend_share_announcement));
    }

    @Override
    public void showCopiedHeader() {
        headerTextView.setText(getLocalizedString(R.string.refer_friend_copied_announcement));
        descriptionTextView.setText(getLocalizedString(R.string.refer_friend_code_copied_announcement));
    }

    @Override
    public Observable<Object> getShareButtonClickedObservable() {
        return shareButtonClicks;
    }

    @Override
    public PublishSubject<Object> getCopyCodeClickedObservable() {
        return copyCodeClicks;
    }

    @Override
    public PublishSubject<Object> getProceedShareButtonClickedObservable() {
        return proceedShareClicks;
    }

    /**
     * Walks the wrapper chain from the view's context. For example, given a theme wrapper around
     * an activity that implements IReferralContainer, the first check fails, unwrapping yields the
     * activity, and the activity is returned.
     */
    @Override
    public IReferralContainer getContainer() {
        Context context = getContext();

        while (context instanceof ContextWrapper) {
            if (context instanceof IReferralContainer) {
                return (IReferralContainer) context;
            }

            context =  ((ContextWrapper) context).getBaseContext();
        }

        // Reached when the chain ends at a context that is not a wrapper, without finding a
        // container.
        return null;
    }

    @Override
    public void showShareConfirmDialog() {
        String title = getLocalizedString(R.string.refer_friend_dialog_title);
        String content = getLocalizedString(R.string.refer_friend_dialog_content);
        String okText = getLocalizedString(R.string.refer_friend_dialog_ok_button);
        String cancelText = getLocalizedString(R.string.refer_friend_dialog_cancel_button);

        // A new dialog is built for each share tap.
        final FreenetOkCancelDialog dialog = new FreenetOkCancelDialog(getContext(), title, content, okText, cancelText);
        dialog.setOkClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming emits on proceedShareClicks, which the presenter turns into an
                // analytics event and a share of the code.
                proceedShareClicks.onNext("banana");
            }
        });

        dialog.setCancelClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and emits nothing.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Attaching here, after super, starts the presenter's subscriptions and resets the view to
        // its empty state each time the view enters a window.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching drops the presenter's subscriptions, so no stream updates a view that has left
        // the window.
        presenter.detachView(this);
    }
}

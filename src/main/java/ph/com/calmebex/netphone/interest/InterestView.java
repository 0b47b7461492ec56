/*
 * Custom layout that shows the interest options and a submit button and acts as the presenter's
 * view. Each constructor creates a presenter, a subject for submit clicks, and the inflated, bound
 * child views. The presenter is attached when the view joins a window and detached when it leaves.
 * Submit pushes the adapter's live list, with the user's checks, through the subject; the
 * presenter answers through setInterests, the clickable and enabled setters, and the two dialogs.
 */
package ph.com.calmebex.netphone.interest;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.interest.interfaces.IInterestContainer;
import ph.com.calmebex.netphone.interest.interfaces.IInterestPresenter;
import ph.com.calmebex.netphone.interest.interfaces.IInterestView;
import ph.com.calmebex.netphone.interest.model.DisplayInterest;

public class InterestView extends CoordinatorLayout implements IInterestView {

    @BindView(R.id.interests_rv) RecyclerView recyclerView;
    @BindView(R.id.submit_btn) Button submitButton;

    private InterestAdapter adapter;
    /**
     * A PublishSubject delivers only values sent after a subscription, so a submit made before the
     * presenter subscribes on attach reaches no one.
     */
    private PublishSubject<List<DisplayInterest>> selectionSubject;

    private IInterestPresenter presenter;

    public InterestView(Context context) {
        super(context);
        initialize();
    }

    public InterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public InterestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * The presenter and subject are created before setupViews wires the submit button that emits
     * into the subject.
     */
    private void initialize() {
        presenter = new InterestPresenter();
        createSubject();
        setupViews();
    }

    private void createSubject() {
        selectionSubject = PublishSubject.create();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.v_view_interest, this);
        // Binding must follow inflation so that the ids can be found among the inflated children.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item animations are disabled, so rebinds from notifyDataSetChanged do not animate whole
        // rows; only the selection indicator animates.
        recyclerView.setItemAnimator(null);

        adapter = new InterestAdapter();
        recyclerView.setAdapter(adapter);

        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emits the adapter's own list, not a copy, so the presenter reads the checked
                // flags as they are at click time.
                selectionSubject.onNext(adapter.getItems());
            }
        });
    }

    @Override
    public String getLabel(int id) {
        return getContext().getString(id);
    }

    @Override
    public void showSubmitFailure() {
        String title = getResources().getString(R.string.interest_dialog_note_title);
        String message = getResources().getString(R.string.interest_dialog_server_failure);
        String btnTxt = getResources().getString(R.string.interest_dialog_ok);

        // Each call builds a new dialog whose only button dismisses it.
        final FreenetDialog dialog = new FreenetDialog(getContext(), title, message, btnTxt);

        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void showSubmitSuccess() {
        String title = getResources().getString(R.string.interest_dialog_note_title);
        String message = getResources().getString(R.string.interest_dialog_submit_success);
        String btnTxt = getResources().getString(R.string.interest_dialog_ok);

        // Same dialog as the failure case, differing only in its message.
        final FreenetDialog dialog = new FreenetDialog(getContext(), title, message, btnTxt);

        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public IInterestContainer getContainer() {
        // The view must live in a Context that implements IInterestContainer; otherwise this cast
        // throws ClassCastException.
        return (IInterestContainer) getContext();
    }

    @Override
    public Observable<List<DisplayInterest>> getSubmitClickObservable() {
        return selectionSubject;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching runs on every window attach, and the presenter reads the container and the
        // cached profile at that point.
        presenter.attachView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // The presenter is detached before super, so its subscriptions end while the view is still
        // attached.
        presenter.detachView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void setInterests(List<DisplayInterest> interests) {
        // The adapter copies the list, so later changes to the presenter's list do not reach the
        // screen.
        adapter.setItems(interests);
    }

    @Override
    public void setItemsClickable(boolean clickable) {
        adapter.setClickable(clickable);
    }

    @Override
    public void setSubmitButtonEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }
}

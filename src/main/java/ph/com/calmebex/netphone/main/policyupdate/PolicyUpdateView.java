/*
 * A dialog that cannot be cancelled and asks the user about a policy update. It pushes taps on its
 * link and its button into two PublishSubjects that the presenter subscribes to. The policy link
 * taps come out as the accept stream and agree button taps as the decline stream. The presenter is
 * attached each time the window attaches and detached each time it detaches, and it reaches the
 * main container through getContainer.
 */
package ph.com.calmebex.netphone.main.policyupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.main.IMainContainer;
import ph.com.calmebex.netphone.main.policyupdate.interfaces.IPolicyUpdatePresenter;
import ph.com.calmebex.netphone.main.policyupdate.interfaces.IPolicyUpdateView;

public class PolicyUpdateView extends Dialog implements IPolicyUpdateView {

    private IPolicyUpdatePresenter presenter;

    /**
     * Both subjects exist from construction, before onAttachedToWindow lets the presenter
     * subscribe. Clicks made while no presenter is subscribed are not replayed.
     */
    private PublishSubject<Object> policyLinkClicks;
    private PublishSubject<Object> agreeClicks;

    @BindView(R.id.text_view_policy_link)
    TextView policyLink;

    @BindView(R.id.button_agree)
    Button agreeButton;


    public PolicyUpdateView(Context context) {
        super(context);
        init();
    }

    private void init() {
        presenter = new PolicyUpdatePresenter();
        initSubjects();
        initView();
    }

    private void initSubjects() {
        policyLinkClicks = PublishSubject.create();
        agreeClicks = PublishSubject.create();
    }

    private void initView() {
        // A window feature must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558561);

        // Back presses and outside taps cannot close the dialog. It closes only through dismiss,
        // which the presenter calls on a decline click.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        if (getWindow() != null) {
            // A transparent window background lets the layout's own background shape show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getAttributes().windowAnimations = 2131886301;
        }

        // Binding must follow setContentView, because the views are looked up in the dialog's
        // content.
        ButterKnife.bind(this);


        policyLink.setText(2131820883);
        // The emitted value only signals a click
        policyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                policyLinkClicks.onNext("banana");
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeClicks.onNext("banana");
            }
        });
    }

    /**
     * Unwraps the context chain until it finds an IMainContainer. For example, a wrapper around an
     * activity that implements it fails the first check, is unwrapped, and the activity is
     * returned on the next pass. The method returns null once a context is not a ContextWrapper.
     */
    @Override
    public IMainContainer getContainer() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof IMainContainer) {
                return (IMainContainer) context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    @Override
    public Observable<Object> getAcceptClickObservable() {
        return policyLinkClicks;
    }

    @Override
    public Observable<Object> getDeclineClickObservable() {
        return agreeClicks;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter subscribes on every window attach. Each subscription is disposed again in
        // onDetachedFromWindow.
        presenter.attachView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }
}

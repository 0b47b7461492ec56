/*
 * Inflates the FAQ page into this FrameLayout and wires its recycler view to a section adapter.
 * Each constructor runs the same setup, creating the presenter and the views together. Attaching
 * to a window asks the presenter to load, which calls back into setFaqs. Detaching tells the
 * presenter again.
 */
package ph.com.calmebex.netphone.faqs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.faqs.interfaces.IFaqsContainer;
import ph.com.calmebex.netphone.faqs.interfaces.IFaqsPresenter;
import ph.com.calmebex.netphone.faqs.interfaces.IFaqsView;
import ph.com.calmebex.netphone.source.faqs.model.FaqsCollection;

/**
 * A {@link android.widget.FrameLayout} that acts as the {@link IFaqsView} for an {@link IFaqsContainer}
 *
 * Use this class to compose a view that will display a list of FAQs.
 */
public class FaqsView extends FrameLayout implements IFaqsView {

  @BindView(R.id.faqs_recycler_view) RecyclerView faqsRecyclerView;
  private IFaqsPresenter presenter;
  private LinearLayoutManager layoutManager;
  private FaqsSectionAdapter sectionAdapter;

  public FaqsView(Context context) {
    super(context);
    initialize();
  }

  public FaqsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public FaqsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public FaqsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  /**
   * Performs the necessary initialization of this view wrapper
   */
  private void initialize() {
    // The presenter is used only from onAttachedToWindow, by which time initViews has finished.
    presenter = new FaqsPresenter();

    initViews();
  }

  private void initViews() {

    // Inflating with this as root adds the layout as children, so the ButterKnife.bind below can
    // find faqs_recycler_view.
    inflate(getContext(), R.layout.view_faqs_page, this);

    ButterKnife.bind(this);

    layoutManager = new LinearLayoutManager(getContext());
    faqsRecyclerView.setLayoutManager(layoutManager);

    sectionAdapter = new FaqsSectionAdapter(getContext());
    faqsRecyclerView.setAdapter(sectionAdapter);
  }

  /**
   * Called to retrieve the FAQ container that uses this FAQ View
   */
  public IFaqsContainer getContainer() {
    // Returns the hosting context only when it implements IFaqsContainer; otherwise it returns
    // null, which callers must handle.
    if (getContext() instanceof IFaqsContainer) {
      return (IFaqsContainer) getContext();
    } else {
      return null;
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // attachView calls setFaqs synchronously, so the list is filled as soon as the view is
    // attached.
    presenter.attachView(this);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    presenter.detachView(this);
  }

  @Override public void setFaqs(FaqsCollection collection) {

    // Replaces all sections at once and redraws the whole list, since setSections itself does not
    // notify.
    sectionAdapter.setSections(collection.getSections());
    sectionAdapter.notifyDataSetChanged();
  }
}

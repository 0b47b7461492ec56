/*
 * Fetches the FAQ collection from an injected source and pushes it to the view on each attach;
 * detaching does nothing. The constructor injects faqsSource, so it is set before attachView can
 * run.
 */
package ph.com.calmebex.netphone.faqs;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.faqs.interfaces.IFaqsPresenter;
import ph.com.calmebex.netphone.faqs.interfaces.IFaqsView;
import ph.com.calmebex.netphone.source.faqs.IFaqsSource;

/**
 * A class that acts as the {@link IFaqsPresenter} for {@link IFaqsView}
 */
public class FaqsPresenter implements IFaqsPresenter {

  @Inject IFaqsSource faqsSource;

  public FaqsPresenter() {
    FreenetApplication.getApplicationComponent().inject(this);
  }

  @Override public void attachView(IFaqsView view) {

    // Each reattach to the window reloads the collection.
    loadFaqs((IFaqsView) view);
  }

  public void loadFaqs(IFaqsView view) {

    view.setFaqs(faqsSource.getCollection());
  }

  @Override public void detachView(IFaqsView view) {
    onViewDetached((IFaqsView) view);
  }

  public void onViewDetached(IFaqsView view) {

  }
}

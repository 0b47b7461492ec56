package ph.com.calmebex.netphone.source.faqs;

import ph.com.calmebex.netphone.consumerapi.base.BaseApi;
import ph.com.calmebex.netphone.source.faqs.model.FaqsCollection;

public class FaqsSource extends BaseApi implements IFaqsSource {
    private FaqsCache cache;

    public FaqsSource() {
        initRetrofit();
        initObservers();
        initCache();
    }

    @Override
    protected void initRetrofit() {
        // Do nothing.  Faqs source does not need retrofit
    }

    @Override
    protected void initObservers() {
        // Do nothing.  Faqs source does not need observers
    }

    @Override
    protected void initCache() {
        cache = new FaqsCache();
    }

    @Override
    public FaqsCollection getCollection() {
        return cache.getCollection();
    }

    @Override
    public void flush() {
        cache.clear();
    }
}

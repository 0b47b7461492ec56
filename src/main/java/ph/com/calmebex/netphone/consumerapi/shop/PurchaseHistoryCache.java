/*
 * Keeps purchase history in a local table by passing lists to and from the injected
 * PurchaseHistoryDao, and exposes them through the generic getValue and setValue calls of
 * IBaseCache. The constructor fills dao through the application component, so that component must
 * be ready before any instance is made.
 */
package ph.com.calmebex.netphone.consumerapi.shop;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.shop.model.TransactionHistory;

public class PurchaseHistoryCache implements IBaseCache{

    @Inject
    PurchaseHistoryDao dao;

    public PurchaseHistoryCache(){
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return getHistory();
    }

    @Override
    public void setValue(Object values) {
        // The cast checks only that values is a List, not the type of its elements.
        saveHistory((List<TransactionHistory>) values);
    }

    public void saveHistory(List<TransactionHistory> histories){
        dao.insertAll(histories);
    }

    @Override
    public void clear(){
        dao.deleteAll();
    }

    @Override
    public boolean isEmpty(){
        return true;
    }

    /**
     * Returns null, not an empty list, when the table has no rows or the query gives null, so
     * callers must check for null.
     */
    public List<TransactionHistory> getHistory(){
        List<TransactionHistory> histories = dao.findAll();
        if(histories!=null && histories.size()>0){
            return histories;
        }
        return null;
    }

}

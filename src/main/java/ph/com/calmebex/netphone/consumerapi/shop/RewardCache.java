/*
 * Keeps reward categories in a local table through the injected RewardDao, behind the generic
 * getValue and setValue calls of IBaseCache. The constructor fills dao from the application
 * component, which must be ready first.
 */
package ph.com.calmebex.netphone.consumerapi.shop;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;

public class RewardCache implements IBaseCache {

    @Inject
    RewardDao dao;

    public RewardCache(){
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return getRewards();
    }

    @Override
    public void setValue(Object values) {
        // The cast checks only that values is a List, not the type of its elements.
        saveRewards((List<Rewards>) values);
    }

    public void saveRewards(List<Rewards> rewards){
        dao.insertAll(rewards);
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
     * An empty table, or a null result from the query, gives null instead of an empty list, so
     * callers must check for null.
     */
    public List<Rewards> getRewards(){
        List<Rewards> rewards = dao.findAll();
        if(rewards!=null && rewards.size()>0){
            return rewards;
        }
        return null;
    }

}

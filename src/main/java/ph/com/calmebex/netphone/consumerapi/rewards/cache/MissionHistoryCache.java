/*
 * Keeps the list of accomplished missions in local storage through an injected MissionHistoryDao
 * and exposes it under the IBaseCache contract. The constructor has the application component fill
 * the dao field, and every method then reads, writes or deletes through it. getValue and setValue
 * simply forward to getHistory and saveHistory.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.cache;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.rewards.MissionHistoryDao;
import ph.com.calmebex.netphone.consumerapi.rewards.model.AccomplishedMission;

public class MissionHistoryCache implements IBaseCache<List<AccomplishedMission>> {
    @Inject
    MissionHistoryDao dao;

    public MissionHistoryCache() {
        // Injection must finish here before any method runs, since each one dereferences dao.
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public List<AccomplishedMission> getValue() {
        return getHistory();
    }

    @Override
    public void setValue(List<AccomplishedMission> value) {
        saveHistory(value);
    }

    public void saveHistory(List<AccomplishedMission> history) {
        dao.insertAll(history);
    }

    @Override
    public void clear() {
        dao.deleteAll();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public List<AccomplishedMission> getHistory() {
        List<AccomplishedMission> history = dao.getAll();
        // An empty list is reported as null, so callers only check for null to learn that no
        // history is stored.
        return history != null && history.size() > 0 ? history : null;
    }
}

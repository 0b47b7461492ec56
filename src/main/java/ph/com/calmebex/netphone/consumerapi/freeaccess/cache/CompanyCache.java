/*
 * Adapts CompanyDao to the IBaseCache interface, so a partner list can be saved, loaded and
 * cleared through the generic getValue, setValue and clear calls. The DAO is injected from the
 * application component when the cache is built.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.cache;

import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.base.IBaseCache;
import ph.com.calmebex.netphone.consumerapi.freeaccess.CompanyDao;
import ph.com.calmebex.netphone.consumerapi.freeaccess.model.Partner;

public class CompanyCache implements IBaseCache {

    @Inject
    CompanyDao companyDao;

    public CompanyCache() {
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Object getValue() {
        return loadCompanies();
    }

    @Override
    public void setValue(Object value) {
        // The value must be a List; the cast does not check the element type.
        saveCompanies((List<Partner>) value);
    }

    public void saveCompanies(List<Partner> companies) {
        companyDao.insertAll(companies);
    }

    @Override
    public void clear() {
        companyDao.deleteAll();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public List<Partner> loadCompanies(){
        List<Partner> companies = companyDao.getAll();
        // An empty table is returned as null rather than an empty list, so callers see "nothing
        // cached" the same way in both cases.
        if(companies != null && companies.size() > 0){
            return companies;
        }
        return null;
    }
}

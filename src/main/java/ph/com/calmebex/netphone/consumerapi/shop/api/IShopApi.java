/*
 * Declares the shop operations. syncRewards, syncHistory and flush return nothing, so their
 * results can reach callers only through the rewards, history and error observables. redeem hands
 * its response stream straight back to the caller.
 */
package ph.com.calmebex.netphone.consumerapi.shop.api;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionRequest;
import ph.com.calmebex.netphone.consumerapi.shop.model.RedemptionResponse;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;
import ph.com.calmebex.netphone.consumerapi.shop.model.TransactionHistory;

public interface IShopApi {

    Observable<List<Rewards>> getRewards();
    Observable<BaseError> getRewardErrors();
    Observable<RedemptionResponse> redeem(String ssoId, String token, RedemptionRequest redemptionRequest);
    void syncHistory(String ssoId, String token);
    Observable<List<TransactionHistory>> getTransactionHistory();
    Observable<BaseError> getHistoryErrors();
    void syncRewards();
    void flush();
}

/*
 * Response whose items key becomes the list that getDetails returns as is; it is null when that
 * key is missing.
 */
package ph.com.calmebex.netphone.consumerapi.shop.model;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class TransactionHistoryResponse extends BaseResponse<List<TransactionHistory>> {

    List<TransactionHistory> items;

    public TransactionHistoryResponse() {
    }

    @Override
    public List<TransactionHistory> getDetails() {
        return items;
    }
}

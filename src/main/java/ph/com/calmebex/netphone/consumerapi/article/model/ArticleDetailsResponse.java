/*
 * Wraps the article-detail reply: the JSON key article is read into an ArticleDetails, and
 * getDetails returns it beside the status inherited from BaseResponse.
 */
package ph.com.calmebex.netphone.consumerapi.article.model;

import com.google.gson.annotations.SerializedName;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class ArticleDetailsResponse extends BaseResponse<ArticleDetails> {

    @SerializedName("article")
    private ArticleDetails articleDetails;

    /**
     * Returns null when the reply has no article key, because Gson leaves the field unset.
     */
    @Override
    public ArticleDetails getDetails() {
        return articleDetails;
    }

    @Override
    public String toString() {
        return "ArticleDetailsResponse{" +
                "status='" + status + '\'' +
                ", articleDetails=" + articleDetails +
                '}';
    }
}

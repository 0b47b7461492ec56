/*
 * Wraps an article-list reply: getDetails returns the list Gson reads from the JSON key articles,
 * beside the inherited status.
 */
package ph.com.calmebex.netphone.consumerapi.article.model;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class ArticlesResponse extends BaseResponse<List<Article>> {

    /**
     * Has no SerializedName, so the JSON key must be exactly articles; if the key is absent, this
     * stays null.
     */
    private List<Article> articles;

    @Override
    public List<Article> getDetails() {
        return articles;
    }

    @Override
    public String toString() {
        return "ArticlesResponse{" +
                "status='" + status + '\'' +
                ", articles=" + articles +
                '}';
    }
}

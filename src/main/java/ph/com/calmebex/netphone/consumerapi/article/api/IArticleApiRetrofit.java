/*
 * Retrofit endpoints for the article list and for one article's details, plus a HEAD on the list
 * path. The HEAD call returns a bare Response, so its headers can be read without a body.
 */
package ph.com.calmebex.netphone.consumerapi.article.api;

import io.reactivex.Observable;

import ph.com.calmebex.netphone.consumerapi.article.model.ArticleDetailsResponse;
import ph.com.calmebex.netphone.consumerapi.article.model.ArticlesResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Path;

public interface IArticleApiRetrofit {

    @GET(value = "/api/consumer/articles")
    Observable<ArticlesResponse> getArticles();

    @GET(value = "/api/consumer/articles/{articleId}")
    Observable<ArticleDetailsResponse> fetchArticleDetails(@Path(value = "articleId") String articleId);

    @HEAD(value = "/api/consumer/articles")
    Observable<Response<Void>> headArticles();
}

/*
 * A Dagger module with no bindings, so it adds no providers to any component.
 */
package ph.com.calmebex.netphone.consumerapi.article.dagger;

import dagger.Module;

@Module
public class ArticleSourceModule {
}

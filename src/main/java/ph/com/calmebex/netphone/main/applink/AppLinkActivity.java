/*
 * Hosts an IAppLinkView web page under a toolbar and acts as its container. It reads the URL and
 * mission flag from the launching intent, sets the WebView proxy, opens links in other apps and
 * delivers file-chooser results to the view. Up navigation and initViews close the screen, while
 * the back key reloads the page.
 */
package ph.com.calmebex.netphone.main.applink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.commons.utils.FileUtility;
import ph.com.calmebex.netphone.commons.utils.NetworkUtility;
import ph.com.calmebex.netphone.commons.utils.ProxyUtility;
import ph.com.calmebex.netphone.main.applink.interfaces.IAppLinkContainer;
import ph.com.calmebex.netphone.main.applink.interfaces.IAppLinkView;

import timber.log.Timber;

public class AppLinkActivity extends AppCompatActivity implements IAppLinkContainer {

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.layout_applink_view) IAppLinkView view;

	/**
	 * getSupportActionBar returns the toolbar only after setSupportActionBar, so this must run
	 * after ButterKnife.bind in onCreate.
	 */
	private void setupToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	/**
	 * Tears down the view, finishes the activity and replaces the exit animation with a fade-in
	 * and zoom-out.
	 */
	@Override
	public void initViews() {
		view.finishView();
		finish();
		overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_forward_out);
	}

	@Override
	public void setWebView(final WebView webView) {

		// When NetworkUtility calls for a proxy, the host and port come from BuildConfigUtil, and
		// otherwise any proxy on this WebView is cleared.
		if (NetworkUtility.shouldUseProxy(webView.getContext())) {
			ProxyUtility.getInstance().setWebViewProxy(webView, BuildConfigUtil.getProxyHost(), BuildConfigUtil.getProxyPort());
		} else {
			ProxyUtility.getInstance().clearWebViewProxy(webView);
		}
	}

	@Override
	public void openLink(String link) {
		// startActivity throws ActivityNotFoundException when no app handles the URI, and the
		// presenter catches that and shows its error view.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(link));
		startActivity(intent);
	}

	@Override
	public void openExternalPage(String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		startActivity(intent);
	}

	@Override
	public boolean isFromMission() {
		return getIntent().getBooleanExtra("from_mission", false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request codes 1001 and 1002 are handled alike. From API 21 the view receives an array of
		// URIs and earlier a single URI, and a result that is not OK delivers null.
		switch (requestCode) {
		case 1001:
		case 1002:
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Uri[] results = null;

				if (resultCode == Activity.RESULT_OK) {
					// With no returned intent, or one without data, the result falls back to the
					// file that FileUtility gives for "image".
					if (intent == null) {
						results = new Uri[]{Uri.parse("file:" + FileUtility.getFile(this, "image")
							.getAbsolutePath())};
					} else {
						String dataString = intent.getDataString();

						if (dataString != null) {
							results = new Uri[]{Uri.parse(dataString)};
						} else {
							results = new Uri[]{Uri.parse("file:" + FileUtility.getFile(this, "image")
								.getAbsolutePath())};
						}
					}
				}

				view.setFileCallbackValues(results);

			} else {
				Uri result = null;

				if (resultCode == Activity.RESULT_OK) {
					// Resolving the path can throw, in which case the error is logged and null is
					// delivered.
					try {
						result = intent != null ? Uri.parse("file:" + FileUtility.getPath(this, intent.getData())) : Uri.parse("file:" + FileUtility.getFile(this, "image").getAbsolutePath());
					} catch (Exception e) {
						Timber.e(e, e.getMessage());
					}
				}

				view.setFileCallbackValue(result);
			}
			break;
		}
	}

	//
	// Lifecycle
	//

	@Override
	public void onBackPressed() {
		// Back reloads the page instead of finishing, and leaving goes through the toolbar's up
		// button.
		view.reload();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applink);
		ButterKnife.bind(this);
		setupToolbar();
	}

	@Override
	public boolean onSupportNavigateUp() {
		initViews();
		return true;
	}

	@Override
	public String getUrl() {
		// Returns null when the launching intent has no "free_access_url" extra.
		return getIntent().getStringExtra("free_access_url");
	}
}

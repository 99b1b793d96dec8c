package com.evsanor.pressreader.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;
import com.evsanor.pressreader.android.newspaperview.NavigationPanel;
import com.evsanor.pressreader.android.newspaperview.PageSlider;
import com.evsanor.pressreader.android.newspaperview.SearchHtmlView;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.android.base.reader.flow.FlowResult;
import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.config.AppConfig;
import app.config.Settings;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.news.mobile.client.util.common.AppContext;
import app.reader.ArticleViewLauncher;
import app.reader.BooleanUpdateConsumer;
import app.reader.CurrentStateCallable;
import app.reader.DisplayBoxRefresher;
import app.reader.FlowNavigateClickListener;
import app.reader.FlowResultPoster;
import app.reader.HideOverlayRunnable;
import app.reader.OpenCurrentArticle;
import app.reader.PageRefreshRunnable;
import app.reader.PageSelectListener;
import app.reader.PageSliderHideRunnable;
import app.reader.ReaderTextWatcher;
import app.reader.RetryConfirmListener;
import app.reader.WifiAccessConfirmListener;
import app.reader.model.article.ArticleLoader;
import app.reader.model.issue.IssueAccess;
import app.reader.model.issue.PageCache;
import app.reader.pages.ArticlesPage;
import app.reader.pages.ReaderPage;
import app.reader.search.results.ResultListener;
import app.reader.widget.ArticleFilter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The reader activity, which shows an issue's pages: the page read in the render view, sliders
 * to move through the pages and the page list of the issue's articles. It reads an issue of the
 * device's issues, given by its arguments (IssueAccess.getCurrentState()); IssueReader starts it.
 * Its toolbar opens the current article in the article view the settings choose (the pop-up one
 * or the smart flow over the page), chooses that view, and searches the issue.
 */
public class NewspaperView extends AppCompatActivity {
    /** The result of a reader left through the exit button (SDK mode): the app closes too. */
    public static final int RESULT_EXIT = RESULT_FIRST_USER;
    /** How long the sliders and the tablet panel stay after they were shown. */
    public static final long OVERLAY_DELAY_MS = 3000;
    /** The search runs once the search text has not changed for this long. */
    public static final long SEARCH_DELAY_MS = 400;
    /** The article to reopen after the reader is recreated; null when none. */
    public static String pendingArticleId;

    public Settings preferences;
    /** The issue read; null only when the reader could not find it and is closing. */
    public IssueAccess issue;
    public BaseRenderView renderView;
    public PageSlider pageSlider;
    /** The slider over the top of the page, on phones; null on tablets. */
    public PageSlider pageSliderCompact;
    /** The panel with the page list over the page, on tablets; null on phones. */
    public NavigationPanel tabletNavigationPanel;
    /** Shown while a page downloads. */
    public ProgressDialog progressDialog;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public View windowContent;
    /** Where the article views take the pages' pictures from. */
    public PageCache pageCache;
    public ServiceManager serviceRegistry;
    public ArticlesView articlesView;
    public NativeSmartFlow smartFlowView;
    public boolean smartFlowVisible;
    public final ScreenController screenController = new ScreenController();
    /** The search's results; null while no search is asked. */
    public SearchHtmlView searchHtmlView;
    private View toolbar;
    private EditText searchBox;
    private final PublishSubject<String> searchTexts = PublishSubject.create();
    /** The article to reopen once the first page shows; null when none. */
    private ArticleLoader remembered;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideSliders = new PageSliderHideRunnable(this);
    private ViewObserver viewObserver;

    /** The intent that opens the issue at its current page. */
    public static Intent intent(Context context, IssueAccess issue) {
        return new Intent(context, NewspaperView.class).putExtras(issue.getCurrentState());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        issue = state == null ? null : ServiceLocator.getInstance().getIssueRepository()
                .findIssue(state.getString(IssueAccess.CID), new Date(state.getLong(IssueAccess.DATE)));
        if (issue == null) {
            finish();
            return;
        }
        issue.setCurrentPage(state.getInt(IssueAccess.PAGE));
        preferences = ServiceLocator.getInstance().getUserSettings();
        viewObserver = new ViewObserver(this);
        setTitle(issue.getIssue().getTitle());
        setContentView(R.layout.newspaper_view);
        renderView = findViewById(R.id.render_view);
        pageSlider = findViewById(R.id.page_slider);
        pageSliderCompact = findViewById(R.id.page_slider_compact);
        tabletNavigationPanel = findViewById(R.id.navigation_panel);
        renderView.setOnClickListener(view -> showSliders());
        windowContent = findViewById(android.R.id.content);
        pageCache = issue.pageCache;
        serviceRegistry = ServiceLocator.getInstance().getServiceManager();

        articlesView = findViewById(R.id.page_list);
        articlesView.setIssue(issue);
        articlesView.setOnItemClickListener((parent, view, position, id) -> showOnPage(articlesView.articles.get(position)));
        smartFlowView = new NativeSmartFlow(this, ArticleLayoutModes.ArticleListMode.SmartFlow);
        smartFlowView.setArticles(articlesView.articles);
        smartFlowView.articleListener = this::showOnPage;
        ((FrameLayout) findViewById(R.id.smart_flow_container)).addView(smartFlowView);
        findViewById(R.id.flow_next).setOnClickListener(new FlowNavigateClickListener(this));
        findViewById(R.id.flow_pages).setOnClickListener(view -> screenController.hideSmartFlow());
        toolbar = findViewById(R.id.reader_toolbar);
        findViewById(R.id.read_button).setOnClickListener(view -> readCurrentArticle());
        findViewById(R.id.article_view_button).setOnClickListener(view -> new ArticleFilter(this).show());
        searchBox = findViewById(R.id.search_box);
        searchBox.addTextChangedListener(new ReaderTextWatcher(this));
        ResultListener searchResults = new FlowResultPoster(this);
        disposables.add(searchTexts.debounce(SEARCH_DELAY_MS, TimeUnit.MILLISECONDS)
                .subscribe(text -> searchResults.dispatchResult(FlowResult.of(searchUrl(text)))));
        if (pendingArticleId != null) {
            remembered = new ArticleLoader(pendingArticleId);
            pendingArticleId = null;
            if (!preferences.isOldArticleView()) {
                screenController.showSmartFlow();
            }
        }
        for (PageSlider slider : new PageSlider[] {pageSlider, pageSliderCompact}) {
            if (slider != null) {
                slider.setMax(issue.pageCache.size() - 1);
                slider.setOnSeekBarChangeListener(new SliderListener());
            }
        }

        AppConfig.SdkModeOptions sdk = ServiceLocator.getInstance().getAppConfiguration().getSdkModeOptions();
        if (sdk.getShowExitButton()) {
            Button exit = findViewById(R.id.exit_button);
            exit.setText(sdk.getExitButtonText());
            exit.setVisibility(View.VISIBLE);
            exit.setOnClickListener(view -> {
                setResult(RESULT_EXIT);
                finish();
            });
        }

        showSliders();
        if (tabletNavigationPanel != null) {
            handler.postDelayed(new HideOverlayRunnable(this), OVERLAY_DELAY_MS);
        }
        if (preferences.isWifiDataAccess() && !AppContext.isWifi() && !issue.accessConfirmed && !issue.isComplete()) {
            confirmDataAccess();
        } else {
            goToPage(issue.currentPageIndex);
        }
    }

    /** Asks before an issue downloads off Wi-Fi, with the choice to keep to Wi-Fi from now on. */
    private void confirmDataAccess() {
        CheckBox wifiOnly = new CheckBox(this);
        wifiOnly.setText(R.string.wifi_only);
        wifiOnly.setChecked(preferences.isWifiDataAccess());
        new AlertDialog.Builder(this)
                .setTitle(R.string.wifi_access_title)
                .setMessage(R.string.wifi_access_message)
                .setView(wifiOnly)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_download,
                        new WifiAccessConfirmListener(wifiOnly, issue, () -> goToPage(issue.currentPageIndex)))
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> finish())
                .show();
    }

    /** Shows the page, downloading its image first when the device does not have it. */
    public void goToPage(int index) {
        pageSlider.setProgress(index);
        if (pageSliderCompact != null) {
            pageSliderCompact.setProgress(index);
        }
        articlesView.setPage(index);
        if (!issue.pageCache.getPage(index).isLoaded() && (progressDialog == null || !progressDialog.isShowing())) {
            progressDialog = ProgressDialog.show(this, null, getText(R.string.dlg_processing), true, false);
        }
        // Whether the page shows: the reader may have moved on while it downloaded.
        Single<Boolean> shown = Single.fromCallable(() -> issue.pageCache.load(index))
                .map(image -> BitmapFactory.decodeByteArray(image, 0, image.length))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(page -> {
                    if (index == issue.currentPageIndex) {
                        renderView.setPage(page, issue.pageCache.getPage(index).articles);
                    }
                    return index == issue.currentPageIndex;
                })
                .doFinally(this::dismissProgress);
        if (remembered != null) {
            disposables.add(shown.subscribe(new BooleanUpdateConsumer(viewObserver, remembered), error -> offerRetry()));
            remembered = null;
        } else {
            disposables.add(shown.ignoreElement().subscribe(new DisplayBoxRefresher(this), error -> offerRetry()));
        }
    }

    /** Moves to the article's page and frames the article there. */
    public void showOnPage(Article article) {
        articlesView.setCurrentArticle(article);
        new PageSelectListener(this).selectPage(article.issueRef);
        handler.post(new PageRefreshRunnable(this, true, article));
    }

    /** The page the reader is at: an ArticlesPage when it holds articles. */
    public ReaderPage getCurrentPage() {
        int index = issue.currentPageIndex;
        return issue.pageCache.getPage(index).articles.isEmpty() ? new ReaderPage(index) : new ArticlesPage(index, articlesView);
    }

    /** Opens the current article in the pop-up article view, or in the smart flow. */
    private void readCurrentArticle() {
        Article article = articlesView.getCurrentArticle();
        if (article == null) {
            return;
        }
        if (preferences.isOldArticleView()) {
            new ArticleViewLauncher(this, article).openArticleView(articlesView.getPostTranslation());
        } else {
            handler.post(new OpenCurrentArticle(this));
        }
    }

    public void dismissDialog(ArticleFilter filter) {
        filter.dismiss();
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Searches the issue for the search box's text; an empty text closes the results. */
    public void applySearchText() {
        String text = searchBox.getText().toString().trim();
        if (text.isEmpty()) {
            if (searchHtmlView != null) {
                searchHtmlView.setVisibility(View.GONE);
            }
            searchHtmlView = null;
        } else {
            searchHtmlView = findViewById(R.id.search_results);
            searchTexts.onNext(text);
        }
    }

    /** The server's page of the issue's articles that hold the text. */
    private String searchUrl(String text) throws Exception {
        return serviceRegistry.getService(issue.getServiceName()).getBaseUrl() + "issue/search?cid="
                + URLEncoder.encode(issue.getCid(), StandardCharsets.UTF_8.name()) + "&date="
                + IssueDateInfo.format(issue.getIssue().getDate()) + "&text=" + URLEncoder.encode(text, StandardCharsets.UTF_8.name());
    }

    /** After a failed download: the dialog that offers to download the page again. */
    private void offerRetry() {
        issue.retryAction = () -> goToPage(issue.currentPageIndex);
        new AlertDialog.Builder(this)
                .setMessage(R.string.page_load_failed)
                .setPositiveButton(R.string.btn_retry, new RetryConfirmListener(issue))
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void focusRenderView() {
        renderView.requestFocus();
    }

    /** Shows the sliders, which hide again when left alone. */
    public void showSliders() {
        pageSlider.show();
        if (pageSliderCompact != null) {
            pageSliderCompact.show();
        }
        handler.removeCallbacks(hideSliders);
        handler.postDelayed(hideSliders, OVERLAY_DELAY_MS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (issue != null) {
            outState.putAll((Bundle) new CurrentStateCallable(viewObserver).call());
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
        dismissProgress();
        super.onDestroy();
    }

    /** A slider moved by the user moves the reader to its page. */
    private class SliderListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                issue.setCurrentPage(progress);
                goToPage(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            handler.removeCallbacks(hideSliders);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            showSliders();
        }
    }

    /** Switches the screen between the page and the smart flow over it. */
    public class ScreenController {
        /** The smart flow covers the page and the toolbar. */
        public void showSmartFlow() {
            smartFlowVisible = true;
            findViewById(R.id.smart_flow_panel).setVisibility(View.VISIBLE);
            setToolbarVisible(false);
        }

        /** Back to the page. */
        public void hideSmartFlow() {
            smartFlowVisible = false;
            findViewById(R.id.smart_flow_panel).setVisibility(View.GONE);
            setToolbarVisible(true);
        }
    }

    /** What the reader's helpers are handed to read the reader with. */
    public static class ViewObserver {
        public final NewspaperView readerView;

        public ViewObserver(NewspaperView readerView) {
            this.readerView = readerView;
        }
    }
}

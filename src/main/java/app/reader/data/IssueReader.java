package app.reader.data;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.network.issues.IssuesRequester;
import app.network.mapper.IssueMapper;
import app.network.xml.DqDataSource;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.purchase.PurchaseInfo;
import app.reader.HostContext;
import app.reader.model.ArticleImage;
import app.reader.model.ArticleIssue;
import app.reader.model.article.IssueRef;
import app.reader.model.issue.IssueAccess;
import app.reader.model.issue.PageCache;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens an issue in the reader activity, started from its host for a result. The issue is one of
 * the device's issues or is loaded from its service; an issue the service does not have on that
 * date makes the reader ask the service for the newspaper's issues and hand them to its callback.
 */
public class IssueReader {
    /** The reader activity's request code at its host. */
    public static final int REQUEST_READER = 9;

    /** Told a yes or no answer: whether the issue opened, or whether it should download whole. */
    public interface IssueListener {
        void onResult(boolean result);
    }

    /** Which issue to open: the newspaper's id as its name, the date and the service. */
    public static class IssueOptions {
        public String issueName;
        public IssueDateInfo issueDate;
        public Service service;
        /** An issue already on the device opens as it is, without loading it again. */
        public boolean cached;
        public boolean gridView;
    }

    /** Where the newspaper's issues go when the reader asked the service for them. */
    public interface IssueCallback {
        /** The newspaper's issues, for an issue asked for without a date. */
        void onOpenIssues(GetIssuesResponse response);

        /** The newspaper's issues, for an issue the service does not have on the date asked. */
        void onShowIssues(GetIssuesResponse response);
    }

    public final IssueOptions options = new IssueOptions();
    public boolean downloaded;
    /** Only an issue on the device opens; the network is not used. */
    public boolean offline;
    public boolean trial;
    public boolean preview;
    public boolean archived;
    public boolean sample;
    /** The page to open at (its pageNumber, 1 the first); null for the issue's first page. */
    public NewspaperInfo newspaperInfo;
    public PurchaseInfo purchaseInfo;
    public IssueCallback issueCallback;
    /** Told whether the issue opened. */
    public IssueListener resultHandler;

    private final HostContext host;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public IssueReader(HostContext host) {
        this.host = host;
    }

    public void open() {
        open(false);
    }

    /** Opens the issue, and downloads all its pages in the background without showing progress. */
    public void openWithDownload() {
        open(true);
    }

    /** Stops whatever loads or downloads for this reader. */
    public void release() {
        disposables.dispose();
    }

    private void open(boolean download) {
        String cid = options.issueName;
        Date date = options.issueDate.date;
        IssueAccess local = ServiceLocator.getInstance().getIssueRepository().findIssue(cid, date);
        if (local != null && (options.cached || offline)) {
            start(local, download);
        } else if (offline) {
            resultHandler.onResult(false);
        } else if (date == null) {
            requestIssues(cid, new Date(), false);
        } else {
            disposables.add(Single.fromCallable(() -> load(options.service, cid, date))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(issue -> start(issue, download), error -> {
                        if (error instanceof FileNotFoundException) {
                            requestIssues(cid, date, true);
                        } else {
                            resultHandler.onResult(false);
                        }
                    }));
        }
    }

    private void start(IssueAccess issue, boolean download) {
        ServiceLocator.getInstance().getIssueRepository().add(issue);
        issue.setCurrentPage(newspaperInfo != null ? newspaperInfo.pageNumber - 1 : 0);
        if (download && !issue.isComplete()) {
            issue.silent = true;
            disposables.add(Completable.fromAction(issue.pageCache::loadAll)
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> issue.silent = false, ServiceLocator.getInstance().errorReporter::report));
        }
        host.startActivityForResult(NewspaperView.intent(host, issue), REQUEST_READER);
        resultHandler.onResult(true);
    }

    /** Asks the service for the newspaper's issues up to the date; shown: the date had none. */
    private void requestIssues(String cid, Date date, boolean shown) {
        disposables.add(new IssuesRequester(new DqDataSource(host, options.service), new IssueMapper())
                .requestIssues(cid, date, false, options.service, purchaseInfo, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (shown) {
                        issueCallback.onShowIssues(response);
                    } else {
                        issueCallback.onOpenIssues(response);
                    }
                }, error -> resultHandler.onResult(false)));
    }

    /** The issue as the service describes it: its pages with their images and articles. */
    private static IssueAccess load(Service service, String cid, Date date) throws Exception {
        String url = service.getBaseUrl() + "issue?cid=" + URLEncoder.encode(cid, StandardCharsets.UTF_8.name())
                + "&date=" + IssueDateInfo.format(date);
        JsonObject json = JsonParser.parseString(new String(PageCache.read(url), StandardCharsets.UTF_8)).getAsJsonObject();
        List<PageCache.Page> pages = new ArrayList<>();
        String title = json.get("title").getAsString();
        for (JsonElement element : json.getAsJsonArray("pages")) {
            JsonObject page = element.getAsJsonObject();
            List<Article> articles = new ArrayList<>();
            // The articles' source is the issue itself: the newspaper, the page and its front page's picture.
            Article.Source source = new Article.Source(title, date, json.getAsJsonArray("pages").get(0).getAsJsonObject()
                    .get("image").getAsString(), IssueDateInfo.format(date) + ", page " + (pages.size() + 1));
            for (JsonElement item : page.getAsJsonArray("articles")) {
                JsonObject fields = item.getAsJsonObject();
                JsonObject image = fields.getAsJsonObject("image");
                Article article = new Article(fields.get("id").getAsString(), fields.get("title").getAsString(),
                        fields.get("snippet").getAsString(), source, Collections.singletonList(new ArticleImage(
                        image.get("url").getAsString(), image.get("width").getAsInt(), image.get("height").getAsInt())));
                article.coverImage = article.getFirstImage();
                article.issueRef = new IssueRef(pages.size());
                articles.add(article);
            }
            pages.add(new PageCache.Page(page.get("image").getAsString(), articles));
        }
        return new IssueAccess(new ArticleIssue(cid, title, date, false), service.getName(),
                new PageCache(pages));
    }
}

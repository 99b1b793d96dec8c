package app.article.pages;

import com.evsanor.pressreader.android.core.Service;

import app.news.mobile.client.ui.article.issue.PageSet;

/** What a page set's menu acts on: the set, and the service it comes from. */
public class PageSetRequest {
    public final PageSet pageSet;
    public final Service service;

    public PageSetRequest(PageSet pageSet, Service service) {
        this.pageSet = pageSet;
        this.service = service;
    }
}

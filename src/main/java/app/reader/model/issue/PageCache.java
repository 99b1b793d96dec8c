package app.reader.model.issue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.news.mobile.client.data.article.Article;

/** An issue's pages, each with its articles, and the page images downloaded so far. */
public class PageCache {
    /** One page: where its image is, its articles, and the image once downloaded. */
    public static class Page {
        public final String imageUrl;
        public final List<Article> articles;
        volatile byte[] image;

        public Page(String imageUrl, List<Article> articles) {
            this.imageUrl = imageUrl;
            this.articles = articles;
        }

        public boolean isLoaded() {
            return image != null;
        }
    }

    private final List<Page> pages;

    public PageCache(List<Page> pages) {
        this.pages = pages;
    }

    public Page getPage(int index) {
        return pages.get(index);
    }

    public int size() {
        return pages.size();
    }

    /** The page's image, downloaded first when it is not yet here. Blocks while it downloads. */
    public byte[] load(int index) throws IOException {
        Page page = pages.get(index);
        if (page.image == null) {
            page.image = read(page.imageUrl);
        }
        return page.image;
    }

    /** Downloads every page image not yet here. */
    public void loadAll() throws IOException {
        for (int i = 0; i < pages.size(); i++) {
            load(i);
        }
    }

    public boolean isComplete() {
        for (Page page : pages) {
            if (!page.isLoaded()) {
                return false;
            }
        }
        return true;
    }

    /** What the server answers for the address; an answer other than 200 is an IOException. */
    public static byte[] read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}

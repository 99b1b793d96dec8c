package app.reader.model;

/** One picture of an article: where to load it and its size in pixels. */
public class ArticleImage {
    public final String url;
    public final Size size;

    public ArticleImage(String url, int width, int height) {
        this.url = url;
        this.size = new Size(width, height);
    }

    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}

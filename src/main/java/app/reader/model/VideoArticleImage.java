package app.reader.model;

/** An article's picture that stands for a video: the picture is its thumbnail. */
public class VideoArticleImage extends ArticleImage {
    public final Video articleVideo;

    public VideoArticleImage(String url, int width, int height, String videoUrl) {
        super(url, width, height);
        this.articleVideo = new Video(videoUrl);
    }

    /** Where the video plays. */
    public static class Video {
        public final String url;

        public Video(String url) {
            this.url = url;
        }
    }
}

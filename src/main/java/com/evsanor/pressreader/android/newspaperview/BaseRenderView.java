package com.evsanor.pressreader.android.newspaperview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import app.news.mobile.client.data.article.Article;

/**
 * Shows the reader's current page: its image, fitted whole into the view's display box, and a
 * frame round the article chosen on it. Each article of a page takes an equal band of it, top
 * to bottom in the page's order.
 */
public class BaseRenderView extends View {
    private final DisplayBox displayBox = new DisplayBox();
    private final Paint framePaint = new Paint();
    private Bitmap page;
    private List<Article> articles;
    private Article chosen;

    public BaseRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.RED);
        setFocusable(true);
    }

    /** Shows the page's image and its articles. */
    public void setPage(Bitmap page, List<Article> articles) {
        this.page = page;
        this.articles = articles;
    }

    public Bitmap getPage() {
        return page;
    }

    public DisplayBox getDisplayBox() {
        return displayBox;
    }

    /** A page is shown. */
    public boolean isReady() {
        return page != null;
    }

    /** Frames the article; on another page than the one shown, once that page shows. */
    public void refreshArticle(Article article) {
        chosen = article;
        invalidate();
    }

    /** The article's band of the display box; null when the page shown does not hold it. */
    public RectF articleBox(Article article) {
        int index = articles != null ? articles.indexOf(article) : -1;
        if (index < 0) {
            return null;
        }
        RectF box = displayBox.rect;
        float band = box.height() / articles.size();
        return new RectF(box.left, box.top + band * index, box.right, box.top + band * (index + 1));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        displayBox.update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (page != null) {
            canvas.drawBitmap(page, null, displayBox.rect, null);
            RectF frame = chosen != null ? articleBox(chosen) : null;
            if (frame != null) {
                canvas.drawRect(frame, framePaint);
            }
        }
    }

    /** Where the page is drawn: as large as the view allows at the page's proportions, centred. */
    public class DisplayBox {
        public final RectF rect = new RectF();

        /** Fits the box to the view and the page shown now. */
        public void update() {
            if (page == null || page.getWidth() == 0 || page.getHeight() == 0) {
                rect.setEmpty();
                return;
            }
            float scale = Math.min((float) getWidth() / page.getWidth(), (float) getHeight() / page.getHeight());
            float width = page.getWidth() * scale;
            float height = page.getHeight() * scale;
            rect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        }
    }
}

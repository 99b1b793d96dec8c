package app.reader.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A screen of the app. The screen factory builds it from its arguments; the host activity shows
 * the view it makes.
 */
public class ReaderPage {
    private final Bundle arguments;

    public ReaderPage(Bundle arguments) {
        this.arguments = arguments;
    }

    /** The arguments the page was built with; null for pages built without any. */
    public Bundle getArguments() {
        return arguments;
    }

    /** The page's content, made each time the host shows the page. */
    public View createView(Context context) {
        return new FrameLayout(context);
    }
}

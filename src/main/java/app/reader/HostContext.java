package app.reader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evsanor.pressreader.android.NewspaperView;

import app.nav.ActivityEvents;
import app.nav.screen.ScreenFactory;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.data.IssueReader;
import app.reader.page.ReaderPage;
import app.routing.stack.ScreenRouter;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's host activity and launcher. It shows the screen factory's pages, starting with the
 * home screen, and hands activity results and its closing to the views it hosts.
 */
public class HostContext extends AppCompatActivity implements ActivityEvents {
    public static final String EXTRA_REQUEST_CODE = "request_code";
    public static final String EXTRA_RESULT_CODE = "result_code";

    private final PublishSubject<Intent> results = PublishSubject.create();
    private final PublishSubject<Object> closes = PublishSubject.create();
    /** The views of the pages shown, the current one first. */
    private final Deque<View> pages = new ArrayDeque<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenFactory screens = ServiceLocator.getInstance().getScreenFactory();
        setTitle(screens.getHomeTitle());
        show(screens.createHomeScreen());
        // The reader left through its exit button closes the app too.
        results.filter(result -> result.getIntExtra(EXTRA_REQUEST_CODE, 0) == IssueReader.REQUEST_READER
                && result.getIntExtra(EXTRA_RESULT_CODE, 0) == NewspaperView.RESULT_EXIT)
                .subscribe(new ActivityFinisher(this));
    }

    /** Shows the page's view on top of the current page; back returns to that one. */
    public void show(ReaderPage page) {
        pages.push(page.createView(this));
        setContentView(pages.peek());
    }

    /** A page's own back step (a callback it registered) comes first; else back returns to the previous page. */
    @Override
    public void onBackPressed() {
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            super.onBackPressed();
        } else if (pages.size() > 1) {
            pages.pop();
            setContentView(pages.peek());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        publishActivityResult(requestCode, resultCode, data);
    }

    /** Publishes the result's data, with its request and result codes as extras. */
    @Override
    public void publishActivityResult(int requestCode, int resultCode, Intent data) {
        Intent result = data != null ? new Intent(data) : new Intent();
        results.onNext(result.putExtra(EXTRA_REQUEST_CODE, requestCode).putExtra(EXTRA_RESULT_CODE, resultCode));
    }

    @Override
    public Observable<Intent> resultEvents() {
        return results;
    }

    /** Emits once, when the activity is destroyed for good. */
    @Override
    public Observable<Object> closeEvents() {
        return closes;
    }

    /** The router of the pages on top; this host has one stack of pages, so it is also the main one. */
    @Override
    public ScreenRouter getTopRouter() {
        return new ScreenRouter(this);
    }

    @Override
    public ScreenRouter getMainRouter() {
        return getTopRouter();
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            closes.onNext(this);
        }
        super.onDestroy();
    }
}

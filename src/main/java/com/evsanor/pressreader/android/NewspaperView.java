package com.evsanor.pressreader.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;
import com.evsanor.pressreader.android.newspaperview.NavigationPanel;
import com.evsanor.pressreader.android.newspaperview.PageSlider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.config.AppConfig;
import app.config.Settings;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.news.mobile.client.util.common.AppContext;
import app.reader.CurrentStateCallable;
import app.reader.DisplayBoxRefresher;
import app.reader.HideOverlayRunnable;
import app.reader.PageRefreshRunnable;
import app.reader.PageSelectListener;
import app.reader.PageSliderHideRunnable;
import app.reader.RetryConfirmListener;
import app.reader.WifiAccessConfirmListener;
import app.reader.model.issue.IssueAccess;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The reader activity, which shows an issue's pages: the page read in the render view, sliders
 * to move through the pages and the page list of the issue's articles. It reads an issue of the
 * device's issues, given by its arguments (IssueAccess.getCurrentState()); IssueReader starts it.
 */
public class NewspaperView extends AppCompatActivity {
    /** The result of a reader left through the exit button (SDK mode): the app closes too. */
    public static final int RESULT_EXIT = RESULT_FIRST_USER;
    /** How long the sliders and the tablet panel stay after they were shown. */
    public static final long OVERLAY_DELAY_MS = 3000;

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

        // The page list: the issue's articles, page after page.
        List<Article> articles = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < issue.pageCache.size(); i++) {
            for (Article article : issue.pageCache.getPage(i).articles) {
                articles.add(article);
                rows.add((i + 1) + "  " + article.getTitle().text);
            }
        }
        PageSelectListener pageSelection = new PageSelectListener(this);
        ListView pageList = findViewById(R.id.page_list);
        pageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        pageList.setOnItemClickListener((parent, view, position, id) -> {
            pageSelection.selectPage(articles.get(position).issueRef);
            handler.post(new PageRefreshRunnable(this, true, articles.get(position)));
        });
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
            exit.setVisibility(Button.VISIBLE);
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
        if (!issue.pageCache.getPage(index).isLoaded()) {
            progressDialog = ProgressDialog.show(this, null, getText(R.string.dlg_processing), true, false);
        }
        disposables.add(Single.fromCallable(() -> issue.pageCache.load(index))
                .map(image -> BitmapFactory.decodeByteArray(image, 0, image.length))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(page -> {
                    if (index == issue.currentPageIndex) {
                        renderView.setPage(page, issue.pageCache.getPage(index).articles);
                    }
                })
                .doFinally(this::dismissProgress)
                .ignoreElement()
                .subscribe(new DisplayBoxRefresher(this), error -> offerRetry()));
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

    /** What the reader's helpers are handed to read the reader with. */
    public static class ViewObserver {
        public final NewspaperView readerView;

        public ViewObserver(NewspaperView readerView) {
            this.readerView = readerView;
        }
    }
}

/*
 * Opens a single issue through an injected IssueReader. The caller first sets the public input
 * fields (name, date, service, flags, purchase and newspaper info), then calls openIssue.
 * openIssue copies those inputs onto the reader, installs callbacks that send issue lists to the
 * navigator, and opens with or without a download. loadIssue checks the repository for an
 * incomplete issue and either starts a background load with an optional cancelable dialog or
 * answers the callback at once. The progressDialog field is shared by both paths and by
 * dismissProgress. release tears down the subscription, reader, disposables and dialog.
 */
package app.issue.open;

import android.app.ProgressDialog;

import com.android.billingclient.api.Purchase;
import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

import app.nav.IssueNavigator;
import app.reader.HostContext;
import app.reader.data.IssueReader;
import app.reader.data.IssueReader.IssueListener;
import app.reader.data.IssueReader.IssueOptions;
import app.reader.data.ProgressDialogFactory;
import app.reader.data.loader.IssueLoader;
import app.reader.data.model.IssueRepository;
import app.reader.model.issue.IssueAccess;
import app.reader.debug.DebugFlags;
import app.purchase.PurchaseInfo;

import dagger.Lazy;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public final class IssueOpener {
    /**
     * Mutable set of flags for one newspaper, all starting false. Nothing in this class reads or
     * writes it.
     */
    public static final class OpenState {
        public NewspaperInfo info;
        public boolean opened = false;
        public boolean downloading = false;
        public boolean paid = false;
        public boolean ready = false;
        public boolean failed = false;
        public boolean subscribed = false;
        public boolean ignoreCache = false;

        public OpenState(NewspaperInfo info) {
            this.info = info;
        }
    }

    public final HostContext host;
    public final IssueReader issueReader;
    public final IssueNavigator navigator;
    public final Lazy<ProgressDialogFactory> dialogProvider;
    public final Lazy<IssueRepository> repositoryProvider;
    public IssueReader reader;
    public ProgressDialog progressDialog;
    /**
     * Holds the delayed re-open subscriptions. Once release has disposed it, RxJava disposes
     * anything added later immediately.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by loadIssue and disposed by release. A later loadIssue overwrites it without disposing
     * the earlier subscription.
     */
    public Disposable issueSubscription;


    /**
     * The listener and options of the load in flight, both set by loadIssue. release clears only
     * the listener.
     */
    public IssueListener pendingListener;
    public IssueOptions pendingOptions;

    /**
     * Inputs that openIssue copies onto the reader, so they must be set before it is called.
     */
    public String issueName;
    public Date issueDate;
    public Service service;
    public boolean cached;
    public boolean downloaded;
    public boolean gridView;
    public boolean offline;
    public boolean trial;
    public Purchase purchase;
    public NewspaperInfo newspaperInfo;
    public boolean archived;
    public boolean sample;
    public boolean autoDownload;
    public IssueListener callback;

    public IssueOpener(
            HostContext host,
            IssueReader issueReader,
            IssueNavigator navigator,
            Lazy<ProgressDialogFactory> dialogProvider,
            Lazy<IssueRepository> repositoryProvider){
        this.host = host;
        this.issueReader = issueReader;
        this.navigator = navigator;
        this.dialogProvider = dialogProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each part is null-checked, so this can run before openIssue or loadIssue has. The
     * subscription is disposed before the reader is released and the dialog closed.
     */
    public void release(){
        Disposable subscription = issueSubscription;
        if(subscription != null)
            subscription.dispose();
        pendingListener = null;
        IssueReader reader = this.reader;
        if (reader != null)
            reader.release();
        CompositeDisposable disposables = this.disposables;
        if (disposables != null)
            disposables.dispose();
        dismissProgress();
    }

    /**
     * Dismisses only a dialog that is showing, and swallows any Throwable from dismiss, so a
     * failure there never propagates into release or other callers.
     */
    public final void dismissProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null
                && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Throwable ignored) {
            }
        }
    }

    public void openIssue() {
        // Shows an "opening" dialog, schedules this same method to run again on the main thread,
        // and returns without opening. The run again finds that dialog showing and opens.
        if (DebugFlags.openDelayed && (this.progressDialog == null || !this.progressDialog.isShowing())) {
            ProgressDialogFactory dialogFactory = dialogProvider.get();
            progressDialog = dialogFactory.createProgress(host, "",
                    host.getText(R.string.dlg_opening),
                    true, true, null);
            progressDialog.show();
            // wait in the background, then try to open again
            disposables.add(Completable.fromAction(WaitAction.INSTANCE)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::openIssue));
            return;
        }
        // Reached directly when the debug flag is off, or on the scheduled re-run. Any dialog,
        // including one left by loadIssue, is dismissed here whether or not it is showing.
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        IssueReader reader = issueReader;
        // Keeps the injected reader in a field so that release can release it later.
        this.reader = reader;

        // Some inputs go into the reader's options and others onto reader fields. preview is
        // always reset to false.
        IssueOptions options = reader.options;
        options.issueName = issueName;
        options.issueDate = new IssueDateInfo(issueDate);
        options.service = service;
        options.cached = cached;
        reader.downloaded = downloaded;
        reader.offline = offline;
        reader.newspaperInfo = newspaperInfo;
        options.gridView = gridView;
        reader.trial = trial;
        reader.preview = false;
        reader.archived = archived;
        reader.sample = sample;

        Purchase purchase = this.purchase;
        if(purchase != null)
            reader.purchaseInfo = new PurchaseInfo(purchase.getOriginalJson(), purchase.getSignature());

        // onOpenIssues passes the response to navigator.openIssues with the host. onShowIssues
        // shows it through the router found for the host, passing false.
        reader.issueCallback = new IssueReader.IssueCallback() {
            @Override
            public void onOpenIssues(GetIssuesResponse response) {
                navigator.openIssues(host, response);
            }

            @Override
            public void onShowIssues(GetIssuesResponse response) {
                navigator.showIssues(IssueNavigator.routerFor(host), response, false);
            }
        };

        reader.resultHandler = new ResultHandler(this);

        // Uses the local copy of purchase. With autoDownload true and no purchase,
        // openWithDownload runs. With a purchase set, or with autoDownload false, plain open runs.
        if (autoDownload && purchase == null) {
            reader.openWithDownload();
        } else {
            reader.open();
        }

    }

    /**
     * A background load starts only when ignoreCache and canAutoDownload are both true and the
     * repository holds an incomplete issue. In every other case a non-null callback gets
     * canAutoDownload at once; for example, ignoreCache false with canAutoDownload true yields
     * onResult(true).
     */
    public final void loadIssue(final HostContext host, final IssueListener callback, boolean canAutoDownload, boolean ignoreCache,
            final IssueOptions options) {
        if (ignoreCache && canAutoDownload) {
            // The lookup uses the issue name and the Date inside options.issueDate, or null when
            // there is no issueDate.
            IssueAccess access = repositoryProvider.get().findIssue(
                    options.issueName, options.issueDate != null ? options.issueDate.date : null);
            if (access != null && !access.isComplete()) {
                // A silent issue still loads, but without a dialog.
                if (!access.isSilent()) {
                    ProgressDialogFactory dialogFactory = dialogProvider.get();
                    // Uses the host parameter, not the field. The new dialog replaces the shared
                    // progressDialog reference, and its cancel action goes to a CancelHandler that
                    // holds this opener.
                    progressDialog = dialogFactory.createCancelableProgress(
                            host, host.getText(R.string.dlg_processing),
                            new CancelHandler(this));
                    progressDialog.show();
                }

                // Results arrive on the main thread at SuccessHandler or ErrorHandler.
                // ErrorHandler receives the callback, host and canAutoDownload, and the callback
                // is not called directly on this path.
                issueSubscription = IssueLoader.load()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SuccessHandler(this), new ErrorHandler(this, callback, host, canAutoDownload));
                // observeOn posts results to the main thread, so when loadIssue itself runs there,
                // the handlers run after these fields are set.
                pendingListener = callback;
                pendingOptions = options;
                return;
            }
        }
        if(callback != null)
            callback.onResult(canAutoDownload);
    }

}

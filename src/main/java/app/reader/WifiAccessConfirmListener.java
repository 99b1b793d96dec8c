/*
 * Applies the user's Wi-Fi data-access choice from a confirmation dialog. It saves the checkbox
 * state, marks the issue's access as confirmed and runs an optional callback.
 */
package app.reader;

import android.content.DialogInterface;
import android.widget.CheckBox;

import common.util.PreferenceUtils;
import app.client.mobile.reader.bus.EventBus;
import app.reader.model.issue.IssueEvents;
import app.reader.model.issue.IssueAccess;
import app.config.Settings;
import app.news.mobile.client.locator.ServiceLocator;

public final class WifiAccessConfirmListener implements DialogInterface.OnClickListener {
    public final CheckBox checkBox;
    public final IssueAccess issueAccess;
    public final Runnable onConfirmed;

    public WifiAccessConfirmListener(CheckBox checkBox, IssueAccess issueAccess, Runnable onConfirmed) {
        this.checkBox = checkBox;
        this.issueAccess = issueAccess;
        this.onConfirmed = onConfirmed;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Compared before the write below, so this sees the old saved value. Example: saved true,
        // box unchecked, so changed is true.
        boolean changed = checkBox.isChecked() != ServiceLocator.getInstance().getUserSettings().isWifiDataAccess();
        Settings settings = ServiceLocator.getInstance().getUserSettings();
        PreferenceUtils.putBoolean(settings.sharedPreferences, Settings.WIFI_DATA_ACCESS, checkBox.isChecked());
        // Set on every click, so RetryConfirmListener will no longer retry this issue.
        issueAccess.accessConfirmed = true;
        if (changed) {
            // Published only when the setting changed, so confirming an unchanged value raises no
            // event.
            EventBus.instance.events.onNext(new IssueEvents.DataAccessChanged());
        }
        if (onConfirmed != null) {
            // Any Throwable from the callback is printed and reported rather than thrown out of
            // the click handler.
            try {
                onConfirmed.run();
            } catch (Throwable e) {
                e.printStackTrace();
                ServiceLocator.getInstance().errorReporter.report(e);
            }
        }
    }
}

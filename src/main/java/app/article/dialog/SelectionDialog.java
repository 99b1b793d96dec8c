package app.article.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/** A dialog that offers a list of choices and reports the value of the one picked. */
public final class SelectionDialog {
    private SelectionDialog() {
    }

    /** Shows the labels; a tap reports the value at the same position. */
    public static AlertDialog show(Context context, CharSequence title, List<String> values, List<String> labels, Callback callback) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(labels.toArray(new CharSequence[0]), (dialog, which) -> callback.onFinished(values.get(which)))
                .show();
    }

    public interface Callback {
        void onFinished(String value);
    }
}

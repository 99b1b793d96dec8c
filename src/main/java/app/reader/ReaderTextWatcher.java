/*
 * Reapplies the search text on each text change by calling applySearchText().
 */
package app.reader;

import android.text.Editable;
import android.text.TextWatcher;

import com.evsanor.pressreader.android.NewspaperView;

public class ReaderTextWatcher implements TextWatcher {
    public final NewspaperView view;

    public ReaderTextWatcher(NewspaperView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Fires on every edit, including deletions, so the search follows each keystroke.
        view.applySearchText();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

package app.article.dialog;

import androidx.appcompat.app.AppCompatDialog;

/** Holds the dialog a screen shows, so that whoever handles its result can close it. */
public class DialogHost {
    public AppCompatDialog dialog;
}

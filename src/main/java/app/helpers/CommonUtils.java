package app.helpers;

import android.content.Context;
import android.view.View;

import app.client.mobile.reader.util.ViewUtils;

/** Small view helpers of the feed's cards. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** A thin line between the rows of a card's list. */
    public static View createDivider(Context context) {
        return ViewUtils.createDivider(context);
    }
}

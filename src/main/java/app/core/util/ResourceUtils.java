package app.core.util;

import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.evsanor.hawgsillustrated.android.R;

import java.io.IOException;

import app.core.Resource;

/** Texts of the app's resources, for view models and failed loads. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(AndroidViewModel model, int id) {
        return model.getApplication().getString(id);
    }

    /** A failed load as an error: a failed request says the server could not be reached. */
    public static Resource<String> errorResource(Throwable error, Context context) {
        return new Resource.Error<>(error instanceof IOException
                ? context.getString(R.string.error_contacting_server) : String.valueOf(error.getMessage()), null);
    }
}

package app.reader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.Request;
import com.evsanor.pressreader.android.core.ServiceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubs.Account;

/**
 * The program's start (scripts/start.sh runs it; not part of the test run): starts the stub server
 * of stubs/, points the app at it, signs its fictional user in, launches the app's launcher
 * activity under Robolectric, prints the texts and pictures its screen shows, and one screen down,
 * and the analytics events it logged and, where Robolectric draws real pixels, saves screenshots to
 * target/start-screen.png and start-screen-2.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Rule
    public final FeedServerRule server = new FeedServerRule();

    @Test
    public void start() throws Exception {
        HostContext host = server.startSignedIn();
        View screen = host.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(com.evsanor.hawgsillustrated.android.R.id.recycler_view);
        for (int i = 0; i < 500 && (list == null || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        show(host.getClass().getSimpleName() + " shows:", screen, "target/start-screen.png");
        // The next screen down holds the first article pictures.
        list.scrollBy(0, list.getHeight());
        show("one screen down:", screen, "target/start-screen-2.png");
        ShadowLog.getLogsForTag("Analytics").forEach(item -> System.out.println("== analytics: " + item.msg));
    }

    /** Signs the stub server's fictional user in with the given token, as the sign-in stand-in reads it. */
    public static void signIn(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(ServiceManager.USER_NAME, Account.USER_NAME)
                .putLong(ServiceManager.USER_ID, Account.USER_ID)
                .putString(ServiceManager.DISPLAY_NAME, Account.DISPLAY_NAME)
                .putString(ServiceManager.AUTH_TOKEN, token).commit();
    }

    /** Lets the pictures arrive, then prints the screen's texts and pictures and saves its screenshot. */
    private static void show(String title, View screen, String png) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        System.out.println("== " + title);
        printTexts(screen);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File(png);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + file.getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        Object picture = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (picture instanceof Request) {
            String request = picture.toString();
            String model = request.contains("[model=") ? request.replaceAll(".*\\[model=(.*), transcodeClass=.*", " $1") : "";
            System.out.println("[picture" + model + (((Request) picture).isComplete() ? " loaded]" : " not loaded]"));
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Glide")) {
                if (item.throwable instanceof GlideException && !model.isEmpty() && item.msg.contains(model.trim())) {
                    System.out.println("[failed: " + ((GlideException) item.throwable).getRootCauses() + "]");
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

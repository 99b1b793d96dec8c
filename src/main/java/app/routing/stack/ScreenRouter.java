package app.routing.stack;

import android.content.Intent;

import app.reader.HostContext;
import app.reader.page.ReaderPage;

/** Shows pages in a host activity, each on top of the one shown before. */
public class ScreenRouter {
    private final HostContext host;

    public ScreenRouter(HostContext host) {
        this.host = host;
    }

    public HostContext getHost() {
        return host;
    }

    public void show(ReaderPage page) {
        host.show(page);
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}

package app.core.paging;

import com.evsanor.pressreader.android.core.Service;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.core.interests.model.Interest;
import app.data.extensions.DataExtensions;
import io.reactivex.Single;

/** The interests the service offers, page by page. */
public final class InterestsPaging {
    private final Service service;
    public final int pageSize;

    public InterestsPaging(Service service, int pageSize) {
        this.service = service;
        this.pageSize = pageSize;
    }

    /** The interests of one page, 0 being the first. */
    public Single<List<Interest>> page(int page) {
        return DataExtensions.request(service, "interests?page=" + page + "&size=" + pageSize).map(json -> {
            List<Interest> interests = new ArrayList<>();
            json.getAsJsonArray().forEach(element -> {
                JsonObject interest = element.getAsJsonObject();
                interests.add(new Interest(interest.get("id").getAsString(), interest.get("name").getAsString()));
            });
            return interests;
        });
    }

    /** Adds the page after the interests of the pages before it. */
    public void append(ArrayList<Interest> interests, List<Interest> page) {
        interests.addAll(page);
    }
}

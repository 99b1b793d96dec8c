package app.article.preview;

import android.view.View;

import app.core.network.ServiceRequest;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.opinion.OpinionEvent;

/**
 * A tap on the Support button asks the server for the other state; the card then shows the state
 * and the count the server answers. Nobody signed in: the server refuses and nothing changes.
 */
public class SupportClickListener implements View.OnClickListener {
    private final OpinionViewHolder owner;

    public SupportClickListener(OpinionViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        OpinionEvent opinion = owner.data.opinion;
        ServiceRequest request = new ServiceRequest(ServiceLocator.getInstance().getServiceManager().getCurrentService(),
                "POST", "Opinions/" + opinion.id + "/support");
        request.uriBuilder.appendQueryParameter("value", String.valueOf(!opinion.supporting));
        request.execute().subscribe(answer -> {
            opinion.supporting = answer.getAsJsonObject().get("IsSupporting").getAsBoolean();
            opinion.count = answer.getAsJsonObject().get("NumberOfFollowers").getAsInt();
            owner.updateSupportState();
        }, Throwable::printStackTrace);
    }
}

package app.client.mobile.reader.bus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** The app's one event bus: what is posted to {@link #events} reaches every listener of its type. */
public final class EventBus {
    public static final EventBus instance = new EventBus();

    public final Subject<Object> events = PublishSubject.create().toSerialized();

    private EventBus() {
    }

    /** The events of the type posted from now on. */
    public <T> Flowable<T> listen(Class<T> type) {
        return events.toFlowable(BackpressureStrategy.BUFFER).ofType(type);
    }
}

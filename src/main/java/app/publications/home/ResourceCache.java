package app.publications.home;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import app.core.Resource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Lists loaded by key and kept, each as a Resource: loading, loaded, or failed keeping what it had. */
public final class ResourceCache<K, E> {
    private final Map<K, Resource<List<E>>> entries = new ConcurrentHashMap<>();
    private final CompositeDisposable disposables;
    private final Function<K, Single<List<E>>> source;

    public ResourceCache(CompositeDisposable disposables, Function<K, Single<List<E>>> source) {
        this.disposables = disposables;
        this.source = source;
    }

    /** The key's list as last loaded; an empty list before any load. */
    public Resource<List<E>> get(K key) {
        Resource<List<E>> resource = entries.get(key);
        return resource != null ? resource : new Resource.Success<>(Collections.emptyList());
    }

    /** Loads the key's list; the callback gets the loading state, then the result, on the main thread. */
    public void load(K key, Function1<Resource<List<E>>, Unit> callback) {
        List<E> previous = get(key).getData();
        put(key, new Resource.Loading<>(), callback);
        disposables.add(source.apply(key).observeOn(AndroidSchedulers.mainThread()).subscribe(
                list -> put(key, new Resource.Success<>(list), callback),
                error -> put(key, new Resource.Error<>(String.valueOf(error.getMessage()), previous), callback)));
    }

    private void put(K key, Resource<List<E>> resource, Function1<Resource<List<E>>, Unit> callback) {
        entries.put(key, resource);
        callback.invoke(resource);
    }
}

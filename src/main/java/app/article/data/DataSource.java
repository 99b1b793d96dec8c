package app.article.data;

import java.util.List;

import io.reactivex.Single;

/** A list the server gives, loaded on demand. */
public interface DataSource<T> {
    Single<List<T>> load();
}

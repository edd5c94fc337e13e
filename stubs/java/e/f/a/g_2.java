/**
 * Stand-in for the subscribing side of the app's RxJava event bus (obfuscated e.f.a, not served):
 * g_2.a(EventClass).a(consumer) receives each event of that class posted on {@link f_2}.
 */
package e.f.a;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class g_2<T> {
    private final Observable<T> events;

    private g_2(Observable<T> events) {
        this.events = events;
    }

    /** The events of type posted on the bus from now on. */
    public static <T> g_2<T> a(Class<T> type) {
        return new g_2<>(f_2.a().subject.ofType(type));
    }

    /** Calls consumer with each event until the returned Disposable is disposed. */
    public Disposable a(Consumer<? super T> consumer) {
        return events.subscribe(consumer);
    }
}

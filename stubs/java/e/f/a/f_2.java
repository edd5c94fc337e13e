/**
 * Stand-in for the app's RxJava event bus ("RxBus", obfuscated e.f.a, not served): a() = the bus,
 * a(event) = post. Subscribers come through {@link g_2#a(Class)}.
 */
package e.f.a;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    final Subject<Object> subject = PublishSubject.create().toSerialized();

    private f_2() {
    }

    /** The bus. */
    public static f_2 a() {
        return INSTANCE;
    }

    /** Posts event to everyone subscribed to its class, on the posting thread. */
    public void a(Object event) {
        subject.onNext(event);
    }
}

/*
 * Event bus keyed by tag, shared through one lazily made instance. register gives each caller its
 * own subject, stored in that tag's list; post pushes content to every subject in the list, and
 * unregister removes one and drops the tag once its list is empty. postSticky also keeps the last
 * content per tag, which registerSticky replays as the first value until removeStickyEvent clears
 * it.
 */
package com.yz.baseframe.rxbase;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Named event bus: each register(tag) gets its own subject; post(tag, content) reaches every
 * subject of that tag. A sticky post is also kept and replayed to later registerSticky calls.
 */
public class RxBus {
    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile RxBus instance;
    private final Map<Object, List<Subject>> subjects = new ConcurrentHashMap<>();
    private final Map<Object, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> register(String tag) {
        List<Subject> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subjects.put(tag, list);
        }
        // Serialized so that onNext calls from several threads are delivered one at a time.
        Subject<T> subject = PublishSubject.<T>create().toSerialized();
        list.add(subject);
        return subject;
    }

    public <T> Observable<T> registerSticky(String tag) {
        Observable<T> observable = register(tag);
        Object event = stickyEvents.get(tag);
        if (event != null) {
            Subject<T> subject = BehaviorSubject.createDefault((T) event).toSerialized();
            List<Subject> list = subjects.get(tag);
            list.add(subject);
            // Swaps the plain subject from register for the replaying one, so the caller holds the
            // only entry it added and must pass that one to unregister.
            list.remove(observable);
            return subject;
        }
        return observable;
    }

    public void unregister(String tag, Observable observable) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            list.remove(observable);
            if (list.isEmpty()) {
                // Removing an empty tag makes a later post to it do nothing until someone
                // registers again.
                subjects.remove(tag);
            }
        }
    }

    public void removeStickyEvent(String tag) {
        stickyEvents.remove(tag);
    }

    /**
     * Subjects are found by tag equality, so a post reaches subscribers only when its tag equals
     * the string they registered with.
     */
    public void post(Object tag, Object content) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            for (Subject subject : list) {
                subject.onNext(content);
            }
        }
    }

    public void postSticky(Object tag, Object content) {
        stickyEvents.put(tag, content);
        post(tag, content);
    }
}

/*
 * Process-wide event bus: post pushes any object into one shared subject, and toObserverable
 * returns a stream of only the posted objects of a given type.
 */
package com.melnevel.globalapp.common;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus mInstance;
    /**
     * SerializedSubject lets post be called from several threads; PublishSubject delivers only
     * events posted after subscribing.
     */
    private final Subject bus = new SerializedSubject<>(PublishSubject.create());

    /**
     * Double-checked locking on the volatile field creates exactly one instance on the first call.
     */
    public static RxBus getInstance(){
        RxBus rxBus = mInstance;
        if(rxBus == null){
            synchronized (RxBus.class){
                rxBus = mInstance;
                if(mInstance == null){
                    rxBus = new RxBus();
                    mInstance = rxBus;
                }
            }
        }
        return rxBus;
    }
    public void post(Object obj){
        bus.onNext(obj);
    }
    public <T> Observable<T> toObserverable(Class<T> eventType){
        return bus.ofType(eventType);
    }
}

/*
 * Turns the equalizer adapter's bar-change callback into an Observable. Each subscription installs
 * a listener on the adapter that emits a two-element list of the bar position and its changed
 * value. Disposal sets the adapter's listener back to null.
 */
package com.zalvira.blue.Utils;

import android.view.View;

import com.zalvira.blue.Adapter.EQRecyclerViewAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class RxUtils {
    public static Observable<List> addEqValuieChangeAndSetValueControl(EQRecyclerViewAdapter adapter){
        checkisNull(adapter);
        return Observable.create(new ProgressChangeControlSubscribe(adapter));
    }

    /**
     * Throws NullPointerException at the first null argument. Running before Observable.create
     * makes a null adapter fail when the Observable is built, not when it is subscribed.
     */
    private static void checkisNull(Object ... object){
        for (Object obj : object){
            if(obj != null)
                continue;
            throw new NullPointerException("RxUtils scroolConrol can not be Null" );
        }
    }

    private static class ProgressChangeControlSubscribe implements ObservableOnSubscribe<List>{
        EQRecyclerViewAdapter adapter;
        public ProgressChangeControlSubscribe(EQRecyclerViewAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void subscribe(ObservableEmitter<List> emitter) throws Exception {
            EQRecyclerViewAdapter.EqEgualizerBarChangeLisenter lisenter = (View v, int position, double changeValue) -> {
                // Drops callbacks that arrive after disposal and before the listener is cleared.
                if(emitter.isDisposed())
                    return;
                // Index 0 holds the boxed Integer position and index 1 the boxed Double change
                // value.
                List<Number> list = new ArrayList<>();
                list.add(position);
                list.add(changeValue);
                emitter.onNext(list);
            };

            adapter.setmLisenter(lisenter);
            // On disposal, clears the adapter's listener so it no longer holds the emitter.
            emitter.setCancellable(() -> adapter.setmLisenter(null));
        }
    }

}

/*
 * Shared registry of animation-end listeners. addListener and removeListener edit one static
 * copy-on-write list, and apply calls doEnd on each registered listener in insertion order.
 * Iteration runs over a snapshot, so a listener may remove itself inside doEnd without disturbing
 * the loop.
 */
package com.dormevio.zhiyue.android.utils;

import java.util.concurrent.CopyOnWriteArrayList;

public class AnimationCallbacks {
    /**
     * No-op listener; doStart and doIng are extra hooks that apply never calls, only doEnd.
     */
    public static class EmptyAnimationListener implements AnimationEndListener {

        @Override
        public void doEnd() {

        }

        public void doStart() {

        }

        public void doIng() {

        }
    }

    public interface AnimationEndListener{
        public void doEnd();
    }
    private static CopyOnWriteArrayList<AnimationEndListener> listeners = new CopyOnWriteArrayList<AnimationEndListener>();
    private static AnimationCallbacks instance = new AnimationCallbacks();
    private int count = 1;
    private AnimationCallbacks() {
    }

    public static AnimationCallbacks getInstance() {
        if(instance==null){
            instance = new AnimationCallbacks();
        }
        return instance;

    }

    public void apply() {
        if(instance!=null&&listeners!=null){
            for (AnimationEndListener listener : listeners) {
                if(listener!=null){
                    listener.doEnd();
                }
            }
        }


    }

    public void addListener(AnimationEndListener listener) {

        if(instance!=null){
            if(listeners==null){
                listeners = new CopyOnWriteArrayList<AnimationCallbacks.AnimationEndListener>();
            }
            // Duplicates are judged by equals and ignored, so a listener added twice is still
            // notified once per apply.
            if(!listeners.contains(listener)){
                listeners.add(listener);
            }
        }

    }

    public void removeListener(AnimationEndListener listener) {
        if(instance!=null&&listeners!=null){
            listeners.remove(listener);
        }
    }
}

/*
 * Orders threads for the stack TreeMap in AnrFileObserver: the main thread sorts after every other
 * thread, and the rest sort by name in descending order.
 */
package com.networkbench.agent.impl.anr;

import java.util.Comparator;

class ThreadOrderComparator implements Comparator<Thread> {

    final AnrFileObserver observer;
    //主线程
    final Thread mainThread;

    ThreadOrderComparator(AnrFileObserver anrfileobserver, Thread thread) {
        observer = anrfileobserver;

        //主线程
        mainThread = thread;
    }

    public int compare(Thread Thread1, Thread Thread2) {
        return compareThreads(Thread1, Thread2);
    }

    public int compareThreads(Thread Thread1, Thread Thread2) {
        if (Thread1 == Thread2) {
            return 0;
        }
        if (Thread1 == mainThread) {
            return 1;
        }
        if (Thread2 == mainThread) {
            return -1;
        }
        String name1 = Thread1.getName();
        // The arguments are swapped to give descending order; distinct threads with the same name
        // compare as 0, so the TreeMap keeps only one of their stacks.
        return Thread2.getName().compareTo(name1);
    }
}

/*
 * Runs tasks on three kinds of threads from one lazily created singleton: a bounded thread pool,
 * one background HandlerThread that runs posted work in order, and the main looper. Each execute
 * method returns whether the work was accepted.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 封装线程池，在线程池中进行运行线程的操作
 */

public final class WebRuntime {

    private static final String THREAD_NAME_PREFIX = "com.prinolix.qrcode.hunan.xiangxi.web-thread";
    private final ExecutorService executor;
    private final Handler ioHandler;

    public static WebRuntime getRuntime(){
        return SingleHolder.sRuntime;
    }

    public boolean executeOnIOThread(Runnable runnable){
        // A zero delay acts like a plain post; tasks run one after another on the single io
        // thread.
        return ioHandler.postDelayed(runnable,0);
    }

    public boolean executeOnThreadPool(Runnable runnable){
        try {
            executor.execute(runnable);
        }catch (Throwable ignore){
            return false;
        }
        return true;
    }

    public boolean executeOnUIThread(Runnable runnable){
        return executeOnUIThread(runnable,0);
    }

    private WebRuntime(){
        // SynchronousQueue holds no tasks, so each one goes straight to an idle or new thread up
        // to twice the CPU count; e.g. on 4 cores a ninth concurrent task is rejected, which
        // executeOnThreadPool reports as false. Threads beyond the single core thread exit after
        // 60 idle seconds.
        executor = new ThreadPoolExecutor(1,
                Runtime.getRuntime().availableProcessors() * 2,
                60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                new ThreadFactory() {
                    private final AtomicInteger mCount=new AtomicInteger(1);

                    @Override
                    public Thread newThread(@NonNull Runnable runnable) {
                        Thread cT=new Thread(runnable, THREAD_NAME_PREFIX + mCount.getAndIncrement());
                        cT.setPriority(Thread.NORM_PRIORITY);
                        return cT;
                    }
                });
        HandlerThread thread = new HandlerThread(THREAD_NAME_PREFIX + "io");
        thread.start();
        ioHandler = new Handler(thread.getLooper());
    }

    public boolean executeOnIOThread(Runnable runnable, long delay){
        return ioHandler.postDelayed(runnable,delay);
    }

    public boolean executeOnUIThread(Runnable runnable, long delay) {
        // A new main-looper Handler is created per call; the delay is in milliseconds.
        return new Handler(Looper.getMainLooper()).postDelayed(runnable,delay);
    }
    private static class SingleHolder{
        /**
         * The holder class is loaded only on the first getRuntime call, so the pool and io thread
         * are created then, and class initialization guarantees a single instance.
         */
        static WebRuntime sRuntime=new WebRuntime();
    }
}

/*
 * Wraps a ThreadPoolExecutor that is built on the first execute call from the constructor's sizes.
 * keepAliveTime is in milliseconds, and the queue holds at most 10 waiting tasks.
 */
package com.privovo.reading.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *
 * 任务执行池(线程)
 */

public class TaskExecutor {

    private int corePoolSize;
    private int maxPoolSize;
    private long keepAliveTime;

    private ThreadPoolExecutor pool;

    public TaskExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime){
        this.corePoolSize=corePoolSize;
        this.maxPoolSize=maxPoolSize;
        this.keepAliveTime=keepAliveTime;


    }
    //丢进任务池中去
    public void execute(Runnable runnable){
        //如果说Java线程为空，那么就要做初始化
        if(pool==null){
            // When maxPoolSize threads are busy and 10 tasks are waiting, the default policy
            // rejects further tasks with RejectedExecutionException.
            pool=new ThreadPoolExecutor(corePoolSize,maxPoolSize,keepAliveTime, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(10));
        }
        //这里才是执行操作
        pool.execute(runnable);
    }

}

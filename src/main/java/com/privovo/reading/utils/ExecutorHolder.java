/*
 * Hands out one shared TaskExecutor with three threads, created on the first request. The method
 * is synchronized, so callers racing on that first request still get the same executor.
 */
package com.privovo.reading.utils;

/**
 * 该类功能的单例模式,获取一个任务执行器
 */

//单例模式，获取一个执行器
public class ExecutorHolder {
    private ExecutorHolder(){}

    private static ExecutorHolder instance = new ExecutorHolder();//实例化
    private static TaskExecutor executor;//引入的Java线程池设计思想，接口下线程

    //获取一个执行器，然后可以拿来执行任务，这里把接口封装一下很有必要
    public static synchronized  TaskExecutor getExecutor(){
        if(executor==null){
            executor=new TaskExecutor(3,3,5000);
        }
        return executor;
    }

}

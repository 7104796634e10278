/*
 * Schedules a task on a single-thread scheduled executor that prints "Hello !!" every second, with
 * the first run ten seconds after main schedules it.
 */
package com.melnevel.globalapp.igs620.activity;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Test {

    public static void main(String[] args){

        Runnable task = new Runnable() {
            @Override
            public void run() {
                System.out.println("Hello !!");
            }
        };

        //任务定时
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(
                task, 10, 1, TimeUnit.SECONDS
        );

    }
}

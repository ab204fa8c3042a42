/*
 * Its one method prints a fixed line to standard output.
 */
package com.zenronix.notify.unc.ability.bo;

/**
 * 实验job
 *
 */
public class MyJobBean {
    public void printMessage(){
        System.out.println("SimpleTriggerFactoryBean 调用的定时任务...");
    }
}

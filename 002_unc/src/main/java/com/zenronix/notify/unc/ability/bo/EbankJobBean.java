/*
 * Holds a single job method that only prints a fixed line to standard output.
 */
package com.zenronix.notify.unc.ability.bo;

/**
 * bean on class(CronTriggerBean)
 */
public class EbankJobBean {

    public void printAnotherMessage() {
        System.out.println("CronTriggerBean 调用的定时任务...");
    }
}

/*
 * Builder-built description of a scheduled Quartz task: its JobKey, description, cron expression,
 * job class and data map. Bean Validation constraints require the key, the cron expression and the
 * class.
 */
package com.zenronix.notify.unc.quartz;

import java.util.Map;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;
import org.quartz.Job;
import org.quartz.JobKey;

@ToString
@Builder
@Data
public class TaskDefine {

    @NotNull(message = "定时任务的 名字 和 组名 坚决不为空")
    private JobKey jobKey;

    private String description;

    @NotEmpty(message = "定时任务的执行cron 不能为空")
    private String cronExpression;

    private Map<?, ?> jobDataMap;

    @NotNull(message = "定时任务的具体执行逻辑类 坚决不能为空")
    private Class<? extends Job> jobClass;
}

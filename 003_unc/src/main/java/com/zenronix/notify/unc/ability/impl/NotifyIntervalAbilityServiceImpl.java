/*
 * Decides whether a message may be sent again by comparing the time since its last recorded send
 * with an interval fetched over HTTP. validateRecord looks up the message's record with state 1.
 * With no such record, it inserts one and allows the send; otherwise it asks getIntervalTime for
 * the interval in minutes and either refuses with the remaining minutes or moves the record's send
 * time to now. invalidRecord sets state 0 on the message's records, so the next validateRecord no
 * longer finds them with state 1. While intervalUrl keeps its "none" default, validateRecord
 * allows every call without touching the database.
 */
package com.zenronix.notify.unc.ability.impl;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.zenronix.notify.unc.ability.NotifyIntervalAbilityService;
import com.zenronix.notify.unc.ability.bo.NotifyBaseBO;
import com.zenronix.notify.unc.ability.bo.NotifyIntervalAbilityRspBO;
import com.zenronix.notify.unc.dao.AllMessageRecordMapper;
import com.zenronix.notify.unc.dao.po.AllMessageRecordPO;
import com.zenronix.notify.unc.exception.NotifyBusiException;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 发送间隔控制服务
 */
@Service("notifyIntervalAbilityService")
public class NotifyIntervalAbilityServiceImpl implements NotifyIntervalAbilityService {

    private static final Logger log = LoggerFactory.getLogger(NotifyIntervalAbilityServiceImpl.class);

    /**
     * 未配置间隔查询地址时的默认值
     */
    private static final String NONE = "none";

    /**
     * 间隔查询服务地址
     */
    @Value("${send.message.interval:none}")
    private String intervalUrl;

    @Resource
    private AllMessageRecordMapper allMessageRecordMapper;

    /**
     * A refused send still carries code "0", so callers must read limit, which is true only while
     * the interval has not yet passed; code "1" is returned only for invalid input.
     */
    @Override
    public NotifyIntervalAbilityRspBO validateRecord(NotifyBaseBO reqBO) {
        NotifyIntervalAbilityRspBO retBO = new NotifyIntervalAbilityRspBO();
        // 若未配置间隔时间地址，则跳过发送间隔控制
        retBO.setCode("0");
        retBO.setMessage("成功");
        retBO.setLimit(false);
        if (NONE.equals(intervalUrl)) {
            log.info("通知中心未配置间隔查询地址，跳过发送间隔控制");
            return retBO;
        }
        String validateStr = validateArgs(reqBO);
        if (!StringUtils.isEmpty(validateStr)) {
            retBO.setCode("1");
            retBO.setMessage(validateStr);
            return retBO;
        }
        // The current time is read through the mapper rather than from the JVM clock, and this one
        // value is used for new records, for updates and for the elapsed-time calculation.
        Date nowTime = allMessageRecordMapper.getDdDate();
        // 1、查询是否存在相同消息且已发送的有效记录
        AllMessageRecordPO queryPo = new AllMessageRecordPO();
        queryPo.setMessageId(reqBO.getMessageId());
        queryPo.setState(1);
        queryPo = allMessageRecordMapper.getValidRecord(queryPo);
        // 若消息未发送，则直接放行,同时存入消息记录
        if (null == queryPo) {
            AllMessageRecordPO addPo = new AllMessageRecordPO();
            addPo.setMessageId(reqBO.getMessageId());
            addPo.setSendTime(nowTime);
            allMessageRecordMapper.insert(addPo);
            return retBO;
        }
        // 若存在已发送消息，需判断距上次发送是否已超过提醒间隔
        Long intervalTime = getIntervalTime();
        // Both times are converted in the same default zone, so the zone does not affect the
        // difference between them.
        LocalDateTime nowDateTime = nowTime.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        LocalDateTime recordDateTime = queryPo.getSendTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        // 剩余的间隔时间（分钟）
        Long timeDiff = intervalTime - Duration.between(recordDateTime, nowDateTime).toMinutes();
        log.info("=====消息：{}，发送控制时间还剩：{} 分钟",reqBO.getMessageId(), timeDiff);
        // Duration.toMinutes truncates: with a 30-minute interval and a last send 12 min 50 s ago,
        // timeDiff is 30 - 12 = 18 and the call is refused. Once 30 or more whole minutes have
        // passed, timeDiff is 0 or less and the send is allowed.
        if (timeDiff > 0) {
            retBO.setLimit(true);
            retBO.setMessage("请于"+timeDiff+"分钟后再试");
            return retBO;
        } else {
            // 更新消息发送时间
            queryPo.setSendTime(nowTime);
            AllMessageRecordPO wherePo = new AllMessageRecordPO();
            wherePo.setId(queryPo.getId());
            // The update matches on the record id only, not on messageId or state.
            allMessageRecordMapper.updateBy(queryPo, wherePo);
            return retBO;
        }
    }

    @Override
    public RspBaseBO invalidRecord(NotifyBaseBO reqBO) {
        AllMessageRecordPO wherePo = new AllMessageRecordPO();
        wherePo.setMessageId(reqBO.getMessageId());
        AllMessageRecordPO dataPo = new AllMessageRecordPO();
        // 将该消息的发送记录置为无效
        dataPo.setState(0);
        allMessageRecordMapper.updateBy(dataPo, wherePo);
        return new RspBaseBO();
    }

    /**
     * 获取间隔时间
     */
    private Long getIntervalTime() {
        // 提醒间隔时间
        JSONObject requestParam = new JSONObject();
        // The reply must have code "0" and a value at data.rows[0].dicList[0].dicValue; each level
        // is itself parsed from a string, and validateRecord reads dicValue as whole minutes.
        requestParam.put("publicDicCode", "APPROVE_URGED_TIME_INTERVAL");
        String result = HttpUtil.post(intervalUrl, requestParam.toString());
        log.info("获取时间间隔接口返回出参为：{}", result);
        JSONObject resultJson = JSONObject.parseObject(result);
        if (!"0".equals(resultJson.getString("code"))) {
            throw new NotifyBusiException("1", "获取时间间隔失败：" + resultJson.getString("message"));
        }
        try {
            String rowsStr = JSONObject.parseObject(resultJson.getString("data")).getString("rows");
            JSONArray rows = JSONArray.parseArray(rowsStr);
            JSONObject element = JSONObject.parseObject(rows.getString(0));
            JSONArray dicList = JSONArray.parseArray(element.getString("dicList"));
            JSONObject dicData = JSONObject.parseObject(dicList.getString(0));
            return Long.valueOf(dicData.getString("dicValue"));
        } catch (NullPointerException e) {
            throw new NotifyBusiException("1", "获取时间间隔失败：解析时间间隔接口返回出参失败");
        }
    }

    /**
     * Returns an error message for a null request or an empty messageId, and null when the request
     * is usable; the caller treats both null and empty as valid.
     */
    private String validateArgs(NotifyBaseBO reqBO) {
        if (null == reqBO) {
            return "入参校验失败，入参对象不能为空";
        }
        if (StringUtils.isEmpty(reqBO.getMessageId())) {
            return "入参校验失败，messageId 不能为空";
        }
        return null;
    }
}

/*
 * Sends an SMS through an HTTP gateway. Each request is first validated, then recorded in a table,
 * then filled with the configured credentials and posted as form fields. The gateway's XML reply
 * is parsed, and its status is translated into a readable message. The record is then updated with
 * the status and message id. Validation failures return code "1" without touching the table, while
 * a failed insert or an unparseable reply is thrown as NotifyBusiException.
 */
package com.zenronix.notify.unc.ability.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zenronix.notify.unc.ability.SendSpaceMessageService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.SpaceMsgDataBO;
import com.zenronix.notify.unc.ability.bo.SpaceMsgReqBO;
import com.zenronix.notify.unc.dao.SpaceMessageSendRecordMapper;
import com.zenronix.notify.unc.dao.po.SpaceMessageSendRecordPO;
import com.zenronix.notify.unc.exception.NotifyBusiException;
import com.zenronix.notify.unc.utils.HttpClientUtil;
import com.zenronix.notify.unc.utils.XmlUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class SendSpaceMessageServiceImpl implements SendSpaceMessageService {

    /**
     * Each of these four settings falls back to the default after the colon when the property is
     * absent.
     */
    @Value("${space.message.url:http://203.0.113.10:8030}")
    private String spaceMessageUrl;
    @Value("${space.userName:root}")
    private String spaceUserName;
    @Value("${space.password:root}")
    private String spacePassword;
    @Value("${space.veryCode:root}")
    private String spaceVeryCode;
    /**
     * The gateway method name and encoding, sent with every request.
     */
    private static final String METHOD = "sendUtf8Msg";
    private static final String CODE = "UTF-8";
    @Autowired
    private SpaceMessageSendRecordMapper spaceMessageSendRecordMapper;
    private static final Logger log = LoggerFactory.getLogger(SendSpaceMessageServiceImpl.class);

    /**
     * 短信接口，调用短信网关
     */
    @Override
    public BaseBo sendSpaceMessage(SpaceMsgReqBO msgReqBO) {
        BaseBo rspBo = new BaseBo();
        // A non-null result means the request failed validation and carries the text to return.
        String validateStr = validate(msgReqBO);
        if (!StringUtils.isEmpty(validateStr)) {
            rspBo.setCode("1");
            rspBo.setMessage(validateStr);
            return rspBo;
        }
        //1、入参记录到表
        SpaceMessageSendRecordPO spaceMessageSendRecordPo = new SpaceMessageSendRecordPO();
        spaceMessageSendRecordPo.setSendTime(DateTime.now().toDate());
        spaceMessageSendRecordPo.setSenderIp(msgReqBO.getUserIp());
        spaceMessageSendRecordPo.setParams(JSON.toJSONString(msgReqBO));
        // The insert happens before the gateway call, so a request is recorded even if sending
        // later fails. When nothing is inserted, the method throws and the gateway is never
        // called.
        int insertCount = spaceMessageSendRecordMapper.insert(spaceMessageSendRecordPo);
        if (insertCount < 1) {
            throw new NotifyBusiException("1", "写入接口调用者信息失败：返回值小于1");
        }
        //2、httpClient调用短信网关
        msgReqBO.setUsername(spaceUserName);
        msgReqBO.setPassword(spacePassword);
        msgReqBO.setVeryCode(spaceVeryCode);
        msgReqBO.setMethod(METHOD);
        msgReqBO.setCode(CODE);
        //FastJson不会将key为null的字段序列化出来，导致在httpclient调用中会被忽略掉,显示指定value=null的字段也会被序列化出来
        String output = JSONObject.toJSONString(msgReqBO, SerializerFeature.WriteMapNullValue);
        // The map's keys become the posted form field names.
        Map mapTypes = JSON.parseObject(output);
        //剔除userIp字段，不传给短信网关
        if (!StringUtils.isEmpty(msgReqBO.getUserIp())) {
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the key set.
            Iterator<String> iterator = mapTypes.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if ("userIp".equals(key)) {
                    iterator.remove();
                }
            }
        }
        //日志中不输出密码和认证码
        Map<Object, Object> logMap = new HashMap<Object, Object>(mapTypes);
        logMap.remove("password");
        logMap.remove("veryCode");
        log.info("mapTypes: {}", logMap);
        String reply = HttpClientUtil.postMap(spaceMessageUrl, mapTypes);
        log.info("出参串：{}", reply);
        //3、解析xml转化成对象
        SpaceMsgDataBO spaceMsgDataBO = new SpaceMsgDataBO();
        try {
            // Any failure here, including a reply with no mt element, is rethrown as the same
            // NotifyBusiException.
            spaceMsgDataBO = XmlUtils.xmlToObj(reply, SpaceMsgDataBO.class);
            log.info("转换后结果：{}", spaceMsgDataBO);
            translation(spaceMsgDataBO.getMt());
            // The code is "0" only for gateway status "0"; the outcome is in the message.
            rspBo.setCode("0".equals(spaceMsgDataBO.getMt().getStatus()) ? "0" : "1");
            rspBo.setMessage(spaceMsgDataBO.getMt().getMessage());
        } catch (Exception e) {
            throw new NotifyBusiException("1", "xml转换成对象时出错！");
        }


        //4、更新表状态信息
        if (!StringUtils.isEmpty(spaceMsgDataBO.getMt().getStatus())) {
            spaceMessageSendRecordPo.setStatus(spaceMsgDataBO.getMt().getStatus());
        }

        if (!StringUtils.isEmpty(spaceMsgDataBO.getMt().getMsgid())) {
            // The gateway's message id is stored in the record's message column.
            spaceMessageSendRecordPo.setMessage(spaceMsgDataBO.getMt().getMsgid());
        }
        // The record is not rolled back when the gateway reports failure; it keeps the failing
        // status.
        int updateResult = spaceMessageSendRecordMapper.updateById(spaceMessageSendRecordPo);

        if (updateResult < 0) {
            log.error("更新表状态失败");
        }
        return rspBo;
    }

    /**
     * 错误码处理
     */
    private void translation(SpaceMsgDataBO.MT mt) {
        if (!StringUtils.isEmpty(mt.getStatus())) {
            switch (mt.getStatus()) {
                case "0":
                    mt.setMessage("提交成功");
                    break;
                case "1":
                    mt.setMessage("发送失败");
                    break;
                case "101":
                    mt.setMessage("用户账号不存在或密码错误");
                    break;
                case "102":
                    mt.setMessage("账号已禁用");
                    break;
                case "103":
                    mt.setMessage("参数错误");
                    break;
                case "105":
                    mt.setMessage("短信内容超过300字或为空、或内容编码格式不正确");
                    break;
                case "106":
                    mt.setMessage("手机号码超过100个或有错误号码");
                    break;
                case "108":
                    mt.setMessage("余额不足");
                    break;
                case "109":
                    mt.setMessage("ip错误");
                    break;
                case "114":
                    mt.setMessage("模板短信序号不存在");
                    break;
                case "115":
                    mt.setMessage("短信签名标签序号不存在");
                    break;
                case "116":
                    mt.setMessage("认证码不正确");
                    break;
                case "117":
                    mt.setMessage("未开通此接入方式");
                    break;
            }
        }
    }

    /**
     * Checks run in order and return the first failure only: mobile, content, msgtype, then
     * tempid, which is needed only when msgtype is "2". For example, msgtype "2" with an empty
     * tempid returns the missing-template message, and a fully valid request returns null.
     */
    public String validate(SpaceMsgReqBO msgReqBO) {
        if (StringUtils.isEmpty(msgReqBO.getMobile())) {
            return "手机号码为空";
        } else if (StringUtils.isEmpty(msgReqBO.getContent())) {
            return "短信内容为空";
        } else if (StringUtils.isEmpty(msgReqBO.getMsgtype())) {
            return "短信类型为空";
        } else if ("2".equals(msgReqBO.getMsgtype()) && StringUtils.isEmpty(msgReqBO.getTempid())) {
            return "模板短信编号为空";
        }
        return null;
    }

}

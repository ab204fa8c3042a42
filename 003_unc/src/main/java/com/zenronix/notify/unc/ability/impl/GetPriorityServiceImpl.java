/*
 * Works out the ordered list of channel names to notify through for a message. getPriority first
 * loads the stopped channel types and checks three cache strings in turn. It then falls back to
 * database lookups: request types matched against the template's types; otherwise, for a user with
 * no request types, the user's stored priorities matched the same way or the template's highest
 * priority; otherwise only the template's highest priority. getTemplatePriorityByType and an
 * inline block map that number to a name, and addEachPriority builds a comma string from request
 * types. The outcome comes back in an RspListInfoBO with respCode "0" or "1".
 */
package com.zenronix.notify.unc.ability.impl;

import com.zenronix.notify.unc.ability.GetDicService;
import com.zenronix.notify.unc.ability.GetPriorityService;
import com.zenronix.notify.unc.ability.bo.DicBO;
import com.zenronix.notify.unc.ability.bo.MessageBO;
import com.zenronix.notify.unc.ability.bo.RspListInfoBO;
import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;
import com.zenronix.notify.unc.ability.bo.UserPriorityBO;
import com.zenronix.notify.unc.constant.Constant;
import com.zenronix.notify.unc.dao.GetPriorityMapper;
import com.zenronix.notify.unc.dao.TemplateBasicInfoMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 审批域获取优先级Service
 */
@Service
public class GetPriorityServiceImpl implements GetPriorityService {

    /**
     * Source of the stopped channel list, read at the start of each getPriority call that has a
     * non-null message.
     */
    @Autowired
    private GetDicService getDicService;

    @Autowired
    private GetPriorityMapper getPriorityMapper;

    /**
     * Supplies the template's comma-separated templateType string that request types or user
     * priorities are matched against.
     */
    @Autowired
    private TemplateBasicInfoMapper templateBasicInfoMapper;

    //获取缓存之后的返回消息
    private final String SUCCESS_GET = "从缓存获取优先级成功";

    //该通道已经停用
    private final String CHANEL_STOP = "该通道已经停用";

    /**
     * Returns code "1" for a null message, a stopped channel found in a cached list, or a request
     * whose types (or whose user's priorities) match none of the template's types. Otherwise it
     * returns "0".
     */
    @Override
    public RspListInfoBO<String> getPriority(MessageBO messageBO) {
        RspListInfoBO<String> rspListInfoBO = new RspListInfoBO();
        if(null == messageBO){
            rspListInfoBO.setRespCode("1");
            rspListInfoBO.setRespDesc("优先级传入消息参数不能为空");
            return rspListInfoBO;
        }
        //验证模板中优先级和人员管理中优先级是否都有，如果都没有则获取相应模板优先级
        List<String> cacheList = new ArrayList<>();
        // Cache strings checked in order: platform, then user, then template. The first non-null
        // one is split on commas and returned as the list, unless one of its types is in the stop
        // list.
        String cachePlatfrom = null;
        String cacheUser = null;
        String cacheTemplate = null;


        //首先获取停用的数据即可
        List<DicBO> stoppedChannel = this.getDicService.getStoppedChannel();
        // Only the types of stopped rows matter here, and only the three cache branches below use
        // this list, not the database lookups.
        List<String> stopList = stoppedChannel.stream().map(s -> s.getType()).collect(Collectors.toList());


        //缓存等于null的话走数据库
        if(cachePlatfrom != null){
            String[] split = cachePlatfrom.split(",");
            for(String item : split){
                cacheList.add(item);
            }
            for(String type : cacheList){
                if(stopList.contains(type)){
                    rspListInfoBO.setRespCode("1");
                    rspListInfoBO.setRespDesc(CHANEL_STOP);
                    return rspListInfoBO;
                }
            }
            rspListInfoBO.setList(cacheList);
            rspListInfoBO.setRespCode("0");
            rspListInfoBO.setRespDesc(SUCCESS_GET);
            return rspListInfoBO;
        }else if( cachePlatfrom == null && cacheUser != null ){
            String[] split = cacheUser.split(",");
            for(String item : split){
                cacheList.add(item);
            }
            for(String type : cacheList){
                if(stopList.contains(type)){
                    rspListInfoBO.setRespCode("1");
                    rspListInfoBO.setRespDesc(CHANEL_STOP);
                    return rspListInfoBO;
                }
            }
            rspListInfoBO.setList(cacheList);
            rspListInfoBO.setRespCode("0");
            rspListInfoBO.setRespDesc(SUCCESS_GET);
            return rspListInfoBO;
        }else if( cacheTemplate != null && cachePlatfrom == null && cacheUser == null ){
            String[] split = cacheTemplate.split(",");
            for(String item : split){
                cacheList.add(item);
            }
            for(String type : cacheList){
                if(stopList.contains(type)){
                    rspListInfoBO.setRespCode("1");
                    rspListInfoBO.setRespDesc(CHANEL_STOP);
                    return rspListInfoBO;
                }
            }
            rspListInfoBO.setList(cacheList);
            rspListInfoBO.setRespCode("0");
            rspListInfoBO.setRespDesc(SUCCESS_GET);
            return rspListInfoBO;
        }

        // list collects the result across the database branches below; priorities holds the comma
        // string built in the request-types branch.
        List<String> list = new ArrayList<>();
        String priorities = null;
        TemplateBasicBO bo;
        //调用审批通道时会传入比较多的参数，首先根据模板中的类型进行对比
        if(null != messageBO.getTemplateTypes() && messageBO.getTemplateTypes().size() > 0 ){
            // Compares each template type with each request type and keeps the template's order,
            // so template "aliyun,mail,wechat" with request [mail, aliyun] gives [aliyun, mail]. A
            // type repeated in the request is added once for each repeat.
            TemplateBasicBO templateBasicBO = this.templateBasicInfoMapper.selectByPrimaryKey(messageBO.getTemplateId());
            String templateType = templateBasicBO.getTemplateType();
            String[] arrTypes = templateType.split(",");
            List<String> templateTypes = messageBO.getTemplateTypes();
            for(String arrType : arrTypes){
                for(String templateTypee : templateTypes){
                    if(arrType.equals(templateTypee)){
                        list.add(arrType);
                    }
                }
            }
            // An empty match ends the call with code "1" before any user or template-priority
            // lookup.
            if(null == list || list.size() == 0){
                rspListInfoBO.setRespCode("1");
                rspListInfoBO.setRespDesc("模板中没有相应类型");
                return rspListInfoBO;
            }
            StringBuilder sb = new StringBuilder();
            // Walks the request types in request order into sb only (list already holds the
            // matched types). For example, request [mail, aliyun] builds "mail,aliyun,".
            this.addEachPriority(new ArrayList<>(), templateTypes, sb );
            // Removes the trailing comma; sb stays empty when no request type is one of the seven
            // known names.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length()-1);
            }
            priorities = sb.toString();
        }
        //1、判断人员管理的优先级表中优先级的值是否都存在
        //2、判断人员管理的优先级表中优先级的值是否已经有一部分没有，如果有一部分没有，则拿出模板中的优先级进行匹配，最后组合优先级
        //3、判断模板优先级是不是都空，都空直接拿数据库中模板中最优先级
        if(null != messageBO.getUserId() && null == messageBO.getTemplateTypes() ){
            // Reached only when a user id is given and the request type list is null, not just
            // empty. The user's stored priorities are matched against the template types as above,
            // so the template's order decides the result.
            UserPriorityBO userPriorityBO = this.getPriorityMapper.getUserPriority(messageBO.getUserId());
            // A user row whose priorities string is exactly empty is treated like no row and falls
            // back to the template's highest priority.
            if(null != userPriorityBO && !"".equals(userPriorityBO.getPriorities())){
                TemplateBasicBO templateBasicBO = this.templateBasicInfoMapper.selectByPrimaryKey(messageBO.getTemplateId());
                String templateType = templateBasicBO.getTemplateType();
                String[] arrTypes = templateType.split(",");
                priorities = userPriorityBO.getPriorities();
                List<String> templateTypes = Arrays.asList(priorities.split(","));
                for(String arrType : arrTypes){
                    for(String templateTypee : templateTypes){
                        if(arrType.equals(templateTypee)){
                            list.add(arrType);
                        }
                    }
                }
                if(null == list || list.size() == 0){
                    rspListInfoBO.setRespCode("1");
                    rspListInfoBO.setRespDesc("模板中没有相应类型");
                    return rspListInfoBO;
                }
            }else{
                // When the template has no priority row, list becomes null and is returned as null
                // with code "0", not as an empty list.
                bo = this.getPriorityMapper.getTemplatePriority(messageBO.getTemplateId());
                if(bo == null){
                    //模板中优先级都为空
                    list = null;
                }else {
                    // Appends the single channel name mapped from the template's highest priority.
                    this.getTemplatePriorityByType(list, bo);
                }
            }
        }

        // With neither request types nor a user id, only the template's highest priority is used;
        // a template with no priority row leaves the list empty but still returns code "0".
        if(null == messageBO.getTemplateTypes() && null == messageBO.getUserId() ){
            //直接从templateId获取模板里的优先级
            String priority = null;
            TemplateBasicBO templatePriorityBO = this.getPriorityMapper.getTemplatePriority(messageBO.getTemplateId());
            if(null != templatePriorityBO){
                Integer templatePriority = templatePriorityBO.getHighestPriority();
                if(Constant.ALI_YUN_MESSAGE.equals(templatePriority)){
                    priority = "aliyun";
                }
                if(Constant.WECHAT_MESSAGE.equals(templatePriority)) {
                    priority = "wechat";
                }
                if(Constant.DINDING_MESSAGE.equals(templatePriority)){
                    priority = "dingding";
                }
                if(Constant.TENCENT_MESSAGE.equals(templatePriority)){
                    priority = "tencent";
                }
                if(Constant.GAOXIN_MESSAGE.equals(templatePriority)){
                    priority = "gaoxin";
                }
                if(Constant.MAIL_MESSAGE.equals(templatePriority)){
                    priority = "mail";
                }
                if(Constant.INNER_MESSAGE.equals(templatePriority)){
                    priority = "inner";
                }
                // priority stays null, and null is added, when the highest priority equals none of
                // the seven constants.
                list.add(priority);
            }
        }
        // A request type list that is empty but not null matches none of the branches above, so it
        // gets here with an empty list and code "0".
        rspListInfoBO.setList(list);
        rspListInfoBO.setRespCode("0");
        rspListInfoBO.setRespDesc("获取优先级数据成功");
        return rspListInfoBO;
    }

    /**
     * Maps the template's highest priority number to a channel name by comparing it with each
     * Constant, and adds null when none match. Each comparison stands alone, so a later match
     * would replace an earlier one.
     */
    private void getTemplatePriorityByType(List<String> list, TemplateBasicBO bo) {
        String priority = null;
        Integer templatePriority = bo.getHighestPriority();
        if(Constant.ALI_YUN_MESSAGE.equals(templatePriority)){
            priority = "aliyun";
        }
        if(Constant.WECHAT_MESSAGE.equals(templatePriority)) {
            priority = "wechat";
        }
        if(Constant.DINDING_MESSAGE.equals(templatePriority)){
            priority = "dingding";
        }
        if(Constant.TENCENT_MESSAGE.equals(templatePriority)){
            priority = "tencent";
        }
        if(Constant.GAOXIN_MESSAGE.equals(templatePriority)){
            priority = "gaoxin";
        }
        if(Constant.MAIL_MESSAGE.equals(templatePriority)){
            priority = "mail";
        }
        if(Constant.INNER_MESSAGE.equals(templatePriority)){
            priority = "inner";
        }
        list.add(priority);
    }

    /**
     * Goes through priorityList in order and appends each entry that names one of the seven known
     * channels to both list and sb, each followed by a comma. Unknown names are skipped and
     * repeated names are appended again.
     */
    private void addEachPriority(List<String> list, List<String> priorityList, StringBuilder sb ){
        for(String priority : priorityList){
            if("aliyun".equals(priority)){
                list.add("aliyun");
                sb.append("aliyun").append(",");
            }
            if("wechat".equals(priority)){
                list.add("wechat");
                sb.append("wechat").append(",");
            }
            if("dingding".equals(priority)){
                list.add("dingding");
                sb.append("dingding").append(",");
            }
            if("tencent".equals(priority)){
                list.add("tencent");
                sb.append("tencent").append(",");
            }
            if("gaoxin".equals(priority)){
                list.add("gaoxin");
                sb.append("gaoxin").append(",");
            }
            if("mail".equals(priority)){
                list.add("mail");
                sb.append("mail").append(",");
            }
            if("inner".equals(priority)){
                list.add("inner");
                sb.append("inner").append(",");
            }
        }

    }

}

/*
 * Reads and writes the channel dictionary and channel authentication tables through GetDicMapper
 * and MessageAuthTableMapper. The read methods return mapper results either as they are or
 * reshaped: a code-to-type map, front-end objects with a Chinese label chosen by code, or a page
 * of rows. The two add methods look up existing rows first and insert only when there is no clash.
 * They return a BaseBo whose code "0" means success and "1" failure, with the reason in the
 * message.
 */
package com.zenronix.notify.unc.ability.impl;

import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Page;
import com.zenronix.notify.unc.ability.GetDicService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.DicAuthBO;
import com.zenronix.notify.unc.ability.bo.DicBO;
import com.zenronix.notify.unc.ability.bo.DicFrontBO;
import com.zenronix.notify.unc.ability.bo.MessageAuthBO;
import com.zenronix.notify.unc.constant.Constant;
import com.zenronix.notify.unc.dao.GetDicMapper;
import com.zenronix.notify.unc.dao.MessageAuthTableMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description: 获取通道
 */
@Service
public class GetDicServiceImpl implements GetDicService {

    private static final Logger log = LoggerFactory.getLogger(GetDicServiceImpl.class);

    //停用通道
    public static final String STOP_DIC = "N";

    //开启通道
    public static final String OPEN_DIC = "Y";

    @Autowired
    private GetDicMapper getDicMapper;

    @Autowired
    private MessageAuthTableMapper messageAuthTableMapper;

    /**
     * Builds a map from channel code to channel type, and when two rows share a code the later
     * row's type replaces the earlier one. An empty or null mapper result is logged and gives null
     * rather than an empty map, so callers must check for null.
     */
    @Override
    public Map<Integer, String> getAll() {
        List<DicBO> list = this.getDicMapper.getAll();
        if(null != list && list.size() > 0){
            Map<Integer, String> map = new HashMap<>();
            for(DicBO dicBO : list){
                map.put(dicBO.getCode(), dicBO.getType());
            }
            return map;
        }
        log.info("字典表为空");
        return null;
    }

    /**
     * Turns each dictionary row into a DicFrontBO with its code, type and id, and picks the label
     * from the code: 0 through 5 map to the ChineseType constants, and any other code leaves the
     * label unset. Like getAll, it returns null, not an empty list, when there are no rows.
     */
    @Override
    public List<DicFrontBO> getAllFront() {
        List<DicBO> list = this.getDicMapper.getAll();
        if(null != list && list.size() > 0){
            ArrayList<DicFrontBO> dicFrontList = new ArrayList<>();
            for(DicBO dic : list){
                DicFrontBO dicFrontBO = new DicFrontBO();
                dicFrontBO.setDicCode(dic.getCode());
                dicFrontBO.setDicType(dic.getType());
                dicFrontBO.setId(dic.getId());
                switch (dic.getCode()){
                    case 0:
                        dicFrontBO.setDicChinese(Constant.ChineseType.ALI.getValue());
                        break;
                    case 1:
                        dicFrontBO.setDicChinese(Constant.ChineseType.WX.getValue());
                        break;
                    case 2:
                        dicFrontBO.setDicChinese(Constant.ChineseType.DD.getValue());
                        break;
                    case 3:
                        dicFrontBO.setDicChinese(Constant.ChineseType.TXY.getValue());
                        break;
                    case 4:
                        dicFrontBO.setDicChinese(Constant.ChineseType.GAOXIN.getValue());
                        break;
                    case 5:
                        dicFrontBO.setDicChinese(Constant.ChineseType.MAIL.getValue());
                        break;
                }
                dicFrontList.add(dicFrontBO);
            }
            return dicFrontList;
        }
        log.info("字典表为空");
        return null;
    }

    @Override
    public List<DicBO> getAllDic() {
        //所有通道
        return this.getDicMapper.getAll();
    }

    @Override
    public List<DicAuthBO> getAllAuth(Integer id) {
        //通道认证信息
        return this.getDicMapper.getAllAuthById(id);
    }

    /**
     * GetPriorityServiceImpl reads the types of these rows to reject cached priorities that name a
     * stopped channel.
     */
    @Override
    public List<DicBO> getStoppedChannel() {
        return this.getDicMapper.selectStopped();
    }

    /**
     * Name and code are both looked up before either is checked, and the code clash is tested
     * first, so a request that clashes on both gets the code message. The row is inserted only
     * when neither exists, and an affected count other than one counts as a failure, all within
     * one transaction.
     */
    @Transactional
    public BaseBo addDic(DicBO dicBO){
        BaseBo baseBo = new BaseBo();

        //通道名称或者通道code作为唯一键
        DicBO dicBoName = this.getDicMapper.selectByName(dicBO.getName());
        DicBO dicBoCode = this.getDicMapper.selectByCode(dicBO.getCode());

        if(dicBoCode != null){
            baseBo.setCode("1");
            baseBo.setMessage("相同的通道code码已经存在");
            return baseBo;
        }

        if(dicBoName != null){
            baseBo.setCode("1");
            baseBo.setMessage("相同的通道已经存在");
            return baseBo;
        }

        int insert = this.getDicMapper.insert(dicBO);
        if(insert != 1){
            baseBo.setCode("1");
            baseBo.setMessage("新增通道失败");
            return baseBo;
        }

        baseBo.setCode("0");
        baseBo.setMessage("新增通道成功");
        return baseBo;
    }

    /**
     * Rejects a record whose auth name already exists; otherwise it inserts the record and treats
     * any affected count other than one as a failure, within one transaction.
     */
    @Transactional
    public BaseBo addAuthTable(MessageAuthBO messageAuthBO){
        BaseBo baseBo = new BaseBo();
        MessageAuthBO existingAuth = this.messageAuthTableMapper.selectByName(messageAuthBO.getAuthName());
        if(existingAuth != null){
            baseBo.setCode("1");
            baseBo.setMessage("相同的通道认证信息已经存在");
            return baseBo;
        }
        int insert = this.messageAuthTableMapper.insert(messageAuthBO);
        if(insert != 1){
            baseBo.setCode("1");
            baseBo.setMessage("新增通道认证信息失败");
            return baseBo;
        }
        baseBo.setCode("0");
        baseBo.setMessage("新增通道认证信息成功");
        return baseBo;
    }


    /**
     * The Page is passed to the paged query, and its total pages and total count are read only
     * after that query runs; they go into total and recordsTotal.
     */
    public RspPage<DicBO> getBasePage(DicBO dicBO) {
        Page page = new Page(dicBO.getPageNo(), dicBO.getPageSize());
        List<DicBO> list = getDicMapper.selectBaseDicPage(page);
        RspPage<DicBO> dicRsp = new RspPage();
        dicRsp.setPageNo(dicBO.getPageNo());
        dicRsp.setTotal(page.getTotalPages());
        dicRsp.setRecordsTotal(page.getTotalCount());
        dicRsp.setRows(list);
        return dicRsp;
    }

}

/*
 * Manages notification templates: a main template row plus child templates for the Aliyun SMS,
 * WeChat, Tencent, Gaoxin and mail channels. Each child is stored as a channel row joined to the
 * main template through a relationship row. Creating a main template rejects a name that is
 * already taken and stores the template in the applying state. Adding children inserts a channel
 * row and a link row for each filled-in channel, rolls back to a savepoint on the first refusal,
 * and otherwise updates the main row's apply state at the end. Editing a main template resets it
 * to applying and deletes its linked children, while editing children only rewrites channels that
 * already have a link. Results go back as a BaseBo whose code is "0" on success and "1" on
 * rejection.
 */
package com.zenronix.notify.unc.ability.impl;

import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Page;
import com.zenronix.notify.unc.ability.AddTemplateService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.GaoxinBO;
import com.zenronix.notify.unc.ability.bo.GaoxinTemplateRelationship;
import com.zenronix.notify.unc.ability.bo.MailBO;
import com.zenronix.notify.unc.ability.bo.MailTemplateRelationshipBO;
import com.zenronix.notify.unc.ability.bo.SendWeChatBO;
import com.zenronix.notify.unc.ability.bo.ShortMessageBO;
import com.zenronix.notify.unc.ability.bo.SonTemplateBO;
import com.zenronix.notify.unc.ability.bo.TemplateBasicBO;
import com.zenronix.notify.unc.ability.bo.TemplateMessageRelationshipBO;
import com.zenronix.notify.unc.ability.bo.TemplateWeChatRelationshipBO;
import com.zenronix.notify.unc.ability.bo.TencentCloudMessageBO;
import com.zenronix.notify.unc.ability.bo.TencentMessageTemplateRelationshipBO;
import com.zenronix.notify.unc.constant.Constant;
import com.zenronix.notify.unc.dao.GaoxinMessageMapper;
import com.zenronix.notify.unc.dao.GaoxinTemplateRelationshipMapper;
import com.zenronix.notify.unc.dao.GetTempInfoByTempCodeMapper;
import com.zenronix.notify.unc.dao.MailMessageMapper;
import com.zenronix.notify.unc.dao.MailTemplateRelationshipMapper;
import com.zenronix.notify.unc.dao.TemplateAliyunShortMessageMapper;
import com.zenronix.notify.unc.dao.TemplateBasicInfoMapper;
import com.zenronix.notify.unc.dao.TemplateMessageRelationshipMapper;
import com.zenronix.notify.unc.dao.TemplateWeChatRelationshipMapper;
import com.zenronix.notify.unc.dao.TemplateWechatMapper;
import com.zenronix.notify.unc.dao.TencentMessageMapper;
import com.zenronix.notify.unc.dao.TencentMessageTemplateRelationshipMapper;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class AddTemplateServiceImpl implements AddTemplateService {
    private static final Logger log = LoggerFactory.getLogger(AddTemplateServiceImpl.class);

    /**
     * Values for the status dictionary of a main template; addTemplateBasicInfo writes OPEN_DIC on
     * every new template.
     */
    public static final String STOP_DIC = "N"; // 字典为 N
    public static final String OPEN_DIC = "Y";

    /**
     * Each channel pairs a mapper for its own table with a relationship mapper whose rows hold a
     * template id and a channel row id. TemplateBasicInfoMapper owns the main template rows and
     * their apply state.
     */
    @Resource
    private TemplateBasicInfoMapper templateBasicInfoMapper;
    @Resource
    private MailMessageMapper mailMessageMapper;
    @Resource
    private MailTemplateRelationshipMapper mailTemplateRelationshipMapper;
    @Resource
    private TemplateAliyunShortMessageMapper templateAliyunShortMessageMapper;
    @Resource
    private TemplateWechatMapper templateWechatMapper;
    @Resource
    private TemplateMessageRelationshipMapper templateMessageRelationshipMapper;
    @Resource
    private TemplateWeChatRelationshipMapper templateWeChatRelationshipMapper;
    @Resource
    private GetTempInfoByTempCodeMapper getTempInfoByTempCodeMapper;
    @Resource
    private TencentMessageMapper tencentMessageMapper;
    @Resource
    private TencentMessageTemplateRelationshipMapper tencentMessageTemplateRelationshipMapper;
    @Resource
    private GaoxinMessageMapper gaoxinMessageMapper;
    @Resource
    private GaoxinTemplateRelationshipMapper gaoxinTemplateRelationshipMapper;

    /**
     * The applying state, not-deleted flag, creation time and open status are set on the caller's
     * BO before the name check. A rejected BO therefore comes back with those fields changed, even
     * though nothing is inserted.
     */
    @Transactional
    @Override
    public BaseBo addTemplateBasicInfo(TemplateBasicBO templateBasicBO) {

        templateBasicBO.setApplyState(Constant.ApplyState.APPLING.getValue()); // 申请中
        templateBasicBO.setDr(Constant.Dr.NODELETE.getValue());
        templateBasicBO.setCreateTime(new Date());
        templateBasicBO.setStatus(AddTemplateServiceImpl.OPEN_DIC); // 启用
        // The count takes only the template name. Any nonzero result, for example 1 when one
        // template already has this name, returns code 1 before the insert.
        int count = this.templateBasicInfoMapper.selectCountByTemplateName(templateBasicBO.getTemplateName());
        log.info("-----count=" + count);
        BaseBo baseBo = new BaseBo();
        if (count != 0) {
            baseBo.setCode("1");
            baseBo.setMessage("相同的模板已经存在，无法新增");
            log.info("相同的模板已经存在，无法新增");
            return baseBo;
        }
        this.templateBasicInfoMapper.insert(templateBasicBO);
        baseBo.setCode("0");
        baseBo.setMessage("新增成功");
        log.info("新增成功");

        return baseBo;
    }

    /**
     * 查询主模板既基本信息
     *
     * @param templateBasicBO
     * @return
     */
    @Override
    public RspPage<TemplateBasicBO> getBaseTemplate(TemplateBasicBO templateBasicBO) {
        // The response reads the total pages and total count from page after the query. The shown
        // code sets neither value, so they come from the mapper call, which must run before these
        // reads.
        Page page = new Page(templateBasicBO.getPageNo(), templateBasicBO.getPageSize());
        List<TemplateBasicBO> tbbList = templateBasicInfoMapper.selectBaseTemplatePage(templateBasicBO, page);
        RspPage<TemplateBasicBO> tbbRsp = new RspPage();
        tbbRsp.setPageNo(templateBasicBO.getPageNo());
        // total receives the number of pages, not rows; the row count goes to recordsTotal.
        tbbRsp.setTotal(page.getTotalPages());
        tbbRsp.setRecordsTotal(page.getTotalCount());
        tbbRsp.setRows(tbbList);

        return tbbRsp;
    }

    /**
     * @param sonTemplateBO
     * @return
     */
    @Transactional
    @Override
    public BaseBo addSonTemplate(SonTemplateBO sonTemplateBO) {
        // bl starts true, so a channel left empty counts as success; it turns false only when the
        // add method of a filled-in channel refuses. Each channel is entered when its format field
        // is non-empty, except Tencent, which is entered when its SMS sign is non-empty.
        Boolean bl = true;
        BaseBo baseBo = new BaseBo();
        // Channels are handled in a fixed order: Aliyun, WeChat, Tencent, Gaoxin, mail. The first
        // duplicate stops the run, and the rows already written for earlier channels are rolled
        // back to this savepoint.
        Object savepoint = TransactionAspectSupport.currentTransactionStatus().createSavepoint();
        if (StringUtils.isNotEmpty(sonTemplateBO.getAliyunTemplateFormat())) {//判断阿里云短信是否存在
            ShortMessageBO sm = new ShortMessageBO();
            sm.setTemplateCode(sonTemplateBO.getAliyunTemplateCode());
            sm.setSignName(sonTemplateBO.getAliyunSignName());
            sm.setTemplateFormat(sonTemplateBO.getAliyunTemplateFormat());
            sm.setAuthId(sonTemplateBO.getAliyunAuthId());
            // addShortMessage either writes an Aliyun row and its link row, or, on a duplicate
            // template code, marks the main template UNACCESS and returns false.
            bl = this.addShortMessage(sonTemplateBO.getId(), sm);
        }
        // The id from sonTemplateBO is the main template id; every add method links to it, and
        // rollbackSonTemplate restores that row.
        if (!bl) {
            this.rollbackSonTemplate(sonTemplateBO.getId(), savepoint);
            baseBo.setCode("1");
            baseBo.setMessage("短信子模板已存在");
            return baseBo;
        }
        if (StringUtils.isNotEmpty(sonTemplateBO.getWechatTemplateFormat())) {//判断微信是否存在
            log.info("进入微信.......");
            SendWeChatBO swc = new SendWeChatBO();
            swc.setTemplateCode(sonTemplateBO.getWechatTemplateCode());
            swc.setTemplateFormat(sonTemplateBO.getWechatTemplateFormat());
            swc.setAuthId(sonTemplateBO.getWechatAuthId());
            // addWechat follows the same pattern as the Aliyun channel, checking for a duplicate
            // by WeChat template code.
            bl = this.addWechat(sonTemplateBO.getId(), swc);
            log.info("微信新增成功");
        }
        // Example: Aliyun and WeChat are filled in, and the WeChat code already exists. The Aliyun
        // rows are inserted and bl stays true. addWechat then sets the template to UNACCESS and
        // returns false, so this branch rolls back the Aliyun rows, keeps the UNACCESS state, and
        // answers code 1 with the WeChat message.
        if (!bl) {
            this.rollbackSonTemplate(sonTemplateBO.getId(), savepoint);
            baseBo.setCode("1");
            baseBo.setMessage("微信子模板已存在");
            return baseBo;
        }
        // Tencent is entered whenever the sign is set, even if its template format is empty.
        if (StringUtils.isNotEmpty(sonTemplateBO.getTencentSmsSign())) {//判断腾讯云
            log.info("进入腾讯云.......");
            TencentCloudMessageBO tcm = new TencentCloudMessageBO();
            tcm.setSmsSign(sonTemplateBO.getTencentSmsSign());
            tcm.setTemplateCode(sonTemplateBO.getTencentTemplateCode());
            tcm.setTemplateFormat(sonTemplateBO.getTencentTemplateFormat());
            tcm.setAuthId(sonTemplateBO.getTencentAuthId());
            // addTencent checks for a duplicate by Tencent template code and, like the first two
            // channels, sets the main template to UNACCESS when it finds one.
            bl = this.addTencent(sonTemplateBO.getId(), tcm);
            log.info("腾讯云新增成功.......");
        }
        if (!bl) {
            this.rollbackSonTemplate(sonTemplateBO.getId(), savepoint);
            baseBo.setCode("1");
            baseBo.setMessage("腾讯云子模板已存在");
            return baseBo;
        }
        //判断高新短信是否存在
        if (StringUtils.isNotEmpty(sonTemplateBO.getGaoxinTemplateFormat())) {
            log.info("进入高新短信......");
            GaoxinBO bo = new GaoxinBO();
            bo.setSendMaxNum(sonTemplateBO.getGxSendMaxNum());
            bo.setTemplateFormat(sonTemplateBO.getGaoxinTemplateFormat());
            bo.setAuthId(sonTemplateBO.getGaoxinAuthId());
            // Gaoxin and mail, unlike the first three channels, detect duplicates by template
            // format and do not change the main template's state. A rollback for them restores the
            // state the template had before this call.
            bl = this.addGaoXinMessage(sonTemplateBO.getId(), bo);
            log.info("高新短信新增成功......");
        }
        if (!bl) {
            this.rollbackSonTemplate(sonTemplateBO.getId(), savepoint);
            baseBo.setCode("1");
            baseBo.setMessage("高新短信子模板已经存在");
            return baseBo;
        }
        //判断邮件是否存在
        if (StringUtils.isNotEmpty(sonTemplateBO.getMailTemplateFormat())) {
            log.info("进入邮件通道......");
            MailBO mailBO = new MailBO();
            mailBO.setTemplateFormat(sonTemplateBO.getMailTemplateFormat());
            mailBO.setAuthId(sonTemplateBO.getMailAuthId());
            // addMailMessage also returns false when either of its inserts reports other than one
            // row, and this method reports that case with the same "already exists" message.
            bl = this.addMailMessage(sonTemplateBO.getId(), mailBO);
            log.info("邮件通道新增成功");
        }
        if (!bl) {
            this.rollbackSonTemplate(sonTemplateBO.getId(), savepoint);
            baseBo.setCode("1");
            baseBo.setMessage("邮件通道子模板已经存在");
            return baseBo;
        }
        log.info("更改主表状态");
        // Runs only when every filled-in channel was added, or when no channel was filled in at
        // all, so an empty request still ends with code 0 and this state update.
        this.templateBasicInfoMapper.updateApplyStatePassedById(sonTemplateBO.getId());

        baseBo.setCode("0");
        baseBo.setMessage("新增子模板成功");
        return baseBo;
    }
    /**
     * 撤回本次新增的子模板，主模板此刻的申请状态保留
     *
     * @param templateId
     * @param savepoint
     */
    private void rollbackSonTemplate(Long templateId, Object savepoint) {
        // The main row is read before the rollback, so the snapshot includes any UNACCESS state
        // that an add method wrote after the savepoint. Without the read, the rollback would undo
        // that state change together with the channel rows.
        TemplateBasicBO templateBO = this.templateBasicInfoMapper.selectByPrimaryKey(templateId);
        // Needs the transaction opened by addSonTemplate, because currentTransactionStatus throws
        // when no transaction is active.
        TransactionAspectSupport.currentTransactionStatus().rollbackToSavepoint(savepoint);
        // Writing the snapshot back reapplies its state after the rollback. When no row has this
        // id, the snapshot is null and the write is skipped.
        if (templateBO != null) {
            this.templateBasicInfoMapper.updateByPrimaryKeySelective(templateBO);
        }
    }
    /**
     * 腾讯云子模板
     *
     * @param templateId
     * @param tencentCloudMessageBO
     * @return
     */
    private Boolean addTencent(Long templateId, TencentCloudMessageBO tencentCloudMessageBO) {
        // The count takes only the code, so a row with this code counts as a duplicate whichever
        // template it is linked to.
        int count = this.tencentMessageMapper.selectCountByTemplateCode(tencentCloudMessageBO.getTemplateCode());
        if (count != 0) {
            // The update BO carries only the id and the UNACCESS state; it is written before false
            // is returned so that the caller's snapshot can keep it.
            TemplateBasicBO templateBO = new TemplateBasicBO();
            templateBO.setId(templateId);
            templateBO.setApplyState(Constant.ApplyState.UNACCESS.getValue());
            this.templateBasicInfoMapper.updateByPrimaryKeySelective(templateBO);
            return false;
        }
        this.tencentMessageMapper.insert(tencentCloudMessageBO);
        // The id of the new row is read back by looking the row up again by template code. The
        // zero count above means no earlier row had that code, so this lookup finds the row just
        // inserted.
        TencentCloudMessageBO tc = this.tencentMessageMapper.selectByTemplateCode(tencentCloudMessageBO.getTemplateCode());
        TencentMessageTemplateRelationshipBO tmt = new TencentMessageTemplateRelationshipBO();
        tmt.setTemplateRelativeId(templateId);
        tmt.setTencentmsgRelativeId(tc.getId());
        this.tencentMessageTemplateRelationshipMapper.insert(tmt);
        return true;
    }
    /**
     * 加入到数据库中
     *
     * @param templateId
     * @param sendWeChatBO
     * @return
     */
    private Boolean addWechat(Long templateId, SendWeChatBO sendWeChatBO) {
        // Same steps as addTencent for the WeChat tables: count by code, set UNACCESS and return
        // false on a duplicate, otherwise insert, read the row back by code and link it.
        int count = this.templateWechatMapper.selectCountByTemplateCode(sendWeChatBO.getTemplateCode());
        if (count != 0) {
            TemplateBasicBO templateBO = new TemplateBasicBO();
            templateBO.setId(templateId);
            templateBO.setApplyState(Constant.ApplyState.UNACCESS.getValue());
            this.templateBasicInfoMapper.updateByPrimaryKeySelective(templateBO);
            return false;
        }
        this.templateWechatMapper.insert(sendWeChatBO);
        SendWeChatBO weChatBO = this.templateWechatMapper.selectByTemplateCode(sendWeChatBO.getTemplateCode());
        TemplateWeChatRelationshipBO weChatRelationshipBO = new TemplateWeChatRelationshipBO();
        weChatRelationshipBO.setTemplateRelativeId(templateId);
        weChatRelationshipBO.setWechatRelativeId(weChatBO.getId());
        this.templateWeChatRelationshipMapper.insert(weChatRelationshipBO);
        return true;
    }
    /**
     * 阿里云子模板
     *
     * @param templateId
     * @param shortMessageBO
     * @return
     */
    private Boolean addShortMessage(Long templateId, ShortMessageBO shortMessageBO) {
        // Same steps as addTencent for the Aliyun tables. A duplicate returns false whatever the
        // state update reports.
        int count = templateAliyunShortMessageMapper.selectCountByTemplateCode(shortMessageBO.getTemplateCode());
        if (count != 0) {
            TemplateBasicBO templateBO = new TemplateBasicBO();
            templateBO.setId(templateId);
            //子模板已存在，更新申请状态为未通过
            templateBO.setApplyState(Constant.ApplyState.UNACCESS.getValue());
            int i = this.templateBasicInfoMapper.updateByPrimaryKeySelective(templateBO);
            if (i != 1) {
                return false;
            }
            return false;
        }
        this.templateAliyunShortMessageMapper.insert(shortMessageBO);
        ShortMessageBO messageBO = this.templateAliyunShortMessageMapper.selectByTemplateCode(shortMessageBO.getTemplateCode());
        TemplateMessageRelationshipBO messageRelationshipBO = new TemplateMessageRelationshipBO();
        messageRelationshipBO.setTemplateRelativeId(templateId);
        messageRelationshipBO.setMessageRelativeId(messageBO.getId());
        this.templateMessageRelationshipMapper.insert(messageRelationshipBO);
        return true;
    }
    /**
     * 高新短信
     *
     * @param gaoxinBO
     * @return
     */
    private Boolean addGaoXinMessage(Long templateId, GaoxinBO gaoxinBO) {
        // Any existing row with the same template format counts as a duplicate. The lookup yields
        // one row or null, and a row found here returns false without touching the main template.
        GaoxinBO bo = this.gaoxinMessageMapper.selectByFormat(gaoxinBO.getTemplateFormat());
        if (bo != null) {
            return false;
        }
        this.gaoxinMessageMapper.insert(gaoxinBO);
        // The insert sets the generated id on gaoxinBO, and the relation row links to that row.
        GaoxinTemplateRelationship gaoxinTemplateRelationship = new GaoxinTemplateRelationship();
        gaoxinTemplateRelationship.setTemplateRelativeId(templateId);
        gaoxinTemplateRelationship.setGaoxinRelativeId(gaoxinBO.getId());
        int insertResult = this.gaoxinTemplateRelationshipMapper.insert(gaoxinTemplateRelationship);
        // A link insert that reports other than one row returns false, which makes addSonTemplate
        // roll back to its savepoint.
        if (insertResult != 1) {
            return false;
        }
        return true;
    }

    /**
     * 邮件子模板
     *
     * @return
     */
    private boolean addMailMessage(Long templateId, MailBO mailBO) {
        // 按模板格式判断邮件子模板是否已存在
        MailBO sameFormatMail = this.mailMessageMapper.selectByFormat(mailBO.getTemplateFormat());
        // A mail row with the same format counts as a duplicate, whichever template it belongs to.
        if (sameFormatMail != null) {
            return false;
        }
        int insert = this.mailMessageMapper.insert(mailBO);
        // An insert that reports other than one row stops here, before any link row is written.
        if (insert != 1) {
            return false;
        }

        MailTemplateRelationshipBO relationshipBO = new MailTemplateRelationshipBO();
        // The insert set the generated id on mailBO.
        relationshipBO.setMailRelativeId(mailBO.getId());
        relationshipBO.setTemplateRelativeId(templateId);

        int insertResult = this.mailTemplateRelationshipMapper.insert(relationshipBO);

        if (insertResult != 1) {
            return false;
        }

        return true;
    }
    /**
     * 修改主模板的基础信息
     *
     * @param editBO
     * @return
     */
    @Override
    public BaseBo editBaseTemplate(TemplateBasicBO editBO) {
        int count = this.templateBasicInfoMapper.selectCountByTemplateName(editBO.getTemplateName());
        // Only otherSameNameCount, the name checked together with the id, decides the rejection.
        // count is only logged.
        int otherSameNameCount = this.templateBasicInfoMapper.selectCountByTemplateNameId(editBO.getTemplateName(), editBO.getId());
        log.info("-----count=" + count);
        BaseBo baseBo = new BaseBo();
        // Code 1 returns before anything is written, so the main row and its children stay as they
        // were.
        if (otherSameNameCount != 0) {
            baseBo.setCode("1");
            baseBo.setMessage("相同的模板已经存在，无法编辑");
            log.info("相同的模板已经存在，无法编辑");
            return baseBo;
        }
        // The state goes back to applying because every child is deleted below; a later
        // addSonTemplate call updates it again.
        editBO.setApplyState(Constant.ApplyState.APPLING.getValue());//修改编辑状态-申请中
        // An exception from this update gives code "1", and the child templates are kept.
        try {
            // updateByPrimaryKey writes editBO as given, keyed by its id.
            this.templateBasicInfoMapper.updateByPrimaryKey(editBO);
        } catch (Exception e) {
            e.printStackTrace();
            baseBo.setCode("1");
            baseBo.setMessage("修改主模板失败");
            return baseBo;
        }
        //删除阿里云表
        delateAliyun(editBO.getId());
        // Each delate call deletes the link row returned for this template and then the channel
        // row it points to. A channel with no link row is skipped.
        delateWechat(editBO.getId());
        delateGaoxin(editBO.getId());
        delateMail(editBO.getId());
        //删除腾讯云表
        delateTencent(editBO.getId());
        baseBo.setCode("0");
        baseBo.setMessage("修改主模板成功");
        return baseBo;
    }
    /**
     * 删除腾讯表信息
     *
     * @param templateId
     */
    private void delateTencent(Long templateId) {
        // The channel id is read from the link row before that row is deleted, and the deletion
        // order is link first, then channel row.
        TencentMessageTemplateRelationshipBO tb = tencentMessageTemplateRelationshipMapper.selectInfoByTemplateId(templateId);
        if (tb != null) {
            this.tencentMessageTemplateRelationshipMapper.deleteByPrimaryKey(tb.getId());
            this.tencentMessageMapper.deleteByPrimaryKey(tb.getTencentmsgRelativeId());
        }

    }
    /**
     * 删除邮件短信表的信息
     *
     * @param templateId
     */
    private void delateMail(Long templateId) {
        // Same steps as delateTencent for the mail tables.
        MailTemplateRelationshipBO tb = mailTemplateRelationshipMapper.selectInfoByTemplateId(templateId);
        if (tb != null) {
            this.mailTemplateRelationshipMapper.deleteByPrimaryKey(tb.getId());
            this.mailMessageMapper.deleteByPrimaryKey(tb.getMailRelativeId());
        }
    }
    private void delateAliyun(Long templateId) {
        // Same steps as delateTencent for the Aliyun tables.
        TemplateMessageRelationshipBO tb = templateMessageRelationshipMapper.selectInfoByTemplateId(templateId);
        if (tb != null) {
            this.templateMessageRelationshipMapper.deleteByPrimaryKey(tb.getId());
            this.templateAliyunShortMessageMapper.deleteByPrimaryKey(tb.getMessageRelativeId());
        }

    }
    private void delateWechat(Long templateId) {
        // Same steps as delateTencent for the WeChat tables.
        TemplateWeChatRelationshipBO tb = templateWeChatRelationshipMapper.selectInfoByTemplateId(templateId);
        if (tb != null) {
            this.templateWeChatRelationshipMapper.deleteByPrimaryKey(tb.getId());
            this.templateWechatMapper.deleteByPrimaryKey(tb.getWechatRelativeId());
        }

    }
    public void delateGaoxin(Long templateId) {
        // Same steps as delateTencent for the Gaoxin tables; unlike the other delate helpers, this
        // one is public.
        GaoxinTemplateRelationship tb = this.gaoxinTemplateRelationshipMapper.selectInfoByTemplateId(templateId);
        if (tb != null) {
            this.gaoxinTemplateRelationshipMapper.deleteByPrimaryKey(tb.getId());
            this.gaoxinMessageMapper.deleteByPrimaryKey(tb.getGaoxinRelativeId());
        }
    }
    /**
     * 根据id查询基础信息
     *
     * @param templateId
     * @return
     */
    @Override
    public TemplateBasicBO getBaseTemplateById(Long templateId) {
        // Returns the mapper's result directly, with no paging and no state change.
        return templateBasicInfoMapper.selectByTemplateId(templateId);
    }
    @Override
    public SonTemplateBO getSonTemplate(Long templateId) {
        // Each channel is looked up by the main template id. A null result leaves that channel's
        // fields of the returned BO unset; for example, with no linked Gaoxin row, the Gaoxin
        // format and send limit come back null.
        ShortMessageBO shortMessageBO = this.templateAliyunShortMessageMapper.selectByTemplateId(templateId);
        // An exception from the lookup below is passed on, as the other channels' lookups do. A
        // null result leaves the Tencent fields unset.
        TencentCloudMessageBO tc = new TencentCloudMessageBO();
        try {
            tc = this.tencentMessageMapper.selectByTemplateId(templateId);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        GaoxinBO bo = this.gaoxinMessageMapper.selectByTemplateId(templateId);
        SendWeChatBO weChatBO = this.templateWechatMapper.selectByTemplateId(templateId);
        MailBO mb = this.mailMessageMapper.selectByTemplateId(templateId);
        SonTemplateBO sb = new SonTemplateBO();
        // The id is set even when every lookup returns null, which gives a BO that carries only
        // the id.
        sb.setId(templateId);
        if (shortMessageBO != null) {
            sb.setAliyunAuthId(shortMessageBO.getAuthId());
            sb.setAliyunSignName(shortMessageBO.getSignName());
            sb.setAliyunTemplateCode(shortMessageBO.getTemplateCode());
            sb.setAliyunTemplateFormat(shortMessageBO.getTemplateFormat());
        }
        if (bo != null) {
            sb.setGaoxinAuthId(bo.getAuthId());
            sb.setGaoxinTemplateFormat(bo.getTemplateFormat());
            sb.setGxSendMaxNum(bo.getSendMaxNum());
        }
        if (mb != null) {
            sb.setMailAuthId(mb.getAuthId());
            sb.setMailTemplateFormat(mb.getTemplateFormat());
        }
        if (tc != null) {
            sb.setTencentAuthId(tc.getAuthId());
            sb.setTencentSmsSign(tc.getSmsSign());
            sb.setTencentTemplateCode(tc.getTemplateCode());
            sb.setTencentTemplateFormat(tc.getTemplateFormat());
        }
        if (weChatBO != null) {
            sb.setWechatAuthId(weChatBO.getAuthId());
            sb.setWechatTemplateCode(weChatBO.getTemplateCode());
            sb.setWechatTemplateFormat(weChatBO.getTemplateFormat());
        }
        return sb;
    }
    /**
     * 修改子模板,依次更新阿里云、腾讯云、高新、微信、邮件
     *
     * @param sonTemplateBO
     */
    @Override
    public void editSonTemplate(SonTemplateBO sonTemplateBO) {
        // Each edit method finds the channel's link row and updates only a channel that already
        // has one. A channel that is filled in on the BO but was never added is not created here;
        // only addSonTemplate creates one.
        this.editAliyun(sonTemplateBO);
        this.editTecent(sonTemplateBO);
        this.editGaoXinMessage(sonTemplateBO);
        this.editWechat(sonTemplateBO);
        this.editMail(sonTemplateBO);
    }
    /**
     * 编辑邮件子模板
     *
     * @param sonTemplateBO
     */
    public void editMail(SonTemplateBO sonTemplateBO) {
        // The update targets the mail row named by the link row. Its format and auth id are copied
        // from sonTemplateBO without an emptiness check.
        MailBO mailBO = new MailBO();
        MailTemplateRelationshipBO tb = mailTemplateRelationshipMapper.selectInfoByTemplateId(sonTemplateBO.getId());
        if (tb != null) {
            if (!"".equals(tb)) {
                mailBO.setId(tb.getMailRelativeId());
                mailBO.setTemplateFormat(sonTemplateBO.getMailTemplateFormat());
                mailBO.setAuthId(sonTemplateBO.getMailAuthId());
                this.mailMessageMapper.updateByPrimaryKey(mailBO);
            }

        }
    }
    /**
     * @param sonTemplateBO
     * @Describe 修改子模板微信
     */
    public void editWechat(SonTemplateBO sonTemplateBO) {
        // The update targets the linked WeChat row and copies the auth id, format and code from
        // sonTemplateBO without an emptiness check, so no duplicate check by code is made here.
        SendWeChatBO sendWeChatBO = new SendWeChatBO();
        TemplateWeChatRelationshipBO tb = this.templateWeChatRelationshipMapper.selectInfoByTemplateId(sonTemplateBO.getId());
        if (tb != null) {
            if (!"".equals(tb)) {
                sendWeChatBO.setId(tb.getWechatRelativeId());
                sendWeChatBO.setAuthId(sonTemplateBO.getWechatAuthId());
                sendWeChatBO.setTemplateFormat(sonTemplateBO.getWechatTemplateFormat());
                sendWeChatBO.setTemplateCode(sonTemplateBO.getWechatTemplateCode());
                this.templateWechatMapper.updateByPrimaryKey(sendWeChatBO);
            }

        }
    }
    /**
     * 修改高新短信
     *
     * @param sonTemplateBO
     */
    private void editGaoXinMessage(SonTemplateBO sonTemplateBO) {
        // The update targets the linked Gaoxin row and copies the format, auth id and send limit
        // from sonTemplateBO; no duplicate check by format is made here.
        GaoxinBO gaoxinBO = new GaoxinBO();
        GaoxinTemplateRelationship tb = this.gaoxinTemplateRelationshipMapper.selectInfoByTemplateId(sonTemplateBO.getId());
        if (tb != null) {
            if (!"".equals(tb)) {
                gaoxinBO.setId(tb.getGaoxinRelativeId());
                gaoxinBO.setTemplateFormat(sonTemplateBO.getGaoxinTemplateFormat());
                gaoxinBO.setAuthId(sonTemplateBO.getGaoxinAuthId());
                gaoxinBO.setSendMaxNum(sonTemplateBO.getGxSendMaxNum());
                this.gaoxinMessageMapper.updateByPrimaryKey(gaoxinBO);
            }

        }
    }
    /**
     * 修改腾讯云短信
     *
     * @param sonTemplateBO
     */
    private void editTecent(SonTemplateBO sonTemplateBO) {
        // The update targets the linked Tencent row and copies the format, auth id, sign and code
        // from sonTemplateBO; no duplicate check by code is made here.
        TencentCloudMessageBO tencentCloudMessageBO = new TencentCloudMessageBO();
        TencentMessageTemplateRelationshipBO tb = this.tencentMessageTemplateRelationshipMapper.selectInfoByTemplateId(sonTemplateBO.getId());
        if (tb != null) {
            if (!"".equals(tb)) {
                tencentCloudMessageBO.setId(tb.getTencentmsgRelativeId());
                tencentCloudMessageBO.setTemplateFormat(sonTemplateBO.getTencentTemplateFormat());
                tencentCloudMessageBO.setAuthId(sonTemplateBO.getTencentAuthId());
                tencentCloudMessageBO.setSmsSign(sonTemplateBO.getTencentSmsSign());
                tencentCloudMessageBO.setTemplateCode(sonTemplateBO.getTencentTemplateCode());
                this.tencentMessageMapper.updateByPrimaryKey(tencentCloudMessageBO);
            }

        }
    }
    /**
     * 修改阿里云子模板
     *
     * @param sonTemplateBO
     */
    private void editAliyun(SonTemplateBO sonTemplateBO) {
        // The update targets the linked Aliyun row and copies the auth id, sign name, code and
        // format from sonTemplateBO; no duplicate check by code is made here.
        ShortMessageBO shortMessageBO = new ShortMessageBO();
        TemplateMessageRelationshipBO tb = this.templateMessageRelationshipMapper.selectInfoByTemplateId(sonTemplateBO.getId());
        if (tb != null) {
            if (!"".equals(tb)) {
                shortMessageBO.setId(tb.getMessageRelativeId());
                shortMessageBO.setAuthId(sonTemplateBO.getAliyunAuthId());
                shortMessageBO.setSignName(sonTemplateBO.getAliyunSignName());
                shortMessageBO.setTemplateCode(sonTemplateBO.getAliyunTemplateCode());
                shortMessageBO.setTemplateFormat(sonTemplateBO.getAliyunTemplateFormat());
                this.templateAliyunShortMessageMapper.updateByPrimaryKey(shortMessageBO);
            }

        }
    }
}

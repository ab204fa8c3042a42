/*
 * Stores notification history rows, pages through them for display, and copies old history rows
 * into a migration table in ranges. addNotifyHistoryLog and findNotifyHistoryLog each make one
 * mapper call, and findNotifyHistoryLog maps the numeric template type of each row to a platform
 * name. migration reads the count and the first and last ids of old rows from
 * NotifyHistoryLogMapper, then splits the id span into ranges with JavaHeapSpaceUtil. It loads
 * each id one at a time, batch-inserts each range through NotifyMigrationTableMapper, and counts
 * the ranges whose insert fails.
 */
package com.zenronix.notify.unc.ability.impl;

import com.google.common.collect.Lists;
import com.ohaotian.plugin.base.bo.RspPage;
import com.ohaotian.plugin.db.Page;
import com.zenronix.notify.unc.ability.NotifyHistoryLogService;
import com.zenronix.notify.unc.ability.bo.BaseBo;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryBO;
import com.zenronix.notify.unc.ability.bo.NotifyHistoryLogBO;
import com.zenronix.notify.unc.ability.bo.NotifyMigrationBO;
import com.zenronix.notify.unc.dao.NotifyHistoryLogMapper;
import com.zenronix.notify.unc.dao.NotifyMigrationTableMapper;
import com.zenronix.notify.unc.utils.JavaHeapSpaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NotifyHistoryLogServiceImpl implements NotifyHistoryLogService {

    public static final Logger log = LoggerFactory.getLogger(NotifyHistoryLogServiceImpl.class);

    /**
     * Passed with the id span to JavaHeapSpaceUtil.getStartIdAndEndId to split the migration
     * into ranges.
     */
    public static final Long SECTION = 3L;

    @Autowired
    private NotifyHistoryLogMapper notifyHistoryLogMapper;

    @Autowired
    private NotifyMigrationTableMapper notifyMigrationTableMapper;


    /**
     * Returns the mapper's insert result, or 0 when the insert throws; the exception is logged and
     * not rethrown, so callers only see the 0.
     */
    @Override
    @Transactional
    public int addNotifyHistoryLog(NotifyHistoryLogBO notifyHistoryLog) {
        int insert = 0;
        try {
            insert = notifyHistoryLogMapper.insert(notifyHistoryLog);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("历史日志表插入失败***" + e.getMessage());
        }
        return insert;
    }

    /**
     * Copies the shown fields of each row on the page into a NotifyHistoryBO; the total pages and
     * total count are read from page only after the mapper query has run with it.
     */
    public RspPage<NotifyHistoryBO> findNotifyHistoryLog(NotifyHistoryLogBO notifyHistoryLog) {
        Page page = new Page(notifyHistoryLog.getPageNo(), notifyHistoryLog.getPageSize());
        List<NotifyHistoryBO> nhList = new ArrayList<NotifyHistoryBO>();
        List<NotifyHistoryLogBO> nhlList = notifyHistoryLogMapper.selectNotifyHistoryPage(notifyHistoryLog, page);
        for (NotifyHistoryLogBO notifyHistoryLogBO : nhlList) {
            NotifyHistoryBO notifyHistoryBO = new NotifyHistoryBO();
            notifyHistoryBO.setSendPlatform(notifyHistoryLogBO.getSendPlatform());
            notifyHistoryBO.setSendTime(notifyHistoryLogBO.getSendTime());
            notifyHistoryBO.setTempId(notifyHistoryLogBO.getTempId());
            notifyHistoryBO.setState(notifyHistoryLogBO.getState());
            notifyHistoryBO.setTemplateName(notifyHistoryLogBO.getTemplateName());
            notifyHistoryBO.setRecieveId(notifyHistoryLogBO.getRecieveId());

            // A null tempType, or a value outside 0 to 3, leaves templateType unset instead of
            // failing; for example, tempType 2 yields "dingding".
            if (null != notifyHistoryLogBO.getTempType()) {
                switch (notifyHistoryLogBO.getTempType()) {
                    case 0:
                        notifyHistoryBO.setTemplateType("aliyun");
                        break;
                    case 1:
                        notifyHistoryBO.setTemplateType("wechat");
                        break;
                    case 2:
                        notifyHistoryBO.setTemplateType("dingding");
                        break;
                    case 3:
                        notifyHistoryBO.setTemplateType("tencent");
                        break;
                    default:
                        break;
                }
            }
            nhList.add(notifyHistoryBO);
        }
        RspPage<NotifyHistoryBO> nhlRP = new RspPage();
        nhlRP.setPageNo(notifyHistoryLog.getPageNo());
        // setTotal receives the number of pages, not rows; the row count goes to recordsTotal.
        nhlRP.setTotal(page.getTotalPages());
        nhlRP.setRecordsTotal(page.getTotalCount());
        nhlRP.setRows(nhList);
        return nhlRP;
    }

    /**
     * Returns code "0" when nothing is old enough to migrate or every non-empty range was
     * inserted, and code "1" when at least one range's batch insert threw; failed ranges are
     * logged and skipped, so later ranges still run.
     */
    @Transactional
    public BaseBo migration() {
        BaseBo baseBo = new BaseBo();
        AtomicInteger failCount = new AtomicInteger(0);

        // Keep the argument 3 equal in all three queries: each row id below is startId plus an
        // offset under count.
        Long count = notifyHistoryLogMapper.selectOutOfMonthTotalCount(3);
        // Compares the text form of count, so only an exact zero takes the early return.
        if ("0".equals(count.toString())) {
            baseBo.setCode("0");
            baseBo.setMessage("历史表暂时没有数据需要迁移");
            return baseBo;
        }
        Long startId = notifyHistoryLogMapper.selectStartId(3);
        // Ids may have gaps, so count spans the ids from the first to the last old row.
        count = notifyHistoryLogMapper.selectEndId(3) - startId + 1;
        // ids holds offsets 0 to count-1 rather than real ids; each offset is added to startId
        // when its row is loaded.
        List<Long> ids = Lists.newArrayList();
        for (long i = 0L; i < count; i++) {
            ids.add(i);
        }
        TreeMap<Long, Long> map = JavaHeapSpaceUtil.getStartIdAndEndId(count, SECTION);
        for (Long key : map.keySet()) {
            // Each key is treated as a 1-based start and each value as an inclusive end position:
            // a range 1 to 4 becomes subList(0, 4), which gives offsets 0 to 3 and so ids startId
            // to startId+3.
            List<Long> idParams = ids.subList(key.intValue() - 1, map.get(key).intValue());
            List<NotifyMigrationBO> paramList = Lists.newArrayList();
            for (Long id : idParams) {
                NotifyHistoryLogBO notifyHistoryLogBO = notifyHistoryLogMapper.selectAll(id+startId);
                // Offsets that land in a gap in the ids, or on any id for which selectAll returns
                // nothing, are skipped.
                if (notifyHistoryLogBO == null) {
                    continue;
                }
                NotifyMigrationBO notifyMigrationBO = new NotifyMigrationBO();
                // Copies the properties whose names and types match from the log row to the
                // migration row.
                BeanUtils.copyProperties(notifyHistoryLogBO, notifyMigrationBO);
                paramList.add(notifyMigrationBO);
            }
            // A range that falls wholly in a gap has nothing to insert.
            if (paramList.isEmpty()) {
                continue;
            }
            try {
                notifyMigrationTableMapper.batchInsert(paramList);
                log.info(key + "到" + map.get(key) + "迁移完成");
                log.info("history log migration success");
            } catch (Exception e) {
                // failCount only decides the final code; a failed range is not retried.
                failCount.getAndIncrement();
                log.info(key + "到" + map.get(key) + "迁移失败");
                log.info("history log migration fail");
            }
        }
        if (failCount.get() > 0) {
            baseBo.setCode("1");
            baseBo.setMessage("历史数据迁移异常");
            return baseBo;
        }
        log.info("分段数据全部迁移成功");
        baseBo.setCode("0");
        baseBo.setMessage("历史数据迁移成功");
        return baseBo;
    }
    
}

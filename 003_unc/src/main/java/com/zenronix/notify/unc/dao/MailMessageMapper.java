/*
 * MyBatis mapper for MailBO rows: CRUD by Long key plus single-row lookups by a subject string, by
 * template id and for the latest row.
 */
package com.zenronix.notify.unc.dao;

import com.zenronix.notify.unc.ability.bo.MailBO;

public interface MailMessageMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MailBO mailBO);

    int insertSelective(MailBO mailBO);

    MailBO selectByPrimaryKey(Long id);

    MailBO selectByFormat(String subject);

    int updateByPrimaryKeySelective(MailBO mailBO);

    int updateByPrimaryKey(MailBO mailBO);

    MailBO selectLatest();

    MailBO selectByTemplateId(Long templateId);
}

/*
 * Calls NotifyIntervalAbilityService and NotifyHistoryLogService directly. The interval tests use
 * a random messageId and show that a second validateRecord for the same id is limited until
 * invalidRecord is called or the stored send_time is moved back far enough. The migration test
 * seeds notify_history_log with old and current rows for a unique phone and checks that migration
 * copies exactly the old rows that remain, keeping their ids.
 */
package com.zenronix.notify.unc.gateway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenronix.notify.unc.ServiceTestBase;
import com.zenronix.notify.unc.ability.NotifyHistoryLogService;
import com.zenronix.notify.unc.ability.NotifyIntervalAbilityService;
import com.zenronix.notify.unc.ability.bo.NotifyBaseBO;
import com.zenronix.notify.unc.ability.bo.NotifyIntervalAbilityRspBO;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** Send-interval control and history migration, called in-process. */
class IntervalAndMigrationTest extends ServiceTestBase {

    @Autowired
    private NotifyIntervalAbilityService intervalService;

    @Autowired
    private NotifyHistoryLogService historyLogService;

    @Autowired
    private JdbcTemplate jdbc;

    private NotifyIntervalAbilityRspBO validate(NotifyBaseBO bo) {
        // validateRecord answers code 0 whether or not the send is limited; the outcome is in
        // isLimit.
        NotifyIntervalAbilityRspBO rsp = intervalService.validateRecord(bo);
        assertEquals("0", rsp.getCode());
        return rsp;
    }

    private static NotifyBaseBO message() {
        NotifyBaseBO bo = new NotifyBaseBO();
        bo.setMessageId("msg-" + UUID.randomUUID());
        return bo;
    }

    @Test
    void repeatedMessageIsLimitedUntilInvalidated() {
        NotifyBaseBO bo = message();
        assertFalse(validate(bo).isLimit());
        NotifyIntervalAbilityRspBO second = validate(bo);
        assertTrue(second.isLimit());
        assertEquals("请于5分钟后再试", second.getMessage());
        // invalidRecord clears the last send, so the next validate is allowed and then counts as
        // the new last send.
        intervalService.invalidRecord(bo);
        assertFalse(validate(bo).isLimit());
        assertTrue(validate(bo).isLimit());
    }

    @Test
    void messageIsAllowedAgainOnceTheIntervalHasPassed() {
        NotifyBaseBO bo = message();
        validate(bo);
        // Moving the stored send_time six minutes into the past makes the earlier send old enough
        // that the next validate is allowed.
        jdbc.update("UPDATE all_message_record SET send_time = DATE_SUB(NOW(), INTERVAL 6 MINUTE) WHERE message_id = ?", bo.getMessageId());
        assertFalse(validate(bo).isLimit());
        // the allowed send counts as the last one
        assertTrue(validate(bo).isLimit());
    }

    @Test
    void migrationCopiesRowsOlderThanThreeMonthsOnly() {
        String old = "DATE_SUB(NOW(), INTERVAL 3 MONTH)";
        // Clears old rows left by earlier runs, so the only rows older than three months are the
        // ones inserted below.
        jdbc.update("DELETE FROM notify_history_log WHERE send_time < " + old);
        String phone = "mig-" + UUID.randomUUID().toString().substring(0, 8);
        String insert = "INSERT INTO notify_history_log (temp_id, temp_type, phone, state, send_time, dr) VALUES (1, 0, ?, 1, %s, 0)";
        for (int i = 0; i < 7; i++) {
            jdbc.update(String.format(insert, "DATE_SUB(NOW(), INTERVAL 4 MONTH)"), phone);
        }
        jdbc.update(String.format(insert, "NOW()"), phone);
        // a gap in the ids wider than one range
        List<Long> ids = jdbc.queryForList("SELECT id FROM notify_history_log WHERE phone = ? ORDER BY id", Long.class, phone);
        // Removing ids.get(3) to ids.get(5) deletes three of the seven old rows and leaves four:
        // the first three and the seventh.
        jdbc.update("DELETE FROM notify_history_log WHERE id BETWEEN ? AND ?", ids.get(3), ids.get(5));

        assertEquals("0", historyLogService.migration().getCode());
        // A second migration must not copy any row again, so copied still equals oldIds exactly.
        assertEquals("0", historyLogService.migration().getCode());
        List<Long> oldIds = jdbc.queryForList("SELECT id FROM notify_history_log WHERE phone = ? AND send_time < " + old + " ORDER BY id", Long.class, phone);
        List<Long> copied = jdbc.queryForList("SELECT id FROM notify_migration_table WHERE phone = ? ORDER BY id", Long.class, phone);
        assertEquals(4, oldIds.size());
        // The row sent now is not copied, and each copy keeps its source id.
        assertEquals(oldIds, copied);
    }
}

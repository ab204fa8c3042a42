-- 消息中心表结构（启动时执行，MariaDB/MySQL）

-- ==== 渠道、授权、平台、模板、历史 ====


-- ==== 站内信 ====


-- ==== 短信、优先级、临时用户 ====


-- ==== 微信、企业微信、钉钉 ====


-- ==== 邮件、定时发送 ====


-- ==== 短信网关、发送间隔、历史迁移 ====

-- 短信网关调用记录（空间短信、三通短信共用）：message 存网关 msgid
CREATE TABLE IF NOT EXISTS space_message_send_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    send_time DATETIME,
    sender_ip VARCHAR(64),
    params TEXT,
    status VARCHAR(16),
    message VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- 发送间隔控制记录：新记录即有效（state 1），置无效为 0
CREATE TABLE IF NOT EXISTS all_message_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    message_id VARCHAR(128) NOT NULL,
    state INT NOT NULL DEFAULT 1,
    send_time DATETIME,
    KEY idx_message_id (message_id)
) DEFAULT CHARSET = utf8mb4;

-- 历史表（同“渠道、授权、平台、模板、历史”一节，迁移先用到）
CREATE TABLE IF NOT EXISTS notify_history_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    temp_id BIGINT,
    temp_type INT,
    recieve_id BIGINT,
    phone VARCHAR(32),
    mail VARCHAR(256),
    send_platform INT,
    state INT,
    send_time DATETIME,
    dr INT,
    KEY idx_recieve_id (recieve_id)
) DEFAULT CHARSET = utf8mb4;

-- 历史迁移表：三个月前的历史行按原 id 复制
CREATE TABLE IF NOT EXISTS notify_migration_table (
    id BIGINT PRIMARY KEY,
    temp_id BIGINT,
    temp_type INT,
    recieve_id BIGINT,
    phone VARCHAR(32),
    mail VARCHAR(256),
    send_platform INT,
    state INT,
    send_time DATETIME,
    dr INT
) DEFAULT CHARSET = utf8mb4;


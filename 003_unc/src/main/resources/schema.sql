-- 消息中心表结构（启动时执行，MariaDB/MySQL）

-- ==== 渠道、授权、平台、模板、历史 ====


-- ==== 站内信 ====
-- 站内信正文
CREATE TABLE IF NOT EXISTS message_text (
    textid BIGINT AUTO_INCREMENT PRIMARY KEY,
    titel VARCHAR(255),
    text TEXT
);

-- 站内信：status 0 未读/1 已读，flag 0 未标记/1 已标记，del 0 收件箱/1 回收站/2 已删除
CREATE TABLE IF NOT EXISTS message (
    messageid BIGINT AUTO_INCREMENT PRIMARY KEY,
    sendid BIGINT,
    recid BIGINT NOT NULL,
    textid BIGINT,
    appid BIGINT,
    status INT NOT NULL DEFAULT 0,
    flag INT NOT NULL DEFAULT 0,
    del INT NOT NULL DEFAULT 0,
    application_code VARCHAR(64),
    lv1_menu_code VARCHAR(64),
    lv2_menu_code VARCHAR(64),
    lv3_menu_code VARCHAR(64),
    router_name VARCHAR(128),
    type VARCHAR(32),
    business_type VARCHAR(32),
    KEY idx_message_recid (recid, appid)
);

-- 系统消息（与站内信同结构，标记、删除同时作用于两表）
CREATE TABLE IF NOT EXISTS sys_message LIKE message;

-- 站内信模板（由运维维护），templateFormat 中的 {key} 由 templateParam 替换
CREATE TABLE IF NOT EXISTS inner_template (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_format TEXT NOT NULL
);


-- ==== 短信、优先级、临时用户 ====


-- ==== 微信、企业微信、钉钉 ====


-- ==== 邮件、定时发送 ====


-- ==== 短信网关、发送间隔、历史迁移 ====


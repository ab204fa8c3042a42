-- 消息中心表结构（启动时执行，MariaDB/MySQL）

-- ==== 渠道、授权、平台、模板、历史 ====


-- ==== 站内信 ====


-- ==== 短信、优先级、临时用户 ====
-- 用户的通道优先级（priorities：逗号分隔的通道类型，如 tencent,aliyun）
CREATE TABLE IF NOT EXISTS user_priority (
    user_id BIGINT PRIMARY KEY,
    priorities VARCHAR(256)
) DEFAULT CHARSET = utf8mb4;

-- 待发初始密码短信的临时用户（status：0 未发送、1 已发送）
CREATE TABLE IF NOT EXISTS user_temporary_table (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    login_name VARCHAR(128),
    cell_phone VARCHAR(32),
    initial_password VARCHAR(128),
    status INT DEFAULT 0
) DEFAULT CHARSET = utf8mb4;


-- ==== 微信、企业微信、钉钉 ====


-- ==== 邮件、定时发送 ====


-- ==== 短信网关、发送间隔、历史迁移 ====


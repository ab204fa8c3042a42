-- 消息中心表结构（启动时执行，MariaDB/MySQL）

-- ==== 渠道、授权、平台、模板、历史 ====
-- 通道字典（code：0 阿里云、1 微信、2 钉钉、3 腾讯云、4 高新、5 邮件；status：Y 启用、N 停用）
CREATE TABLE IF NOT EXISTS message_dic (
    id INT AUTO_INCREMENT PRIMARY KEY,
    code INT,
    type VARCHAR(64),
    name VARCHAR(128),
    status VARCHAR(8)
) DEFAULT CHARSET = utf8mb4;

-- 通道认证信息（auth_info 为 JSON，dic_id 为 message_dic.id）
CREATE TABLE IF NOT EXISTS message_auth_table (
    id INT AUTO_INCREMENT PRIMARY KEY,
    auth_info VARCHAR(2000),
    auth_name VARCHAR(128),
    dic_id INT
) DEFAULT CHARSET = utf8mb4;

-- 第三方平台（由运维录入）
CREATE TABLE IF NOT EXISTS platform_code (
    id INT AUTO_INCREMENT PRIMARY KEY,
    code INT,
    name VARCHAR(128)
) DEFAULT CHARSET = utf8mb4;

-- 主模板（apply_state：0 申请中、1 通过、2 未通过；dr：0 未删除）
CREATE TABLE IF NOT EXISTS template_basic_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_name VARCHAR(128),
    template_code VARCHAR(64),
    template_type VARCHAR(128),
    highest_priority INT,
    status VARCHAR(8),
    apply_state INT,
    dr INT,
    no_disturb_start_time VARCHAR(16),
    no_disturb_end_time VARCHAR(16),
    create_time DATETIME,
    KEY idx_template_code (template_code)
) DEFAULT CHARSET = utf8mb4;

-- 子模板：阿里云短信、腾讯云短信、微信、高新短信、邮件
CREATE TABLE IF NOT EXISTS template_aliyun_short_message (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    sign_name VARCHAR(128),
    template_code VARCHAR(64),
    template_format VARCHAR(2000),
    auth_id INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tencent_message (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    sms_sign VARCHAR(128),
    template_code INT,
    template_format VARCHAR(2000),
    auth_id INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS template_wechat (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_code VARCHAR(128),
    template_format VARCHAR(2000),
    auth_id INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS gaoxin_message (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_format VARCHAR(2000),
    auth_id INT,
    send_max_num INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mail_message (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_format VARCHAR(2000),
    auth_id INT
) DEFAULT CHARSET = utf8mb4;

-- 主模板与子模板的关联
CREATE TABLE IF NOT EXISTS template_message_relationship (
    id INT AUTO_INCREMENT PRIMARY KEY,
    template_relative_id BIGINT,
    message_relative_id BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tencent_message_template_relationship (
    id INT AUTO_INCREMENT PRIMARY KEY,
    template_relative_id BIGINT,
    tencentmsg_relative_id BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS template_wechat_relationship (
    id INT AUTO_INCREMENT PRIMARY KEY,
    template_relative_id BIGINT,
    wechat_relative_id BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS gaoxin_template_relationship (
    id INT AUTO_INCREMENT PRIMARY KEY,
    template_relative_id BIGINT,
    gaoxin_relative_id BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mail_template_relationship (
    id INT AUTO_INCREMENT PRIMARY KEY,
    template_relative_id BIGINT,
    mail_relative_id BIGINT
) DEFAULT CHARSET = utf8mb4;

-- 发送历史（temp_type 同通道 code；state：0 成功、1 失败）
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


-- ==== 站内信 ====
-- 站内信正文
CREATE TABLE IF NOT EXISTS message_text (
    textid BIGINT AUTO_INCREMENT PRIMARY KEY,
    titel VARCHAR(255),
    text TEXT
) DEFAULT CHARSET = utf8mb4;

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
) DEFAULT CHARSET = utf8mb4;

-- 系统消息（与站内信同结构，标记、删除同时作用于两表）
CREATE TABLE IF NOT EXISTS sys_message LIKE message;

-- 站内信模板（由运维维护），templateFormat 中的 {key} 由 templateParam 替换
CREATE TABLE IF NOT EXISTS inner_template (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_format TEXT NOT NULL
) DEFAULT CHARSET = utf8mb4;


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


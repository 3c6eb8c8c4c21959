-- MariaDB schema of the item center (database item_center). Loaded by bin/start-services.sh.

-- Member item schedules, categories, rebate rate configs and black shops.
-- Times are DATETIME(3): a schedule is active while start_time <= now < end_time.

CREATE TABLE IF NOT EXISTS item_tf8 (
  id                    BIGINT       NOT NULL AUTO_INCREMENT,
  tb_item_id            BIGINT       NOT NULL DEFAULT 0,
  nick                  VARCHAR(64)  NULL,
  start_time            DATETIME(3)  NULL,
  end_time              DATETIME(3)  NULL,
  title                 VARCHAR(255) NULL,
  real_price            FLOAT        NULL,
  old_price             FLOAT        NULL,
  url                   VARCHAR(512) NULL,
  rate                  FLOAT        NULL COMMENT 'tk commission rate',
  tfb_rate              INT          NULL COMMENT 'rebate rate, 1/10000',
  tfb_rate_type         INT          NULL COMMENT '0 common, 1 gaofan',
  category_id           BIGINT       NOT NULL DEFAULT 0,
  sub_category_id       BIGINT       NOT NULL DEFAULT 0,
  approved_by           VARCHAR(64)  NULL,
  corporate_type        VARCHAR(32)  NULL,
  channel               VARCHAR(64)  NULL,
  original_id           BIGINT       NULL COMMENT 'first row of a cut chain',
  bm_category           BIGINT       NULL,
  bm_sub_category       BIGINT       NULL,
  prom_category_code    INT          NULL,
  mms_category_code     BIGINT       NULL,
  mms_sub_category_code BIGINT       NULL,
  show_position_flag    INT          NULL COMMENT 'bit set',
  show_channel_flag     INT          NULL,
  hide_platform_flag    INT          NULL COMMENT 'bit set: 1 pc, 2 mobile',
  remark                VARCHAR(255) NULL,
  title_fields          VARCHAR(64)  NULL,
  hot                   INT          NULL,
  top                   INT          NULL,
  created               DATETIME(3)  NULL,
  featured_flag         INT          NULL COMMENT 'bit set',
  sort                  FLOAT        NULL,
  PRIMARY KEY (id),
  KEY idx_item_tf8_item_time (tb_item_id, start_time, end_time),
  KEY idx_item_tf8_spec (category_id, sub_category_id, tb_item_id),
  KEY idx_item_tf8_prom_time (prom_category_code, start_time, end_time),
  KEY idx_item_tf8_end (end_time),
  KEY idx_item_tf8_nick (nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Front categories (type 1) and BM categories (type 2); roots have parent_category_code -1.
CREATE TABLE IF NOT EXISTS mms_category (
  id                   BIGINT       NOT NULL AUTO_INCREMENT,
  category_code        BIGINT       NOT NULL,
  category_name        VARCHAR(64)  NOT NULL,
  type                 INT          NOT NULL COMMENT '1 front, 2 bm',
  parent_category_code BIGINT       NOT NULL DEFAULT -1,
  category_level       VARCHAR(64)  NULL COMMENT 'path such as 0-1-10',
  sort                 INT          NULL,
  deleted_flag         INT          NOT NULL DEFAULT 0 COMMENT '0 normal, 1 deleted',
  create_time          DATETIME     NULL,
  prom_category_code   BIGINT       NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_mms_category_type_code (type, category_code),
  KEY idx_mms_category_parent (type, parent_category_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Front category -> related BM categories.
CREATE TABLE IF NOT EXISTS mms_category_relation (
  id                BIGINT   NOT NULL AUTO_INCREMENT,
  mms_category_code BIGINT   NOT NULL,
  bm_category_code  BIGINT   NOT NULL,
  deleted_flag      INT      NOT NULL DEFAULT 0 COMMENT '0 normal, 1 deleted',
  create_time       DATETIME NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_mms_category_relation (mms_category_code, bm_category_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Rebate rates by type (0 common, 1 gaofan, 2 nine point nine), valid start_time <= t < end_time.
CREATE TABLE IF NOT EXISTS tf8_rate_config (
  id         BIGINT      NOT NULL AUTO_INCREMENT,
  type       INT         NOT NULL,
  tfb_rate   INT         NOT NULL COMMENT '1/10000',
  start_time DATETIME(3) NOT NULL,
  end_time   DATETIME(3) NOT NULL,
  created    DATETIME    NULL,
  PRIMARY KEY (id),
  KEY idx_tf8_rate_config_type_time (type, start_time, end_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS black_shop (
  id          BIGINT      NOT NULL AUTO_INCREMENT,
  seller_nick VARCHAR(64) NOT NULL,
  created     DATETIME    NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_black_shop_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Coupons, coupon items, fans-welfare items, mixed coupon lists, platform product pool.
-- status 1 = online, 0 = offline; "online" also needs start_time <= NOW() < end_time.

CREATE TABLE IF NOT EXISTS coupon (
  id               BIGINT       NOT NULL AUTO_INCREMENT,
  activity_id      VARCHAR(64)  NOT NULL,
  seller_id        BIGINT       NULL,
  coupon_amount    DECIMAL(10,2) NULL,
  condition_amount DECIMAL(10,2) NOT NULL DEFAULT 0,
  total_volumn     INT          NULL,
  remain_volumn    INT          NULL,
  start_time       DATETIME     NOT NULL,
  end_time         DATETIME     NOT NULL,
  status           TINYINT      NOT NULL DEFAULT 1,
  created          DATETIME     NOT NULL,
  modified         DATETIME     NOT NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_coupon_activity_id (activity_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS coupon_item (
  id               BIGINT       NOT NULL AUTO_INCREMENT,
  tb_item_id       BIGINT       NOT NULL,
  title            VARCHAR(255) NULL,
  pic_url          VARCHAR(512) NULL,
  price            DECIMAL(10,2) NULL,
  real_price       DECIMAL(10,2) NULL,
  coupon_id        VARCHAR(64)  NULL,
  coupon_amount    DECIMAL(10,2) NULL,
  condition_amount DECIMAL(10,2) NULL,
  start_time       DATETIME     NOT NULL,
  end_time         DATETIME     NOT NULL,
  category_id      BIGINT       NULL,
  seller_nick      VARCHAR(64)  NULL,
  corporate_type   VARCHAR(32)  NULL,
  approved_by      VARCHAR(64)  NULL,
  status           TINYINT      NOT NULL DEFAULT 1,
  created          DATETIME     NOT NULL,
  modified         DATETIME     NOT NULL,
  PRIMARY KEY (id),
  KEY idx_coupon_item_tb_item_id (tb_item_id),
  KEY idx_coupon_item_online (status, category_id, end_time),
  KEY idx_coupon_item_seller_nick (seller_nick),
  KEY idx_coupon_item_created (created)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fensi_fuli_item (
  id                BIGINT       NOT NULL AUTO_INCREMENT,
  item_id           BIGINT       NOT NULL,
  title             VARCHAR(255) NULL,
  pic_url           VARCHAR(512) NULL,
  price             DECIMAL(10,2) NULL,
  coupon_id         VARCHAR(64)  NULL,
  coupon_url        VARCHAR(512) NULL,
  coupon_price      DECIMAL(10,2) NULL,
  coupon_start_time DATETIME     NOT NULL,
  coupon_end_time   DATETIME     NOT NULL,
  discount_rate     DECIMAL(10,4) NULL,
  tk_rate           DECIMAL(10,4) NULL,
  seller_nick       VARCHAR(64)  NULL,
  category_name     VARCHAR(64)  NULL,
  channel           VARCHAR(64)  NULL,
  audit_status      INT          NOT NULL DEFAULT 0,
  approved_by       VARCHAR(64)  NULL,
  created           DATETIME     NOT NULL,
  modified          DATETIME     NOT NULL,
  PRIMARY KEY (id),
  KEY idx_fensi_fuli_item_item_id (item_id),
  KEY idx_fensi_fuli_item_audit (audit_status, coupon_end_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mix_coupon_item (
  id          BIGINT   NOT NULL AUTO_INCREMENT,
  list_id     INT      NOT NULL,
  tb_item_id  BIGINT   NOT NULL,
  category_id BIGINT   NULL,
  start_time  DATETIME NOT NULL,
  end_time    DATETIME NOT NULL,
  status      TINYINT  NOT NULL DEFAULT 1,
  created     DATETIME NOT NULL,
  modified    DATETIME NOT NULL,
  PRIMARY KEY (id),
  KEY idx_mix_coupon_item_list (list_id, category_id),
  KEY idx_mix_coupon_item_tb_item_id (tb_item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS platform_product_item (
  id             BIGINT       NOT NULL AUTO_INCREMENT,
  platform       VARCHAR(32)  NULL,
  type           VARCHAR(32)  NULL,
  item_id        BIGINT       NULL,
  title          VARCHAR(255) NULL,
  pic_url        VARCHAR(512) NULL,
  item_url       VARCHAR(512) NULL,
  price          DECIMAL(10,2) NULL,
  tk_rate        DECIMAL(10,4) NULL,
  seller_nick    VARCHAR(64)  NULL,
  approve_status INT          NOT NULL DEFAULT 0,
  reviewer_id    BIGINT       NULL,
  reviewer       VARCHAR(64)  NULL,
  created        DATETIME     NOT NULL,
  modified       DATETIME     NOT NULL,
  PRIMARY KEY (id),
  KEY idx_platform_product_item_item_id (item_id),
  KEY idx_platform_product_item_status (approve_status)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Item sales stats, item trade stats, taoke rates, click URLs, auction-id mappings and
-- high-commission product info.

-- Template of the monthly item stat tables. Each month has its own table, named
-- item_stat_yyyy_MM, created from this one:
--   CREATE TABLE IF NOT EXISTS item_stat_2026_12 LIKE item_stat;
CREATE TABLE IF NOT EXISTS item_stat (
  id            BIGINT      NOT NULL AUTO_INCREMENT,
  tb_item_id    BIGINT      NOT NULL,
  date          DATE        NOT NULL COMMENT 'day of the stat',
  hour          TINYINT     NOT NULL COMMENT 'hour of the day, 0-23',
  business_type INT         NOT NULL,
  num           INT         NOT NULL DEFAULT 0 COMMENT 'sales in this hour',
  created       DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP,
  modified      DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  UNIQUE KEY uk_item_date_hour_type (tb_item_id, date, hour, business_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS item_trade_stat (
  id                 BIGINT   NOT NULL AUTO_INCREMENT,
  item_id            BIGINT   NOT NULL,
  day                DATE     NOT NULL,
  category_id        BIGINT   NOT NULL DEFAULT 0,
  prom_category_code BIGINT   NOT NULL DEFAULT 0,
  bm_category        BIGINT   NOT NULL DEFAULT 0,
  uv                 INT      NOT NULL DEFAULT 0 COMMENT 'visitors',
  trade_num          INT      NOT NULL DEFAULT 0 COMMENT 'trades',
  trans_rate         DOUBLE   NOT NULL DEFAULT 0 COMMENT 'conversion rate',
  created            DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  KEY idx_item_day (item_id, day),
  KEY idx_type_day (category_id, prom_category_code, bm_category, day)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- rate / commission_rate columns are in 1/10000
CREATE TABLE IF NOT EXISTS tk_item_rate (
  id      BIGINT       NOT NULL AUTO_INCREMENT,
  item_id BIGINT       NOT NULL,
  nick    VARCHAR(64)  NULL,
  rate    BIGINT       NOT NULL DEFAULT 0,
  source  VARCHAR(32)  NULL COMMENT 'ALIMAMA / AITAOBAO / ORDER',
  updated DATETIME     NOT NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_item_id (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the form of the shards tk_item_rate_detail_0 .. tk_item_rate_detail_9 (item id % 10)
CREATE TABLE IF NOT EXISTS tk_item_rate_detail (
  id      BIGINT       NOT NULL AUTO_INCREMENT,
  item_id BIGINT       NOT NULL,
  nick    VARCHAR(64)  NULL,
  rate    BIGINT       NOT NULL DEFAULT 0,
  source  VARCHAR(32)  NULL COMMENT 'ALIMAMA / AITAOBAO / ORDER',
  updated DATETIME     NOT NULL,
  PRIMARY KEY (id),
  KEY idx_item_updated (item_id, updated)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tk_item_rate_detail_0 LIKE tk_item_rate_detail;
CREATE TABLE IF NOT EXISTS tk_item_rate_detail_1 LIKE tk_item_rate_detail;
CREATE TABLE IF NOT EXISTS tk_item_rate_detail_2 LIKE tk_item_rate_detail;
CREATE TABLE IF NOT EXISTS tk_item_rate_detail_3 LIKE tk_item_rate_detail;
CREATE TABLE IF NOT EXISTS tk_item_rate_detail_4 LIKE tk_item_rate_detail;
CREATE TABLE IF NOT EXISTS tk_item_rate_detail_5 LIKE tk_item_rate_detail;
CREATE TABLE IF NOT EXISTS tk_item_rate_detail_6 LIKE tk_item_rate_detail;
CREATE TABLE IF NOT EXISTS tk_item_rate_detail_7 LIKE tk_item_rate_detail;
CREATE TABLE IF NOT EXISTS tk_item_rate_detail_8 LIKE tk_item_rate_detail;
CREATE TABLE IF NOT EXISTS tk_item_rate_detail_9 LIKE tk_item_rate_detail;

CREATE TABLE IF NOT EXISTS tk_plan_item_rate (
  id          BIGINT      NOT NULL AUTO_INCREMENT,
  item_id     BIGINT      NOT NULL,
  campaign_id BIGINT      NOT NULL,
  nick        VARCHAR(64) NULL,
  rate        BIGINT      NOT NULL DEFAULT 0,
  updated     DATETIME    NOT NULL,
  PRIMARY KEY (id),
  KEY idx_item_campaign_updated (item_id, campaign_id, updated)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- status: 0 applying, 1 passed (usable), 2 cancelled
CREATE TABLE IF NOT EXISTS tk_plan_seller (
  id          BIGINT      NOT NULL AUTO_INCREMENT,
  seller_nick VARCHAR(64) NOT NULL,
  campaign_id BIGINT      NOT NULL,
  status      TINYINT     NOT NULL DEFAULT 0,
  created     DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP,
  updated     DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS item_clickurl (
  id        BIGINT        NOT NULL AUTO_INCREMENT,
  item_id   BIGINT        NOT NULL,
  account   VARCHAR(64)   NULL,
  click_url VARCHAR(1024) NOT NULL,
  created   DATETIME      NOT NULL DEFAULT CURRENT_TIMESTAMP,
  updated   DATETIME      NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  KEY idx_item_id (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS auctionid_itemid_mapping (
  id         BIGINT      NOT NULL AUTO_INCREMENT,
  auction_id VARCHAR(64) NOT NULL,
  item_id    VARCHAR(64) NOT NULL COMMENT 'open item id',
  created    DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  UNIQUE KEY uk_auction_id (auction_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS core_high_commission_product_info (
  id              BIGINT       NOT NULL AUTO_INCREMENT,
  product_id      BIGINT       NOT NULL,
  seller_nick     VARCHAR(64)  NULL,
  title           VARCHAR(256) NULL,
  commission_rate BIGINT       NOT NULL DEFAULT 0,
  start_time      DATETIME     NULL,
  end_time        DATETIME     NULL,
  modify_time     DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  UNIQUE KEY uk_product_id (product_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Product center: products, sellers, juhuasuan campaigns and their taoke records.
-- Prices are in hundredths (fen). Enum columns hold the enum name (TAOBAO, TMALL).

CREATE TABLE IF NOT EXISTS core_product_info (
  id BIGINT NOT NULL AUTO_INCREMENT,
  tb_item_id BIGINT NOT NULL,
  seller_nick VARCHAR(64) DEFAULT NULL,
  seller_id BIGINT DEFAULT NULL,
  web_site VARCHAR(16) DEFAULT NULL COMMENT 'ItemType name',
  title VARCHAR(256) DEFAULT NULL,
  description TEXT DEFAULT NULL,
  last_comment VARCHAR(1024) DEFAULT NULL,
  provcity VARCHAR(64) DEFAULT NULL,
  price INT DEFAULT NULL,
  premium_price INT DEFAULT NULL,
  mobile_premium_price INT DEFAULT NULL,
  quantity INT DEFAULT NULL,
  main_image_url VARCHAR(512) DEFAULT NULL,
  onsale_flag TINYINT(1) NOT NULL DEFAULT 0,
  taoke_modify_time DATETIME DEFAULT NULL,
  cid BIGINT DEFAULT NULL,
  props VARCHAR(2048) DEFAULT NULL,
  detail_url VARCHAR(512) DEFAULT NULL,
  item_img_urls TEXT DEFAULT NULL COMMENT 'comma separated',
  create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  modify_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  UNIQUE KEY uk_core_product_info_tb_item_id (tb_item_id),
  KEY idx_core_product_info_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS core_seller_info (
  id BIGINT NOT NULL AUTO_INCREMENT,
  seller_name VARCHAR(64) NOT NULL COMMENT 'seller nick',
  shop_name VARCHAR(128) DEFAULT NULL,
  seller_id BIGINT DEFAULT NULL,
  shop_id BIGINT DEFAULT NULL,
  seller_type VARCHAR(16) DEFAULT NULL COMMENT 'SellerType name',
  home_url VARCHAR(512) DEFAULT NULL,
  shop_logo_url VARCHAR(512) DEFAULT NULL,
  credit_grade INT DEFAULT NULL,
  delivery_score INT DEFAULT NULL,
  service_score INT DEFAULT NULL,
  products_score INT DEFAULT NULL,
  appraisal_percent INT DEFAULT NULL,
  brand_id BIGINT DEFAULT NULL,
  main_product_category VARCHAR(128) DEFAULT NULL,
  seller_address VARCHAR(256) DEFAULT NULL,
  sales_volumn INT DEFAULT NULL,
  on_sale_product_count INT DEFAULT NULL,
  customer_ensure_service TINYINT(1) DEFAULT NULL,
  serven_days_reject_service TINYINT(1) DEFAULT NULL,
  gold_sellers TINYINT(1) DEFAULT NULL,
  deleted_flag TINYINT(1) NOT NULL DEFAULT 0,
  show_flag TINYINT(1) NOT NULL DEFAULT 1,
  create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  modify_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  UNIQUE KEY uk_core_seller_info_seller_name (seller_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- One row per campaign; current while start_datetime <= now < end_datetime; sold out when stock <= 0.
CREATE TABLE IF NOT EXISTS juhuasuan_product (
  id BIGINT NOT NULL AUTO_INCREMENT,
  item_id BIGINT NOT NULL,
  title VARCHAR(256) DEFAULT NULL,
  image_url VARCHAR(512) DEFAULT NULL,
  seller_nick VARCHAR(64) DEFAULT NULL,
  price INT NOT NULL,
  discount_price INT DEFAULT NULL,
  discount DECIMAL(5,2) DEFAULT NULL,
  stock INT NOT NULL DEFAULT 0,
  sold_volumn INT NOT NULL DEFAULT 0,
  start_datetime DATETIME NOT NULL,
  end_datetime DATETIME NOT NULL,
  create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  modify_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  KEY idx_juhuasuan_product_item_id (item_id, start_datetime),
  KEY idx_juhuasuan_product_time (start_datetime, end_datetime)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS juhuasuan_taoke_product (
  id BIGINT NOT NULL AUTO_INCREMENT,
  item_id BIGINT NOT NULL,
  start_datetime DATETIME DEFAULT NULL,
  end_datetime DATETIME DEFAULT NULL,
  meiti VARCHAR(256) DEFAULT NULL,
  guanggao VARCHAR(256) DEFAULT NULL,
  create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  KEY idx_juhuasuan_taoke_product_item_id (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- JD category rebate rates: one row per (type, category, period); type 0 JD's own skus, 1 POP skus;
-- rate in 1/10000 units; in force while start_time <= now < end_time.
CREATE TABLE IF NOT EXISTS jd_category_rate (
  id         BIGINT      NOT NULL AUTO_INCREMENT,
  type       INT         NOT NULL DEFAULT 0,
  cat_id     BIGINT      NOT NULL,
  rate       BIGINT      NOT NULL,
  start_time DATETIME    NOT NULL,
  end_time   DATETIME    NOT NULL,
  created    DATETIME    NOT NULL DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id),
  KEY idx_jd_category_rate_type_cat (type, cat_id, start_time),
  KEY idx_jd_category_rate_end (end_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;


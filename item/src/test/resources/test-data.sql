-- Test data loaded at the start of the test context: every table empty, then the rebate rate
-- configs the context needs to start (type 0 common, 1 gaofan, 2 9.9; rates in 1/10000).
TRUNCATE TABLE auctionid_itemid_mapping;
TRUNCATE TABLE black_shop;
TRUNCATE TABLE core_high_commission_product_info;
TRUNCATE TABLE core_product_info;
TRUNCATE TABLE core_seller_info;
TRUNCATE TABLE coupon;
TRUNCATE TABLE coupon_item;
TRUNCATE TABLE fensi_fuli_item;
TRUNCATE TABLE item_clickurl;
TRUNCATE TABLE item_stat;
TRUNCATE TABLE item_tf8;
TRUNCATE TABLE item_trade_stat;
TRUNCATE TABLE jd_category_rate;
TRUNCATE TABLE juhuasuan_product;
TRUNCATE TABLE juhuasuan_taoke_product;
TRUNCATE TABLE mix_coupon_item;
TRUNCATE TABLE mms_category;
TRUNCATE TABLE mms_category_relation;
TRUNCATE TABLE platform_product_item;
TRUNCATE TABLE tf8_rate_config;
TRUNCATE TABLE tk_item_rate;
TRUNCATE TABLE tk_item_rate_detail;
TRUNCATE TABLE tk_item_rate_detail_0;
TRUNCATE TABLE tk_item_rate_detail_1;
TRUNCATE TABLE tk_item_rate_detail_2;
TRUNCATE TABLE tk_item_rate_detail_3;
TRUNCATE TABLE tk_item_rate_detail_4;
TRUNCATE TABLE tk_item_rate_detail_5;
TRUNCATE TABLE tk_item_rate_detail_6;
TRUNCATE TABLE tk_item_rate_detail_7;
TRUNCATE TABLE tk_item_rate_detail_8;
TRUNCATE TABLE tk_item_rate_detail_9;
TRUNCATE TABLE tk_plan_item_rate;
TRUNCATE TABLE tk_plan_seller;

INSERT INTO tf8_rate_config (type, tfb_rate, start_time, end_time, created) VALUES
  (0, 4000, '2019-01-01 00:00:00', '2020-01-01 00:00:00', NOW()),
  (0, 5000, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW()),
  (1, 8000, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW()),
  (2, 6000, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW());

-- Member item schedules: front root 7201 > front category 720101, related to BM category 720199.
INSERT INTO mms_category (category_code, category_name, type, parent_category_code, deleted_flag) VALUES
  (7201, 'tf8 root', 1, -1, 0),
  (720101, 'tf8 front', 1, 7201, 0),
  (720199, 'tf8 bm', 2, -1, 0);
INSERT INTO mms_category_relation (mms_category_code, bm_category_code, deleted_flag) VALUES (720101, 720199, 0);

-- JD category rates (type 0 JD's own skus, 1 POP skus; rates in 1/10000) for skus of the JD
-- catalogue.
INSERT INTO jd_category_rate (type, cat_id, rate, start_time, end_time, created) VALUES
  (0, 737, 800, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW()),
  (0, 794, 450, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW()),
  (0, 870, 1234, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW()),
  (0, 1349, 300, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW()),
  (1, 1349, 1700, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW());

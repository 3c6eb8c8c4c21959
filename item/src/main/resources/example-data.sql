-- Data of the example (bin/run-example.sh): rebate rate configs, one black-listed shop, one member
-- item on the high-rebate index page, and JD category rates. Items themselves come from the
-- Taobao stand-in's catalogue.
DELETE FROM tf8_rate_config;
INSERT INTO tf8_rate_config (type, tfb_rate, start_time, end_time, created) VALUES
  (0, 5000, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW()),
  (1, 8000, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW()),
  (2, 6000, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW());

DELETE FROM black_shop;
INSERT INTO black_shop (seller_nick, created) VALUES ('阿强数码', NOW());

DELETE FROM item_tf8;
INSERT INTO item_tf8 (tb_item_id, nick, start_time, end_time, title, real_price, old_price, url, rate, tfb_rate,
    tfb_rate_type, category_id, corporate_type, prom_category_code, show_position_flag, created)
VALUES (520000000002, 'nike官方旗舰店', NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 7 DAY, 'Nike 女子运动T恤 速干 短袖',
    159, 249, 'http://img.alicdn.com/bao/uploaded/i2/520000000002.jpg', 8, 8000, 1, 4, '合作', 4, 1, NOW());

DELETE FROM jd_category_rate;
INSERT INTO jd_category_rate (type, cat_id, rate, start_time, end_time, created) VALUES
  (0, 737, 1000, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW()),
  (0, 794, 800, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW()),
  (0, 870, 600, '2020-01-01 00:00:00', '2099-01-01 00:00:00', NOW());

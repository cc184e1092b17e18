-- Rows the server needs to answer from the start: the current software version and the
-- dictionaries the clients pick from.
INSERT INTO sw_version (server_sw_ver, server_db_ver, current_android_client_ver, current_ios_client_ver,
  max_android_ver, min_android_ver, min_ios_ver, apk_url, android_change_log, date)
VALUES ('1.6', '1.0', '2.0', '2.0', '99', '0', '8.0',
  'http://127.0.0.1:8080/webServerUserData/apk/reborn.apk', '修复已知问题', '2020-01-01 00:00:00');

INSERT INTO dm_special_food (sf_name, sf_unit) VALUES ('甜品', '份'), ('水果', '个'), ('饮料', '瓶');

INSERT INTO dm_western_medicine (wm_name_cn, wm_name_en, wm_desc, wm_unit, wm_min, wm_max, wm_tablet) VALUES
  ('二甲双胍', 'Metformin', '双胍类降糖药', 'mg', 500, 2000, 500),
  ('阿卡波糖', 'Acarbose', 'α-糖苷酶抑制剂', 'mg', 50, 300, 50),
  ('格列美脲', 'Glimepiride', '磺脲类降糖药', 'mg', 1, 6, 1);

INSERT INTO dm_insulin (insulin_type, ins_name, ins_unit) VALUES
  (0, '甘精胰岛素', 'U'), (1, '中效胰岛素', 'U'), (2, '门冬胰岛素', 'U');

INSERT INTO dm_chinese_medicine (cm_name, cm_desc, cm_unit) VALUES
  ('1号胶囊', '中药胶囊', '粒'), ('2号胶囊', '中药胶囊', '粒'), ('3号胶囊', '中药胶囊', '粒'),
  ('4号胶囊', '中药胶囊', '粒'), ('5号胶囊', '中药胶囊', '粒');

INSERT INTO dm_symptom_type (st_name) VALUES ('口渴'), ('多尿'), ('乏力'), ('视物模糊');

INSERT INTO w_product (name_en) VALUES ('Glucose Meter'), ('Test Strips (50)'), ('Lancets (100)');

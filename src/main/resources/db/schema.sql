-- MariaDB schema of the JSON-RPC server: one table per mapped class (hbm/*.hbm.xml).
-- Load into a utf8mb4 database: see README.md.

CREATE TABLE u_account (
  acc_uid BIGINT NOT NULL AUTO_INCREMENT,
  phone VARCHAR(255),
  password VARCHAR(255),
  username VARCHAR(255),
  portrait_url VARCHAR(255),
  email VARCHAR(255),
  role INT,
  PRIMARY KEY (acc_uid)
);

CREATE TABLE u_address (
  addr_uid BIGINT NOT NULL AUTO_INCREMENT,
  country VARCHAR(255),
  province VARCHAR(255),
  city VARCHAR(255),
  street VARCHAR(255),
  postcode VARCHAR(255),
  acc_uid BIGINT,
  PRIMARY KEY (addr_uid),
  FOREIGN KEY (acc_uid) REFERENCES u_account (acc_uid)
);

CREATE TABLE u_patient (
  p_uid BIGINT NOT NULL AUTO_INCREMENT,
  p_name VARCHAR(255),
  gender VARCHAR(255),
  birthday DATE,
  viplevel INT,
  account_acc_uid BIGINT,
  PRIMARY KEY (p_uid),
  FOREIGN KEY (account_acc_uid) REFERENCES u_account (acc_uid)
);

CREATE TABLE u_patient_group (
  pg_uid BIGINT NOT NULL AUTO_INCREMENT,
  group_name VARCHAR(255),
  create_date DATETIME(3),
  PRIMARY KEY (pg_uid)
);

CREATE TABLE u_patient_group_member (
  pg_uid BIGINT NOT NULL,
  p_uid BIGINT NOT NULL,
  FOREIGN KEY (pg_uid) REFERENCES u_patient_group (pg_uid),
  FOREIGN KEY (p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE m_medical_record (
  mr_uid BIGINT NOT NULL AUTO_INCREMENT,
  patient_p_uid BIGINT,
  mr_height DOUBLE,
  mr_weight DOUBLE,
  blood_type VARCHAR(255),
  diabetes_type VARCHAR(255),
  diabetes_years DOUBLE,
  allergy VARCHAR(255),
  infectious_diseases VARCHAR(255),
  health_care_products VARCHAR(255),
  PRIMARY KEY (mr_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE m_treatment_stage (
  ts_uid BIGINT NOT NULL AUTO_INCREMENT,
  treatment_start DATE,
  rehab_start DATE,
  monitor_start DATE,
  recover_start DATE,
  recover_end DATE,
  patient_p_uid BIGINT,
  PRIMARY KEY (ts_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE m_glucose (
  glu_uid BIGINT NOT NULL AUTO_INCREMENT,
  patient_p_uid BIGINT,
  rec_time DATETIME(3),
  day_period INT,
  glucose_mmol DOUBLE,
  PRIMARY KEY (glu_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE m_vitals (
  vitals_uid BIGINT NOT NULL AUTO_INCREMENT,
  diastolic INT,
  systolic INT,
  heart_rate INT,
  weight DOUBLE,
  rec_time DATETIME(3),
  day_period INT,
  `other` VARCHAR(255),
  patient BIGINT,
  PRIMARY KEY (vitals_uid),
  FOREIGN KEY (patient) REFERENCES u_patient (p_uid)
);

CREATE TABLE m_blood_report (
  br_uid BIGINT NOT NULL AUTO_INCREMENT,
  cholesterol DOUBLE,
  triglyceride DOUBLE,
  hemoglobin DOUBLE,
  insulin DOUBLE,
  c_peptide DOUBLE,
  rec_time DATETIME(3),
  day_period INT,
  patient BIGINT,
  PRIMARY KEY (br_uid),
  FOREIGN KEY (patient) REFERENCES u_patient (p_uid)
);

CREATE TABLE m_urine_report (
  ur_uid BIGINT NOT NULL AUTO_INCREMENT,
  ketonuria VARCHAR(255),
  urine_protein VARCHAR(255),
  urine_glucose VARCHAR(255),
  rec_time DATETIME(3),
  day_period INT,
  patient BIGINT,
  PRIMARY KEY (ur_uid),
  FOREIGN KEY (patient) REFERENCES u_patient (p_uid)
);

CREATE TABLE m_report_image (
  ri_uid BIGINT NOT NULL AUTO_INCREMENT,
  p_uid BIGINT,
  `type` VARCHAR(255),
  `page` INT NOT NULL DEFAULT 0,
  `date` DATE,
  image LONGBLOB,
  image_path VARCHAR(255),
  PRIMARY KEY (ri_uid),
  FOREIGN KEY (p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE m_exercise (
  ex_uid BIGINT NOT NULL AUTO_INCREMENT,
  step_count INT,
  time_used INT,
  rec_time DATETIME(3),
  day_period INT,
  patient_p_uid BIGINT,
  PRIMARY KEY (ex_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE dm_symptom_type (
  st_uid INT NOT NULL AUTO_INCREMENT,
  st_name VARCHAR(255),
  PRIMARY KEY (st_uid)
);

CREATE TABLE m_symptom (
  sym_uid BIGINT NOT NULL AUTO_INCREMENT,
  symptom_type_st_uid INT,
  rec_time DATETIME(3),
  day_period INT,
  patient_p_uid BIGINT,
  PRIMARY KEY (sym_uid),
  FOREIGN KEY (symptom_type_st_uid) REFERENCES dm_symptom_type (st_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE dm_insulin (
  ins_uid INT NOT NULL AUTO_INCREMENT,
  insulin_type INT,
  ins_name VARCHAR(255),
  ins_unit VARCHAR(255),
  PRIMARY KEY (ins_uid)
);

CREATE TABLE dm_insulin_usage (
  iu_uid BIGINT NOT NULL AUTO_INCREMENT,
  insulin_ins_uid INT,
  iu_dosage DOUBLE,
  rec_time DATETIME(3),
  day_period INT,
  patient_p_uid BIGINT,
  PRIMARY KEY (iu_uid),
  FOREIGN KEY (insulin_ins_uid) REFERENCES dm_insulin (ins_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE dm_western_medicine (
  wm_uid BIGINT NOT NULL AUTO_INCREMENT,
  wm_name_cn VARCHAR(255),
  wm_name_en VARCHAR(255),
  wm_desc VARCHAR(255),
  wm_unit VARCHAR(255),
  wm_min FLOAT,
  wm_max FLOAT,
  wm_tablet FLOAT,
  PRIMARY KEY (wm_uid)
);

CREATE TABLE dm_western_medicine_usage (
  wmu_uid BIGINT NOT NULL AUTO_INCREMENT,
  western_medicine_wm_uid BIGINT,
  wmu_dosage DOUBLE,
  rec_time DATETIME(3),
  day_period INT,
  patient_p_uid BIGINT,
  PRIMARY KEY (wmu_uid),
  FOREIGN KEY (western_medicine_wm_uid) REFERENCES dm_western_medicine (wm_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE dm_chinese_medicine (
  cm_uid INT NOT NULL AUTO_INCREMENT,
  cm_name VARCHAR(255),
  cm_desc VARCHAR(255),
  cm_unit VARCHAR(255),
  PRIMARY KEY (cm_uid)
);

CREATE TABLE dm_chinese_medicine_usage (
  cmu_uid BIGINT NOT NULL AUTO_INCREMENT,
  chinese_medicine_cm_uid INT,
  cmu_dosage DOUBLE,
  rec_time DATETIME(3),
  day_period INT,
  patient_p_uid BIGINT,
  PRIMARY KEY (cmu_uid),
  FOREIGN KEY (chinese_medicine_cm_uid) REFERENCES dm_chinese_medicine (cm_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE dm_special_food (
  sf_uid INT NOT NULL AUTO_INCREMENT,
  sf_name VARCHAR(255),
  sf_unit VARCHAR(255),
  PRIMARY KEY (sf_uid)
);

CREATE TABLE dm_special_food_usage (
  sfu_uid BIGINT NOT NULL AUTO_INCREMENT,
  special_food_sf_uid INT,
  sfu_dosage DOUBLE,
  others VARCHAR(255),
  rec_time DATETIME(3),
  day_period INT,
  patient BIGINT,
  PRIMARY KEY (sfu_uid),
  FOREIGN KEY (special_food_sf_uid) REFERENCES dm_special_food (sf_uid),
  FOREIGN KEY (patient) REFERENCES u_patient (p_uid)
);

CREATE TABLE ty_schedule (
  ty_schedule_uid BIGINT NOT NULL AUTO_INCREMENT,
  patient_p_uid BIGINT,
  step_count INT,
  breakfast_time TIME,
  lunch_time TIME,
  dinner_time TIME,
  bed_time TIME,
  PRIMARY KEY (ty_schedule_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE ty_schedule_usage (
  tsu_uid BIGINT NOT NULL AUTO_INCREMENT,
  patient_p_uid BIGINT,
  `date` DATE,
  breakfast_on_time BIT(1),
  lunch_on_time BIT(1),
  dinner_on_time BIT(1),
  breakfast_meat BIT(1),
  dinner_vegetarian BIT(1),
  sleep_on_time BIT(1),
  score INT,
  PRIMARY KEY (tsu_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE ty_rx_insulin (
  ty_rx_insulin_uid BIGINT NOT NULL AUTO_INCREMENT,
  patient_p_uid BIGINT,
  `days` INT,
  iu_dosage_morning_l DOUBLE,
  iu_dosage_morning_m DOUBLE,
  iu_dosage_morning_s DOUBLE,
  iu_dosage_noon_l DOUBLE,
  iu_dosage_noon_m DOUBLE,
  iu_dosage_noon_s DOUBLE,
  iu_dosage_evening_l DOUBLE,
  iu_dosage_evening_m DOUBLE,
  iu_dosage_evening_s DOUBLE,
  iu_dosage_night_l DOUBLE,
  start_date DATETIME(3),
  PRIMARY KEY (ty_rx_insulin_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE ty_rx_western_medicine (
  ty_rx_wm_uid BIGINT NOT NULL AUTO_INCREMENT,
  patient_p_uid BIGINT,
  `days` INT,
  wmu_morning_wm_uid BIGINT,
  wmu_dosage_morning DOUBLE,
  wmu_noon_wm_uid BIGINT,
  wmu_dosage_noon DOUBLE,
  wmu_evening_wm_uid BIGINT,
  wmu_dosage_evening DOUBLE,
  start_date DATETIME(3),
  PRIMARY KEY (ty_rx_wm_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid),
  FOREIGN KEY (wmu_morning_wm_uid) REFERENCES dm_western_medicine (wm_uid),
  FOREIGN KEY (wmu_noon_wm_uid) REFERENCES dm_western_medicine (wm_uid),
  FOREIGN KEY (wmu_evening_wm_uid) REFERENCES dm_western_medicine (wm_uid)
);

CREATE TABLE ty_rx_chinese_medicine (
  ty_rx_cm_uid BIGINT NOT NULL AUTO_INCREMENT,
  patient_p_uid BIGINT,
  `days` INT,
  cmu_morning_cm_uid INT,
  cmu_dosage_morning INT,
  cmu_evening_cm_uid INT,
  cmu_dosage_evening INT,
  start_date DATETIME(3),
  PRIMARY KEY (ty_rx_cm_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid),
  FOREIGN KEY (cmu_morning_cm_uid) REFERENCES dm_chinese_medicine (cm_uid),
  FOREIGN KEY (cmu_evening_cm_uid) REFERENCES dm_chinese_medicine (cm_uid)
);

CREATE TABLE ty_vip_code (
  vip_uid BIGINT NOT NULL AUTO_INCREMENT,
  vip_code VARCHAR(255),
  generated_time DATETIME(3),
  expired_time DATETIME(3),
  used_flag BIT(1),
  used_time DATETIME(3),
  distributed_flag BIT(1),
  distributed_time DATETIME(3),
  patient_p_uid BIGINT,
  PRIMARY KEY (vip_uid),
  FOREIGN KEY (patient_p_uid) REFERENCES u_patient (p_uid)
);

CREATE TABLE sw_version (
  sv_uid BIGINT NOT NULL AUTO_INCREMENT,
  server_sw_ver VARCHAR(255),
  server_db_ver VARCHAR(255),
  current_android_client_ver VARCHAR(255),
  current_ios_client_ver VARCHAR(255),
  max_android_ver VARCHAR(255),
  min_android_ver VARCHAR(255),
  min_ios_ver VARCHAR(255),
  apk_url VARCHAR(255),
  android_change_log VARCHAR(255),
  `date` DATETIME(3),
  PRIMARY KEY (sv_uid)
);

CREATE TABLE sw_function (
  sf_uid INT NOT NULL AUTO_INCREMENT,
  sf_sv_uid BIGINT,
  `function` VARCHAR(255),
  PRIMARY KEY (sf_uid),
  FOREIGN KEY (sf_sv_uid) REFERENCES sw_version (sv_uid)
);

CREATE TABLE sw_usage_log (
  su_uid BIGINT NOT NULL AUTO_INCREMENT,
  func_sf_uid INT,
  invoke_time BIGINT NOT NULL DEFAULT 0,
  return_time BIGINT NOT NULL DEFAULT 0,
  req_id VARCHAR(255),
  fk BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (su_uid),
  FOREIGN KEY (func_sf_uid) REFERENCES sw_function (sf_uid)
);

CREATE TABLE sw_user_version (
  suv_uid BIGINT NOT NULL AUTO_INCREMENT,
  client_os_ver VARCHAR(255),
  client_sw_ver VARCHAR(255),
  client_hw_desc VARCHAR(255),
  account_acc_uid BIGINT,
  `date` DATETIME(3),
  PRIMARY KEY (suv_uid),
  FOREIGN KEY (account_acc_uid) REFERENCES u_account (acc_uid)
);

CREATE TABLE sw_access_statistics (
  id BIGINT NOT NULL AUTO_INCREMENT,
  web_count BIGINT,
  PRIMARY KEY (id)
);

CREATE TABLE w_product (
  product_uid BIGINT NOT NULL AUTO_INCREMENT,
  name_en VARCHAR(255),
  PRIMARY KEY (product_uid)
);

CREATE TABLE w_purchase_order (
  po_uid BIGINT NOT NULL AUTO_INCREMENT,
  order_number VARCHAR(255),
  acc_uid BIGINT,
  po_amount DOUBLE,
  po_status INT NOT NULL DEFAULT 0,
  po_paid DATETIME(3),
  ali_transaction VARCHAR(255),
  PRIMARY KEY (po_uid),
  FOREIGN KEY (acc_uid) REFERENCES u_account (acc_uid)
);

CREATE TABLE w_product_list (
  po_uid BIGINT NOT NULL,
  product_uid BIGINT,
  units INT,
  FOREIGN KEY (po_uid) REFERENCES w_purchase_order (po_uid),
  FOREIGN KEY (product_uid) REFERENCES w_product (product_uid)
);

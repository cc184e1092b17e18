#!/usr/bin/env bash
# Makes this machine ready to build, test and run: Debian's aapt and framework-res (the Android
# resources) and MariaDB, started, with the database "reborn" (user reborn/reborn, as
# src/main/resources/hibernate.properties says) holding the schema and its data.
# Idempotent; run as root. RESET_DB=1 drops and reloads the database.
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v mariadbd >/dev/null || need+=(mariadb-server)
if [ ${#need[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq --no-install-recommends "${need[@]}" >/dev/null
fi
mysqladmin ping --silent >/dev/null 2>&1 || service mariadb start >/dev/null
for i in $(seq 30); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
[ "${RESET_DB:-}" = 1 ] && mysql -uroot -e "DROP DATABASE IF EXISTS reborn"
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS reborn CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
CREATE USER IF NOT EXISTS 'reborn'@'localhost' IDENTIFIED BY 'reborn';
CREATE USER IF NOT EXISTS 'reborn'@'127.0.0.1' IDENTIFIED BY 'reborn';
GRANT ALL ON reborn.* TO 'reborn'@'localhost';
GRANT ALL ON reborn.* TO 'reborn'@'127.0.0.1';
SQL
if [ -z "$(mysql -uroot -N -e "SHOW TABLES FROM reborn LIKE 'u_account'")" ]; then
  mysql -uroot --default-character-set=utf8mb4 reborn < src/main/resources/db/schema.sql
  mysql -uroot --default-character-set=utf8mb4 reborn < src/main/resources/db/data.sql
fi

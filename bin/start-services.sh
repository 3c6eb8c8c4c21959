#!/usr/bin/env bash
# Installs (when missing) and starts MariaDB and Redis on this machine's loopback, creates the
# item_center database with its user, and loads the schema. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."

missing=""
command -v mariadbd >/dev/null 2>&1 || [ -x /usr/sbin/mariadbd ] || missing="$missing mariadb-server"
command -v redis-server >/dev/null 2>&1 || missing="$missing redis-server"
if [ -n "$missing" ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y $missing
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >/dev/null
    (/usr/sbin/mariadbd --user=mysql --bind-address=127.0.0.1 >/tmp/mariadb.log 2>&1 &)
    for i in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
    redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --save '' --appendonly no >/dev/null
    for i in $(seq 1 30); do redis-cli -h 127.0.0.1 ping >/dev/null 2>&1 && break; sleep 1; done
fi

mariadb -e "CREATE DATABASE IF NOT EXISTS item_center DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'item'@'localhost' IDENTIFIED BY 'item';
CREATE USER IF NOT EXISTS 'item'@'127.0.0.1' IDENTIFIED BY 'item';
GRANT ALL ON item_center.* TO 'item'@'localhost';
GRANT ALL ON item_center.* TO 'item'@'127.0.0.1';"
if [ -f item/src/main/resources/schema.sql ]; then
    mariadb item_center < item/src/main/resources/schema.sql
fi

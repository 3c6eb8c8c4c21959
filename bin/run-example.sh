#!/usr/bin/env bash
# Runs the example: starts MariaDB, Redis and the spider stand-in, loads the schema and the
# example's data, builds the project and runs com.cyrirex.item.example.ItemCenterExample.
set -euo pipefail
cd "$(dirname "$0")/.."

bash bin/start-services.sh
mariadb item_center < item/src/main/resources/example-data.sql
redis-cli -h 127.0.0.1 flushdb >/dev/null

mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="item/target/item-1.0-SNAPSHOT.jar:$(cat item/target/classpath.txt)"
mkdir -p target && rm -f target/spider-tasks.log

java -cp "$CP" com.cyrirex.spider.SpiderReceiver 18090 /task target/spider-tasks.log > /dev/null 2>&1 &
SPIDER=$!
trap 'kill $SPIDER 2>/dev/null' EXIT
for i in $(seq 1 30); do (echo > /dev/tcp/127.0.0.1/18090) 2>/dev/null && break; sleep 0.5; done

java -cp "$CP" com.cyrirex.item.example.ItemCenterExample 2>target/example.log
sleep 1
echo "tasks the spider received:"
cat target/spider-tasks.log 2>/dev/null || true
